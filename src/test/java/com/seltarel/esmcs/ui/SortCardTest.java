/*
 * Opens the card-sorting dialog from the first item of the main window's first menu and runs one
 * long scenario on it. A begin issue date after the end date must be refused. With the date
 * filters off, a ticket type and a trade-count range set, and the channel reset, a run sorts the
 * deck until the hopper is empty. The test then checks the good, bad and total counters, the
 * details that a double click on the total shows, and that a reset and resume sort a refilled deck
 * the same way again before the dialog is closed.
 */
package com.seltarel.esmcs.ui;

import com.seltarel.esmcs.Ui;
import com.seltarel.esmcs.ui.dialog.PKSortCardDialog;

import java.awt.EventQueue;
import java.awt.event.MouseEvent;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Card sorting, opened from the main window's menu.
 */
public class SortCardTest {

    /**
     * Opened once in openSortScreen and used by the single test.
     */
    private static PKSortCardDialog dialog;

    @BeforeClass
    public static void openSortScreen() throws Exception {
        MainFrame frame = Ui.startProgram();
        // The menu item is taken by position, and its text is checked before the click, so a
        // reordered menu fails here rather than opening another screen.
        JMenuItem item = frame.getJMenuBar().getMenu(0).getItem(0);
        assertEquals("分拣卡", item.getText());
        Ui.click(item);
        dialog = Ui.waitWindow(PKSortCardDialog.class);
    }

    private static AbstractButton button(String name) {
        return Ui.field(dialog, name);
    }

    private static String text(String name) {
        return ((JTextField) Ui.field(dialog, name)).getText();
    }

    @Test
    public void sortsTheDeckByTicketTypeAndTradeCountAgainAfterARefillAndRefusesABeginDateAfterTheEndDate() throws Exception {
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                // Both date controls are turned on and given a begin date of 10 December after an
                // end date of 1 December, which the run must refuse.
                button("issueBeginDateCk").doClick();
                button("issueEndDateCk").doClick();
                ((JComboBox<?>) Ui.field(dialog, "issueBeginDateCb")).setSelectedItem("2026-12-10");
                ((JComboBox<?>) Ui.field(dialog, "issueEndDateCb")).setSelectedItem("2026-12-01");
            }
        });
        Ui.click(button("runBtn"));
        Ui.waitMessage("发行日期，开始发行日期不能大于结束发行日期！");

        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                // The second click on each date control reverses the first, so the refused range
                // no longer blocks the next run, which reaches the hopper-empty message.
                button("issueBeginDateCk").doClick();
                button("issueEndDateCk").doClick();
                ((JComboBox<?>) Ui.field(dialog, "cardTypeCb")).setSelectedIndex(1);
                // a trade count range whose ends have different numbers of digits
                ((JTextField) Ui.field(dialog, "lifeBeginCycleTxt")).setText("2");
                ((JTextField) Ui.field(dialog, "lifeEndCycleTxt")).setText("10");
                assertEquals("单程票", ((JComboBox<?>) Ui.field(dialog, "cardTypeCb")).getSelectedItem().toString());
            }
        });
        Ui.click(button("channelResetBtn"));
        Ui.waitMessage("复位通道完成.");
        Ui.click(button("runBtn"));
        Ui.waitMessage("发卡箱无卡，请加卡！");
        // 1 good plus 5 bad gives the 6 cards counted as finished.
        assertEquals("the 单程票 card of the deck with 3 trades", "1", text("goodCardNumTxt"));
        assertEquals("the other five, the damaged one among them", "5", text("badCardNumTxt"));
        assertEquals("6", text("finishNumTxt"));

        final JTextField finishNumTxt = Ui.field(dialog, "finishNumTxt");
        Ui.clearMessages();
        // If the double click opens a modal box, invokeAndWait would not return until that box
        // closed. So the event is posted with invokeLater and the box is waited for below.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                finishNumTxt.dispatchEvent(new MouseEvent(finishNumTxt, MouseEvent.MOUSE_CLICKED,
                        System.currentTimeMillis(), 0, 2, 2, 2, false));
            }
        });
        Ui.waitFor("the sort details", new Callable<Boolean>() {
            public Boolean call() {
                return !Ui.messageObjects().isEmpty();
            }
        });
        JScrollPane details = (JScrollPane) Ui.messageObjects().get(0);
        JTable table = (JTable) details.getViewport().getView();
        // One row per sorted card: row 1 is the normal card and row 0 a 废票.
        assertEquals(6, table.getRowCount());
        assertEquals("0100000000000002", table.getValueAt(1, 1));
        assertEquals("正常", table.getValueAt(1, 3));
        assertEquals("废票", table.getValueAt(0, 3));

        Ui.clearMessages();
        Ui.click(button("channelResetBtn"));
        Ui.waitMessage("复位通道完成.");
        Ui.click(button("resumeBtn"));
        Ui.waitMessage("发卡箱无卡，请加卡！");
        // Polled because the counters can be set after the message appears. The second pass
        // doubles both totals, 1 to 2 and 5 to 10.
        Ui.waitFor("the refilled deck sorted as the first pass", new Callable<Boolean>() {
            public Boolean call() {
                return text("goodCardNumTxt").equals("2") && text("badCardNumTxt").equals("10");
            }
        });

        Ui.click(button("exitBtn"));
        // The dialog counts as closed once it is no longer displayable.
        Ui.waitFor("the screen to close", new Callable<Boolean>() {
            public Boolean call() {
                return !dialog.isDisplayable();
            }
        });
    }
}
