package com.seltarel.esmcs;

import com.seltarel.esmcs.ui.MainFrame;
import com.seltarel.orderserver.OrderServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import static org.junit.Assert.fail;

/**
 * Test helper: answers the modal message boxes and records their text, clicks buttons on the
 * event thread, and waits for conditions.
 */
public final class Ui {

    private static final List<Object> MESSAGES = Collections.synchronizedList(new ArrayList<Object>());
    private static final LinkedList<Integer> ANSWERS = new LinkedList<Integer>();
    private static final Map<Object, Boolean> ANSWERED = Collections.synchronizedMap(new IdentityHashMap<Object, Boolean>());
    private static volatile File saveFile;
    private static Thread answerer;

    private Ui() {
    }

    /**
     * Starts the main program as MainFrame.start does, on settings that name a new data folder
     * and an order server (the stand-in, started here on a free port of this machine); answers
     * the message boxes.
     */
    public static MainFrame startProgram() throws Exception {
        answerDialogs();
        Path dir = Files.createTempDirectory("esmcs");
        int port = OrderServer.start(0, "stubs/data/orders.txt").getAddress().getPort();
        String ini = new String(Files.readAllBytes(Paths.get("src/main/resources/esmcs.ini")), "UTF-8")
                .replace("DataDir=data", "DataDir=" + dir.resolve("data"))
                .replace("OrderServerUrl=http://127.0.0.1:18090", "OrderServerUrl=http://127.0.0.1:" + port);
        Path settings = dir.resolve("esmcs.ini");
        Files.write(settings, ini.getBytes("UTF-8"));
        System.setProperty("esmcs.config", settings.toString());
        final MainFrame[] frame = new MainFrame[1];
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                frame[0] = MainFrame.start();
            }
        });
        return frame[0];
    }

    /**
     * Starts answering message boxes: confirmations with the queued answers (yes when none is
     * queued), the others with OK; a file chooser with the file set by saveAs.
     */
    public static synchronized void answerDialogs() {
        if (answerer != null) {
            return;
        }
        answerer = new Thread() {
            @Override
            public void run() {
                while (true) {
                    try {
                        EventQueue.invokeAndWait(new Runnable() {
                            public void run() {
                                answerOpenDialogs();
                            }
                        });
                        Thread.sleep(30);
                    } catch (Exception e) {
                        return;
                    }
                }
            }
        };
        answerer.setDaemon(true);
        answerer.start();
    }

    private static void answerOpenDialogs() {
        for (Window window : Window.getWindows()) {
            if (!(window instanceof JDialog) || !window.isShowing()) {
                continue;
            }
            JOptionPane pane = find((Container) window, JOptionPane.class);
            if (pane != null && ANSWERED.put(pane, Boolean.TRUE) == null) {
                MESSAGES.add(pane.getMessage());
                Integer answer;
                synchronized (ANSWERS) {
                    answer = ANSWERS.isEmpty() ? JOptionPane.YES_OPTION : ANSWERS.removeFirst();
                }
                pane.setValue(pane.getOptionType() == JOptionPane.YES_NO_OPTION ? answer : JOptionPane.OK_OPTION);
            }
            JFileChooser chooser = find((Container) window, JFileChooser.class);
            if (chooser != null && ANSWERED.put(chooser, Boolean.TRUE) == null) {
                if (saveFile != null) {
                    chooser.setSelectedFile(saveFile);
                    chooser.approveSelection();
                } else {
                    chooser.cancelSelection();
                }
            }
        }
    }

    /**
     * Queues the answer to the next confirmation (JOptionPane.YES_OPTION or NO_OPTION).
     */
    public static void answerNext(int option) {
        synchronized (ANSWERS) {
            ANSWERS.add(option);
        }
    }

    public static void saveAs(File file) {
        saveFile = file;
    }

    public static void clearMessages() {
        MESSAGES.clear();
    }

    public static List<String> messages() {
        List<String> messages = new ArrayList<String>();
        for (Object message : messageObjects()) {
            messages.add(String.valueOf(message));
        }
        return messages;
    }

    /**
     * The messages as the boxes got them: texts, or components.
     */
    public static List<Object> messageObjects() {
        synchronized (MESSAGES) {
            return new ArrayList<Object>(MESSAGES);
        }
    }

    /**
     * Waits until a message box containing the text has been shown, and returns its text.
     */
    public static String waitMessage(final String text) {
        return waitFor("message box \"" + text + "\" in " + MESSAGES, new Callable<String>() {
            public String call() {
                for (String message : messages()) {
                    if (message.contains(text)) {
                        return message;
                    }
                }
                return null;
            }
        });
    }

    /**
     * Waits up to 20 s until the condition gives a value other than null and false.
     */
    public static <T> T waitFor(String what, Callable<T> condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            try {
                T value = condition.call();
                if (value != null && !Boolean.FALSE.equals(value)) {
                    return value;
                }
                Thread.sleep(30);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
        return null;
    }

    /**
     * Waits until a window of the type is shown, and returns it. A window under construction is
     * listed, and says it is showing, before its parts are added; it has a peer only once pack
     * or setVisible has run.
     */
    public static <T extends Window> T waitWindow(final Class<T> type) {
        return waitFor("a shown " + type.getSimpleName(), new Callable<T>() {
            public T call() {
                for (Window window : Window.getWindows()) {
                    if (type.isInstance(window) && window.isShowing() && window.isDisplayable()) {
                        return type.cast(window);
                    }
                }
                return null;
            }
        });
    }

    /**
     * Clicks the button on the event thread without waiting for its handler.
     */
    public static void click(final AbstractButton button) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                button.doClick();
            }
        });
    }

    /**
     * The first button under root whose text is the given one.
     */
    public static AbstractButton button(Container root, String text) {
        for (AbstractButton button : all(root, AbstractButton.class)) {
            if (text.equals(button.getText())) {
                return button;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /**
     * The value of a field of the object, private ones too.
     */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object object, String name) {
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /**
     * Waits until the label shows the text.
     */
    public static void waitText(final JLabel label, final String text) {
        waitFor("\"" + text + "\" in the status line", new Callable<Boolean>() {
            public Boolean call() {
                return label.getText().contains(text);
            }
        });
    }

    public static <T> T find(Container root, Class<T> type) {
        List<T> found = all(root, type);
        return found.isEmpty() ? null : found.get(0);
    }

    public static <T> List<T> all(Container root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        for (Component child : root.getComponents()) {
            if (child instanceof Container) {
                found.addAll(all((Container) child, type));
            }
        }
        return found;
    }
}
