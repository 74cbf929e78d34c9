/*
 * Exercises the device check screen of the running program. The program is started once for the
 * whole class, the device check and reader panels are located, and their private controls and
 * state are read through Ui.field. Before each test the channel is reset, and the message log is
 * cleared so each test sees only its own boxes. Each test clicks buttons on the event thread, then
 * waits on channel card sites, status text, message boxes or button states.
 */
package com.seltarel.esmcs.ui;

import com.seltarel.esmcs.Ui;
import com.seltarel.esmcs.dll.structure.CardInf;
import com.seltarel.esmcs.ui.panel.PKDeviceCheckPanel;
import com.seltarel.esmcs.ui.panel.ReadCardPanel;
import com.seltarel.esmcs.vo.EsBaseInfo;

import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The device check screen (card tab and reader tab) in the main window, as the start builds it.
 */
public class DeviceCheckTest {

    private static MainFrame frame;
    private static PKDeviceCheckPanel panel;
    private static ReadCardPanel readPanel;
    private static JLabel opMsg;

    /**
     * Runs once per class, so every test shares one program, one channel and one reader panel.
     * Tests that tick a box on the device panel untick it again at their end.
     */
    @BeforeClass
    public static void startProgram() throws Exception {
        frame = Ui.startProgram();
        panel = Ui.find(frame, PKDeviceCheckPanel.class);
        readPanel = Ui.find(frame, ReadCardPanel.class);
        opMsg = Ui.field(frame, "opMsgLbl");
    }

    /**
     * Clears the message log, resets the channel and waits for its success box. It then clears the
     * log again, so the reset box does not count as the test's own message.
     */
    @Before
    public void resetChannel() {
        Ui.clearMessages();
        Ui.click(button("resetChanelButton"));
        Ui.waitMessage("通道复位成功");
        Ui.clearMessages();
    }

    private static AbstractButton button(String name) {
        return Ui.field(panel, name);
    }

    /**
     * Reads the panel's private esBaseInfo on each call, so cardAt always sees the current card
     * list.
     */
    private static EsBaseInfo channel() {
        return Ui.field(panel, "esBaseInfo");
    }

    /**
     * Returns the first entry with a nonzero CardNo whose CurrSite equals site, or null when none
     * matches.
     */
    private static CardInf cardAt(int site) {
        for (CardInf cardInf : channel().cardInfs) {
            if (cardInf.CardNo != 0 && cardInf.CurrSite == site) {
                return cardInf;
            }
        }
        return null;
    }

    /**
     * Waits up to the 20 seconds of Ui.waitFor; each null from cardAt keeps it waiting.
     */
    private static void waitCardAt(final int site) {
        Ui.waitFor("a card at site " + site, new Callable<CardInf>() {
            public CardInf call() {
                return cardAt(site);
            }
        });
    }

    /**
     * Waits until the reader panel's field shows the text.
     */
    private static void waitField(final String name, final String text) {
        Ui.waitFor(name + " showing " + text, new Callable<Boolean>() {
            public Boolean call() {
                return ((JTextField) Ui.field(readPanel, name)).getText().equals(text);
            }
        });
    }

    /**
     * Shows the reader tab of the device check screen, scrolls to the control as a user would,
     * and answers whether a part of it can be seen in the window.
     */
    private static boolean inView(final JComponent control) throws Exception {
        // The tab switch, layout, scroll and visibility check all run in one invokeAndWait, so the
        // layout is done before visibility is read. The one-element array carries the answer out
        // of the event thread.
        final boolean[] seen = new boolean[1];
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                ((JTabbedPane) Ui.field(frame, "tabbedPane")).setSelectedComponent(panel);
                JTabbedPane tabs = Ui.field(panel, "tabbedPane");
                tabs.setSelectedIndex(tabs.indexOfTab("读写器"));
                frame.validate();
                control.scrollRectToVisible(new Rectangle(control.getSize()));
                // isShowing stays true for a control that is scrolled out of its viewport. It is
                // the empty visible rectangle that shows none of the control can be seen.
                seen[0] = control.isShowing() && !control.getVisibleRect().isEmpty();
            }
        });
        return seen[0];
    }

    @Test
    public void versionQueryFillsTheThreeVersions() {
        Ui.click(button("versionQueryButton"));
        for (final String field : new String[]{"chanelDllVersionText", "boxDllVersionText", "devVersionText"}) {
            Ui.waitFor(field, new Callable<Boolean>() {
                public Boolean call() {
                    // Each of the three version fields must come to contain SIM; the loop waits
                    // for them one at a time.
                    return ((JTextField) Ui.field(panel, field)).getText().contains("SIM");
                }
            });
        }
    }

    @Test
    public void singleIssueThenMovesCarryTheCardIntoTheTickedBox() {
        ((JCheckBox) Ui.field(panel, "box2")).setSelected(true);
        Ui.click(button("sendCardButton"));
        waitCardAt(1);
        Ui.click(button("moveCardButton"));
        waitCardAt(2);
        Ui.click(button("moveCardButton"));
        waitCardAt(3);
        // After two moves the card is at site 3, and its target site TagSite must be 4, the site
        // of box 2.
        assertEquals("box 2 is site 4", 4, cardAt(3).TagSite);
        Ui.click(button("moveCardButton"));
        Ui.waitFor("the card dropped into box 2", new Callable<Boolean>() {
            public Boolean call() {
                // The card is neither at site 3 nor at site 4, so the last move has dropped it
                // into the box.
                return cardAt(3) == null && cardAt(4) == null;
            }
        });
        ((JCheckBox) Ui.field(panel, "box2")).setSelected(false);
    }

    @Test
    public void continuousIssuePausesContinuesAndPausesWhenTheHopperIsEmptyUntilStopped() throws Exception {
        ((JCheckBox) Ui.field(panel, "isSendMoreCB")).setSelected(true);
        Ui.click(button("sendCardButton"));
        // Waits until the second card is being issued, so the pause hits a loop that is already
        // running.
        Ui.waitText(opMsg, "发卡第2张");
        Ui.click(button("pauseButton"));
        Thread.sleep(600);
        int cardNo = Ui.field(panel, "cardNo");
        Thread.sleep(600);
        // cardNo is read twice, 600 ms apart. Equal values show no card was issued while paused.
        assertEquals("nothing is issued while paused", cardNo, (int) (Integer) Ui.field(panel, "cardNo"));
        assertTrue(button("continueButton").isEnabled());

        Ui.click(button("continueButton"));
        // Continuing runs until the hopper is empty. The run then pauses instead of ending, which
        // turns Continue back on.
        Ui.waitText(opMsg, "发卡箱无卡");
        Ui.waitFor("an empty hopper pausing the run", new Callable<Boolean>() {
            public Boolean call() {
                return button("continueButton").isEnabled();
            }
        });
        // the worker is still in its pause poll when Stop is pressed: Send waits until it has left
        final boolean[] sendAfterStop = new boolean[1];
        // Stop and the check of Send run in one event-thread task, so nothing can change Send
        // between them.
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                button("stopButton").doClick();
                sendAfterStop[0] = button("sendCardButton").isEnabled();
            }
        });
        assertFalse("Send stays off while the old run is still on its thread", sendAfterStop[0]);
        Ui.waitFor("the run to end", new Callable<Boolean>() {
            public Boolean call() {
                // The run counts as ended only once Send is enabled and the panel's IS_RUNNING
                // flag is false.
                return button("sendCardButton").isEnabled() && !(Boolean) Ui.field(panel, "IS_RUNNING");
            }
        });
        ((JCheckBox) Ui.field(panel, "isSendMoreCB")).setSelected(false);
        // The whole continuous run, empty hopper included, must report through the status line and
        // never through a message box.
        assertTrue(Ui.messages().isEmpty());
    }

    @Test
    public void unloadedBoxReportsAnErrorUntilReset() {
        final JTextArea area = Ui.field(panel, "boxesStatusArea");
        final JComboBox<?> boxes = Ui.field(panel, "boxesCB");
        // Index 2 selects box 2 for unloading. The check with index 0 then reports box 1 and box 2
        // together in the status text.
        boxes.setSelectedIndex(2);
        Ui.click(button("unloadBoxButton"));
        Ui.waitMessage("拆卸票箱成功");
        boxes.setSelectedIndex(0);
        Ui.click(button("checkBoxButton"));
        Ui.waitFor("box 2 in error", new Callable<Boolean>() {
            public Boolean call() {
                return area.getText().contains(".票箱 2 错误.") && area.getText().contains(".票箱 1 正常.");
            }
        });
        // The unloaded box reads 0 on all six sensors.
        assertTrue(area.getText().contains(".票箱 2  已满S1:0 ,将满S2:0 ,上限位S3:0 ,进票空间S4:0 ,箱锁S5:0 ,箱盖S6:0 ."));

        Ui.click(button("resetBoxButton"));
        Ui.waitMessage("复位票箱成功");
        boxes.setSelectedIndex(2);
        Ui.click(button("checkBoxButton"));
        Ui.waitFor("box 2 alone, running", new Callable<Boolean>() {
            public Boolean call() {
                return area.getText().contains(".票箱 2 正常.") && !area.getText().contains("票箱 1");
            }
        });
        // After the reset, box 2 reads 0 on S1 to S3 and 1 on S4 to S6. The check with index 2
        // lists box 2 alone.
        assertTrue(area.getText().contains(".票箱 2  已满S1:0 ,将满S2:0 ,上限位S3:0 ,进票空间S4:1 ,箱锁S5:1 ,箱盖S6:1 ."));
    }

    @Test
    public void channelInitZeroAndStatus() {
        Ui.click(button("initChanelButton"));
        Ui.waitMessage("通道初始化成功");
        Ui.click(button("resetZeroButton"));
        Ui.waitMessage("通道对零位成功");
        Ui.click(button("sendCardButton"));
        waitCardAt(1);
        final JTextArea area = Ui.field(panel, "chanelStatusArea");
        Ui.click(button("checkChanelButton"));
        Ui.waitFor("the status text", new Callable<Boolean>() {
            public Boolean call() {
                // After one issue, the first of the eight sensors reads 1, printed lowest first,
                // and the start/pause state reads 0.
                return area.getText().startsWith("启动0或暂停1按钮状态:\n0\n低位到高位表示第1到第8个传感器状态:\n10000000\n");
            }
        });
    }

    @Test
    public void readerRefusesABadPortThenReadsTheDeckAndKeepsTheWindowOpenUntilClosed() throws Exception {
        final JComboBox<Object> port = Ui.field(readPanel, "portListCbox");
        final AbstractButton open = Ui.field(readPanel, "openPortButton");
        final AbstractButton read = Ui.field(readPanel, "readCardButton");
        final JCheckBox continuous = Ui.field(readPanel, "isContinueCheck");
        final AbstractButton cancel = Ui.field(readPanel, "cancelButton");
        final JTextField logicalId = Ui.field(readPanel, "cLogicalID");
        // The port list starts on COM5, and each of the five reader controls must be visible once
        // it is scrolled to.
        assertEquals("COM5", port.getSelectedItem());
        for (JComponent control : new JComponent[]{port, open, read, cancel, continuous}) {
            assertTrue("the reader's port and buttons in view", inView(control));
        }

        // A port name without the COM prefix is refused with a format message. The port only opens
        // after COM5 is chosen again.
        port.addItem("5");
        port.setSelectedItem("5");
        Ui.click(open);
        Ui.waitMessage("端口号格式不正格，应为COM加数字！");
        port.setSelectedItem("COM5");
        Ui.click(open);
        Ui.waitMessage("打开端口成功！");

        continuous.setSelected(false);
        Ui.click(read);
        Ui.waitText(opMsg, "票卡分析成功！");
        waitField("cTicketType", "单程票");
        waitField("bIssueStatus", "未发行");
        // Two more reads are clicked without waiting between them; only the fields of the third
        // card are checked.
        for (int card = 2; card <= 3; card++) {
            Ui.click(read);
        }
        waitField("cLogicalID", "0601000000000003");
        waitField("cTicketType", "储值票");
        waitField("certificateName", "张三");

        Ui.click(read);
        Ui.waitText(opMsg, "读卡失败：票卡损坏");
        // A failed read leaves the logical id field empty.
        assertEquals("", logicalId.getText());

        continuous.setSelected(true);
        Ui.click(read);
        Ui.waitText(opMsg, "请放票卡...");
        assertFalse(read.isEnabled());
        // Closing the window while the continuous read runs asks for the port to be closed first,
        // and leaves the frame displayable.
        frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
        Ui.waitMessage("请关闭读写器串口！");
        assertTrue(frame.isDisplayable());

        // Cancel ends the continuous loop, which turns Read back on. The open button then closes
        // the port, and its text goes back to 打开.
        Ui.click(cancel);
        Ui.waitFor("the read loop to end", new Callable<Boolean>() {
            public Boolean call() {
                return read.isEnabled();
            }
        });
        Ui.click(open);
        Ui.waitMessage("关闭端口成功！");
        assertEquals("打开", open.getText());
    }
}
