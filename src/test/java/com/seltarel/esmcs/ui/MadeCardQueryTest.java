/*
 * Checks the finished-order query panel against orders and cards written beforehand through the
 * application's file service. Setup starts the program once and writes the seed data: three
 * finished orders (two for es001, one for es002), three good cards and one bad card, all for order
 * 0120261201009. All tests then share that data and the static panel. Each test sets the work-type
 * and date combos and clicks on the event thread, then checks the main table's rows, the detail
 * tables opened by a double click, the exported .xls workbook, or the bytes added to the printer
 * file.
 */
package com.seltarel.esmcs.ui;

import com.seltarel.esmcs.Ui;
import com.seltarel.esmcs.application.Application;
import com.seltarel.esmcs.env.AppConstant;
import com.seltarel.esmcs.service.IFileService;
import com.seltarel.esmcs.ui.panel.MadeCardQueryPanel;
import com.seltarel.esmcs.vo.OrderVo;

import java.awt.EventQueue;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The finished-order query screen on finished orders that FileService itself wrote.
 */
public class MadeCardQueryTest {

    /**
     * Set once in startProgram and shared by every test, so the tests leave no state in the panel
     * that a later query does not replace.
     */
    private static MadeCardQueryPanel panel;

    @BeforeClass
    public static void startProgram() throws Exception {
        MainFrame frame = Ui.startProgram();
        panel = Ui.find(frame, MadeCardQueryPanel.class);
        IFileService fileService = ((Application) AppConstant.application).getFileService();
        // The three orders differ in operator, work type and date, so each filter in the first
        // test removes a known row: es002's order, the 2026-12-10 order, or the work type 02
        // order.
        fileService.writeFinishOrder(order("es001", "01", "0120261201009", "20261201", AppConstant.ES_ORDER_STATUS_FINISH));
        fileService.writeFinishOrder(order("es001", "02", "0220261210009", "20261210", AppConstant.ES_ORDER_STATUS_END));
        fileService.writeFinishOrder(order("es002", "01", "0120261202009", "20261202", AppConstant.ES_ORDER_STATUS_FINISH));
        for (int i = 1; i <= 3; i++) {
            // Only 0120261201009 gets cards, so it is the order whose detail tables the
            // double-click test fills: three good cards of 20 fields and one bad card of 22.
            fileService.writeGoodCard(card("0120261201009", i, 20));
        }
        fileService.writeBadCard(card("0120261201009", 4, 22));
    }

    /**
     * The print money 200 and the counts 3, 3 and 1 are fixed for every order, and they are the
     * values the receipt check in the print test expects.
     */
    private static OrderVo order(String employeeId, String workType, String orderNo, String date, String status) {
        OrderVo orderVo = new OrderVo();
        orderVo.setEmployeeId(employeeId);
        orderVo.setWorkType(workType);
        orderVo.setOrderNo(orderNo);
        orderVo.setDate(date);
        orderVo.setStatus(status);
        orderVo.setPrintMoney("200");
        orderVo.setOrderNum(3);
        orderVo.setGoodCardNum(3);
        orderVo.setBadCardNum(1);
        return orderVo;
    }

    /**
     * Fills every field with "c" plus the card number and puts the order number in field 1. For
     * example, card("0120261201009", 4, 22) gives 22 fields, all "c4" except index 1. The size
     * becomes the column count checked on the exported bad-card sheet.
     */
    private static String[] card(String orderNo, int no, int size) {
        String[] fields = new String[size];
        Arrays.fill(fields, "c" + no);
        fields[1] = orderNo;
        return fields;
    }

    @Before
    public void clear() {
        Ui.clearMessages();
    }

    /**
     * Queries by the work type (combo index) and date range; answers the main table once it has
     * the rows.
     */
    private static JTable query(final int workType, final String begin, final String end, final int rows) throws Exception {
        // The combos are set and the button clicked inside invokeAndWait, so the click's listeners
        // have run on the event thread before the row count below is read.
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                ((JComboBox<?>) Ui.field(panel, "workTypeCb")).setSelectedIndex(workType);
                ((JComboBox<?>) Ui.field(panel, "begDateCb")).setSelectedItem(begin);
                ((JComboBox<?>) Ui.field(panel, "endDateCb")).setSelectedItem(end);
                ((AbstractButton) Ui.field(panel, "btQuery")).doClick();
            }
        });
        JTable table = Ui.field(panel, "resultSetTableMain");
        // The row count is asserted here, so every caller fails at the query itself when the
        // filter gives the wrong number of rows.
        assertEquals(rows, table.getRowCount());
        return table;
    }

    private static void select(final JTable table, final int row) throws Exception {
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                table.setRowSelectionInterval(row, row);
            }
        });
    }

    @Test
    public void queryTakesTheOperatorsOrdersOfTheWorkTypeAndDateRange() throws Exception {
        // Combo index 2 over 1 to 5 December gives es001's work type 01 order. es002's 01 order of
        // 2 December is also in range but is not listed.
        JTable table = query(2, "2026-12-01", "2026-12-05", 1);
        assertEquals("预赋值", table.getValueAt(0, 0));
        assertEquals("0120261201009", table.getValueAt(0, 1));
        // Moving the start to 2 December drops es001's only 01 order, and es002's order still does
        // not appear.
        query(2, "2026-12-02", "2026-12-31", 0);
        // Index 0 over the whole month gives both es001 orders, and the second row is the work
        // type 02 order.
        table = query(0, "2026-12-01", "2026-12-31", 2);
        assertEquals("重编码", table.getValueAt(1, 0));
    }

    @Test
    public void doubleClickShowsTheGoodAndBadCardsAndExportWritesEveryTable() throws Exception {
        final JTable table = query(0, "2026-12-01", "2026-12-31", 2);
        // The selection, not the click point (5, 5), picks the order that the double click below
        // opens. Row 0 is 0120261201009, as the export check confirms.
        select(table, 0);
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 2, false));
            }
        });
        // The 3 and 1 are the good and bad cards written in setup. Tab 1 is expected to be shown
        // after the double click.
        assertEquals(3, ((JTable) Ui.field(panel, "resultSetTableGood")).getRowCount());
        assertEquals(1, ((JTable) Ui.field(panel, "resultSetTableBad")).getRowCount());
        assertEquals(1, ((JTabbedPane) Ui.field(panel, "rsTabPanel")).getSelectedIndex());

        File file = File.createTempFile("orders", ".xls");
        Ui.saveAs(file);
        Ui.click((AbstractButton) Ui.field(panel, "btLeadOut"));
        Ui.waitMessage("导出成功！");
        // One sheet is expected per table: orders, good cards and bad cards. Each sheet has a
        // header row, so 2 orders give 3 rows and 3 good cards give 4 rows.
        Workbook workbook = Workbook.getWorkbook(file);
        assertEquals(3, workbook.getNumberOfSheets());
        Sheet orders = workbook.getSheet("订单列表");
        assertEquals(3, orders.getRows());
        assertEquals("订单编号", orders.getCell(1, 0).getContents());
        assertEquals("0120261201009", orders.getCell(1, 1).getContents());
        assertEquals(4, workbook.getSheet("好卡明细").getRows());
        assertEquals(22, workbook.getSheet("坏卡明细").getColumns());
    }

    @Test
    public void printPutsTheSelectedOrdersReceiptOnThePrinterAndNeedsASelection() throws Exception {
        JTable table = query(0, "2026-12-01", "2026-12-31", 2);
        // The print button is tried first with nothing selected, which must give the selection
        // message rather than a receipt.
        Ui.click((AbstractButton) Ui.field(panel, "btPrint"));
        Ui.waitMessage("请选择记录操作！");

        select(table, 0);
        final Path printer = Paths.get(System.getenv("ES_PRINTER_FILE"));
        // The printer file may already hold earlier output, or may not exist yet (counted as 0).
        // Only bytes past this length are taken as the new receipt.
        final long before = Files.exists(printer) ? Files.size(printer) : 0;
        Ui.click((AbstractButton) Ui.field(panel, "btPrint"));
        String printed = Ui.waitFor("the receipt", new Callable<String>() {
            public String call() throws Exception {
                // The callable gives null until the file grows past the earlier length, then
                // decodes only the new bytes as UTF-8.
                return Files.exists(printer) && Files.size(printer) > before
                        ? new String(Arrays.copyOfRange(Files.readAllBytes(printer), (int) before, (int) Files.size(printer)), StandardCharsets.UTF_8) : null;
            }
        });
        // printed is the assertion message, so a failure shows the whole receipt text.
        assertTrue(printed, printed.contains("工作类型：预赋值\n订单编号：0120261201009\n面值：200\n任务数量：3\n好卡数量：3\n坏卡数量：1\n操作员：es001\n"));
    }
}
