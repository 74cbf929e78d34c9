/*
 * Drives the order list's card-making panel and the make-card dialog it opens, using orders the
 * program already holds rather than orders written by the test. Each test queries a work type,
 * selects an order by number, starts the dialog and resets the channel before running. It then
 * checks the dialog's counters, the per-box counts, the data files under the configured data
 * directory and the receipt bytes added to the printer file. The tests share one panel and those
 * files, and each works on its own order number, so their results do not overlap.
 */
package com.seltarel.esmcs.ui;

import com.seltarel.esmcs.Ui;
import com.seltarel.esmcs.ui.dialog.PKMakeCardDialog;
import com.seltarel.esmcs.ui.panel.PKMadeCardPanel;
import com.seltarel.esmcs.util.ConfigUtil;
import com.seltarel.esmcs.vo.BoxStateVo;

import java.awt.EventQueue;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Card making for the orders of the order list ("制卡" tab), and ending orders.
 */
public class MakeCardTest {

    /**
     * Shared by all tests and found once in startProgram.
     */
    private static PKMadeCardPanel panel;

    @BeforeClass
    public static void startProgram() throws Exception {
        panel = Ui.find(Ui.startProgram(), PKMadeCardPanel.class);
    }

    @Before
    public void clear() {
        Ui.clearMessages();
    }

    /**
     * Queries the orders of the work type (combo index) and answers the order numbers listed.
     */
    private static List<String> query(final int workType) throws Exception {
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                ((JComboBox<?>) Ui.field(panel, "workTypeCb")).setSelectedIndex(workType);
                ((AbstractButton) Ui.field(panel, "queryBtn")).doClick();
            }
        });
        JTable table = Ui.field(panel, "resultSetTableMain");
        List<String> orders = new ArrayList<String>();
        for (int row = 0; row < table.getRowCount(); row++) {
            // Each entry is the status and the order number joined by a space, such as "制卡中
            // 0220261203001", which is the form later assertions compare.
            orders.add(table.getValueAt(row, 0) + " " + table.getValueAt(row, 1));
        }
        return orders;
    }

    private static void select(final String orderNo) throws Exception {
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                JTable table = Ui.field(panel, "resultSetTableMain");
                for (int row = 0; row < table.getRowCount(); row++) {
                    // Each matching row replaces the selection, so with duplicates the last one
                    // stays selected, and with no match the earlier selection remains.
                    if (orderNo.equals(table.getValueAt(row, 1))) {
                        table.setRowSelectionInterval(row, row);
                    }
                }
            }
        });
    }

    /**
     * Opens the make-card screen of the order and refills the channel's hopper.
     */
    private static PKMakeCardDialog open(int workType, String orderNo) throws Exception {
        // A fresh query comes first so that the selection refers to the current table rows. The
        // channel reset must finish, with its message, before the caller clicks run.
        query(workType);
        select(orderNo);
        Ui.click((AbstractButton) Ui.field(panel, "btStartCard"));
        PKMakeCardDialog dialog = Ui.waitWindow(PKMakeCardDialog.class);
        Ui.click(Ui.button(dialog, "复位通道"));
        Ui.waitMessage("复位通道完成.");
        return dialog;
    }

    /**
     * Waits until the run has stopped, and answers the resume button.
     */
    private static AbstractButton waitPaused(PKMakeCardDialog dialog) {
        // The resume button becoming enabled is taken as the sign that the run has stopped.
        final AbstractButton resume = Ui.button(dialog, "继续");
        Ui.waitFor("the pause", new Callable<Boolean>() {
            public Boolean call() {
                return resume.isEnabled();
            }
        });
        return resume;
    }

    private static void exit(final PKMakeCardDialog dialog) {
        Ui.click(Ui.button(dialog, "退出"));
        Ui.waitFor("the screen to close", new Callable<Boolean>() {
            public Boolean call() {
                // The dialog counts as closed once it is no longer displayable.
                return !dialog.isDisplayable();
            }
        });
    }

    /**
     * Box indexes start at 0. Index 4 is the box the messages call 5#, and the tests use it as the
     * bad-card box.
     */
    private static BoxStateVo[] boxes(PKMakeCardDialog dialog) {
        return Ui.field(dialog, "boxStateVos");
    }

    private static String text(PKMakeCardDialog dialog, String field) {
        return ((JTextField) Ui.field(dialog, field)).getText();
    }

    private static String dataFile(String name) throws Exception {
        Path path = Paths.get(ConfigUtil.getConfigValue("File", "DataDir"), name);
        // A missing file reads as "", so contains gives false and count gives 0 instead of an
        // exception.
        return Files.exists(path) ? new String(Files.readAllBytes(path), StandardCharsets.UTF_8) : "";
    }

    private static int count(String text, String part) {
        // part is a regular expression, hence the escaped pipes in the callers. The limit -1 keeps
        // trailing empty strings, so a match at the very end still counts. For example, "a|X|b|X|"
        // split on "\\|X\\|" gives three pieces, so the count is 2.
        return text.split(part, -1).length - 1;
    }

    @Test
    public void makesGoodAndBadCardsUntilTheOrderIsFinishedAndPrinted() throws Exception {
        Path printer = Paths.get(System.getenv("ES_PRINTER_FILE"));
        // The current printer file length marks where this test's receipt starts.
        long printed = Files.exists(printer) ? Files.size(printer) : 0;
        PKMakeCardDialog dialog = open(1, "0120261201001");
        Ui.click(Ui.button(dialog, "运行"));
        Ui.waitMessage("订单制卡完成！");
        assertEquals("4", text(dialog, "goodCardNumTxt"));
        assertEquals("1", text(dialog, "badCardNumTxt"));
        // The four good cards are expected in box index 0 and the bad card in index 4.
        assertEquals("4", boxes(dialog)[0].boxCurrentNumTxt.getText());
        assertEquals("1", boxes(dialog)[4].boxCurrentNumTxt.getText());
        assertEquals(4, count(dataFile("good.txt"), "\\|0120261201001\\|"));
        assertEquals(1, count(dataFile("bad.txt"), "\\|0120261201001\\|"));
        assertTrue(dataFile("bad.txt").contains("|01|票卡损坏"));
        // The finished order must be added to finish.txt and removed from making.txt.
        assertTrue(dataFile("finish.txt").contains("es001|01|2|0120261201001|"));
        assertFalse(dataFile("making.txt").contains("0120261201001"));
        String receipt = new String(Arrays.copyOfRange(Files.readAllBytes(printer), (int) printed, (int) Files.size(printer)), StandardCharsets.UTF_8);
        assertTrue(receipt, receipt.contains("订单编号：0120261201001\n面值：200\n任务数量：4\n好卡数量：4\n坏卡数量：1\n"));

        exit(dialog);
        // Once finished, the order no longer appears in its work type's list.
        assertFalse(query(1).toString().contains("0120261201001"));
    }

    @Test
    public void pauseStopsAfterTheCurrentCardAndResumeFinishes() throws Exception {
        PKMakeCardDialog dialog = open(0, "0020261202001");
        Ui.click(Ui.button(dialog, "运行"));
        Ui.click(Ui.button(dialog, "暂停"));
        AbstractButton resume = waitPaused(dialog);
        // The test expects no good card counted by the time the pause takes effect, and two after
        // resuming.
        assertEquals("0", text(dialog, "goodCardNumTxt"));
        Ui.click(resume);
        Ui.waitMessage("订单制卡完成！");
        assertEquals("2", text(dialog, "goodCardNumTxt"));
        exit(dialog);
    }

    @Test
    public void aFullBoxPausesTheRunWithItsMessage() throws Exception {
        PKMakeCardDialog dialog = open(2, "0220261203001");
        // With box 0 limited to one card and boxes 1 to 3 set to the invalid type, the first good
        // card fills the only good box and the run must pause.
        boxes(dialog)[0].boxTotalNumTxt.setText("1");
        for (int box = 1; box < 4; box++) {
            JRadioButton inval = boxes(dialog)[box].boxTypeInvalRB;
            Ui.click(inval);
        }
        Ui.click(Ui.button(dialog, "运行"));
        Ui.waitMessage("正常票箱已满，请更换票箱！");
        assertEquals("1", text(dialog, "goodCardNumTxt"));
        AbstractButton resume = Ui.button(dialog, "继续");
        assertTrue(resume.isEnabled());

        // Box 5 is unloaded before resuming, so the resume must refuse with the box-abnormal
        // message until the box is reset.
        Ui.click(boxes(dialog)[4].boxUnloadBtn);
        Ui.waitMessage("拆卸5#票箱完成.");
        Ui.click(resume);
        Ui.waitMessage("5#票箱不正常，请检查！");
        Ui.click(boxes(dialog)[4].boxResetBtn);
        Ui.waitMessage("复位5#票箱完成.");
        exit(dialog);
        // After exiting mid-order, the order stays in the list with status 制卡中.
        assertTrue(query(2).contains("制卡中 0220261203001"));
    }

    @Test
    public void endsAnOrderNotBegunAndAnOrderBeingMade() throws Exception {
        // Ending an order that was never opened still writes it to finish.txt and removes it from
        // the work type 3 list.
        query(3);
        select("0320261204001");
        Ui.click((AbstractButton) Ui.field(panel, "btEndCard"));
        Ui.waitMessage("结束订单成功!");
        assertTrue(dataFile("finish.txt").contains("es001|03|3|0320261204001|"));
        assertTrue(query(3).isEmpty());

        PKMakeCardDialog dialog = open(1, "0120261205002");
        Ui.click(Ui.button(dialog, "运行"));
        Ui.click(Ui.button(dialog, "暂停"));
        waitPaused(dialog);
        exit(dialog);
        assertEquals("the local order being made comes first", "[制卡中 0120261205002]", query(1).toString());
        select("0120261205002");
        // The same success text was already seen for the first order, so messages are cleared
        // before ending the second one.
        Ui.clearMessages();
        Ui.click((AbstractButton) Ui.field(panel, "btEndCard"));
        Ui.waitMessage("结束订单成功!");
        assertTrue(dataFile("finish.txt").contains("es001|01|3|0120261205002|"));
        assertFalse(query(1).toString().contains("0120261205002"));
    }
}
