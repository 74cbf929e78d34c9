/*
 * Swing panel that queries finished card-production orders and shows them in three tabs: an order
 * list, good-card detail and bad-card detail. The query button reads the filters into an
 * OrderParam (getCallOrderParam), fetches rows through fileService.getFinishOrders and rebuilds
 * the order-list table. Double-clicking an order row runs queryDetail, which loads the good-card
 * and bad-card rows for that order number into the second and third tabs. Export passes whichever
 * of the three tables exist to ExcelExport. Print builds an OrderVo from the single selected order
 * row and hands it to esDeviceService.printOrder. The three table fields stay null until their
 * first query, so export and print check them before use.
 */
package com.seltarel.esmcs.ui.panel;

import com.seltarel.csfrm.ui.common.JDatePicker;
import com.seltarel.csfrm.util.DateHelper;
import com.seltarel.csfrm.util.ExcelExport;
import com.seltarel.csfrm.util.MessageShowUtil;
import com.seltarel.csfrm.util.UIUtil;
import com.seltarel.csfrm.vo.CallResult;
import com.seltarel.csfrm.vo.SelectOptionVo;
import com.seltarel.esmcs.application.Application;
import com.seltarel.esmcs.env.AppConstant;
import com.seltarel.esmcs.exception.FileException;
import com.seltarel.esmcs.service.IEsDeviceService;
import com.seltarel.esmcs.service.IFileService;
import com.seltarel.esmcs.service.impl.FileService;
import com.seltarel.esmcs.util.Converter;
import com.seltarel.esmcs.vo.OrderParam;
import com.seltarel.esmcs.vo.OrderVo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.TableModel;

import org.apache.log4j.Logger;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class MadeCardQueryPanel extends JPanel {

    private static Logger logger = Logger.getLogger(MadeCardQueryPanel.class.getName());
    private IFileService fileService = new FileService();
    /**
     * Evaluated in the field initializer, so AppConstant.application must already hold an
     * Application before this panel is constructed, or the call fails during construction.
     */
    private IEsDeviceService esDeviceService = ((Application) AppConstant.application).getEsDeviceService();
    //UI
    private JTable resultSetTableMain;
    /**
     * The good-card and bad-card tables, like the order-list table, are null until their first
     * build; each build replaces the reference with the table UIUtil.genResultSetTable returns.
     */
    private JTable resultSetTableGood;
    private JTable resultSetTableBad;
    private JComboBox begDateCb;
    private JButton btLeadOut;
    private JButton btPrint;
    private JButton btQuery;
    private JTextField employeeIdTxt;
    private JComboBox endDateCb;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel4;
    private JLabel jLabel8;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel6;
    private JTextField jTextField3;
    private JScrollPane mainSPIBad;
    private JScrollPane mainSPIGood;
    private JScrollPane mainSPn;
    private JTabbedPane rsTabPanel;
    private JComboBox workTypeCb;

    /**
     * initComponents must run first: initQueryCon fills workTypeCb and employeeIdTxt, which only
     * exist after initComponents creates them.
     */
    public MadeCardQueryPanel() {
        initComponents();
        initQueryCon();
    }

    /**
     * Creates every widget, wires the button listeners and lays out the panel with the
     * org.jdesktop GroupLayout: the filter panel jPanel1 on top and the tabbed result area below
     * it.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        employeeIdTxt = new JTextField();
        jLabel2 = new JLabel();
        begDateCb = new JComboBox<String>();
        btQuery = new JButton();
        endDateCb = new JComboBox<String>();
        jLabel4 = new JLabel();
        jTextField3 = new JTextField();
        jLabel8 = new JLabel();
        workTypeCb = new JComboBox<SelectOptionVo>();
        btLeadOut = new JButton();
        btPrint = new JButton();
        rsTabPanel = new JTabbedPane();
        jPanel6 = new JPanel();
        mainSPn = new JScrollPane();
        jPanel2 = new JPanel();
        mainSPIGood = new JScrollPane();
        jPanel3 = new JPanel();
        mainSPIBad = new JScrollPane();

        setBackground(new Color(255, 255, 255));
        setPreferredSize(new Dimension(845, 589));

        jPanel1.setBackground(new Color(237, 247, 249));
        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.setPreferredSize(new Dimension(792, 105));

        jLabel1.setFont(new Font("宋体", 1, 14));
        jLabel1.setForeground(new Color(0, 39, 80));
        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText("ES操作员：");

        // Read-only; initQueryCon fills it with the logged-in account. Its text goes into both the
        // query parameters and the printed OrderVo.
        employeeIdTxt.setEditable(false);
        employeeIdTxt.setFont(new Font("宋体", 0, 14));
        employeeIdTxt.setForeground(new Color(0, 39, 80));
        employeeIdTxt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                employeeIdTxtActionPerformed(evt);
            }
        });

        jLabel2.setFont(new Font("宋体", 1, 14));
        jLabel2.setForeground(new Color(0, 39, 80));
        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText("订单日期：");

        begDateCb.setFont(new Font("宋体", 0, 14));
        begDateCb.setForeground(new Color(0, 39, 80));
        // The field is replaced by a JDatePicker here, before the layout is built at the end of
        // this method, so the picker is what gets laid out and what getCallOrderParam reads. The
        // same happens for endDateCb below.
        begDateCb = new JDatePicker(1);

        btQuery.setFont(new Font("宋体", 1, 14));
        btQuery.setForeground(new Color(0, 39, 80));
        btQuery.setText("查询");
        btQuery.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btQueryActionPerformed(evt);
            }
        });

        endDateCb.setFont(new Font("宋体", 0, 14));
        endDateCb.setForeground(new Color(0, 39, 80));
        endDateCb = new JDatePicker(1);

        jLabel4.setFont(new Font("宋体", 1, 14));
        jLabel4.setForeground(new Color(0, 39, 80));
        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel4.setText("至：");

        // Used as a borderless, read-only title strip for the filter area rather than as an input.
        jTextField3.setEditable(false);
        jTextField3.setBackground(new Color(185, 227, 241));
        jTextField3.setFont(new Font("宋体", 1, 15));
        jTextField3.setForeground(new Color(94, 55, 16));
        jTextField3.setText("   查询条件");
        jTextField3.setAlignmentX(0.0F);
        jTextField3.setAlignmentY(0.0F);
        jTextField3.setBorder(null);

        jLabel8.setFont(new Font("宋体", 1, 14));
        jLabel8.setForeground(new Color(0, 39, 80));
        jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel8.setText("工作类型：");

        // Holds SelectOptionVo items, which initQueryCon adds; getCallOrderParam casts the
        // selected item back to that type.
        workTypeCb.setFont(new Font("宋体", 0, 14));
        workTypeCb.setForeground(new Color(0, 39, 80));

        btLeadOut.setFont(new Font("宋体", 1, 14));
        btLeadOut.setForeground(new Color(0, 39, 80));
        btLeadOut.setText("导出");
        btLeadOut.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btLeadOutActionPerformed(evt);
            }
        });

        btPrint.setFont(new Font("宋体", 1, 14));
        btPrint.setForeground(new Color(0, 39, 80));
        btPrint.setText("打印");
        btPrint.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btPrintActionPerformed(evt);
            }
        });

        // Horizontal layout: the title strip spans 788 px. Below it sit four columns:
        // right-aligned labels with the begin date or work type, labels with the end date or
        // operator, and the buttons (query above export and print).
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jTextField3, GroupLayout.PREFERRED_SIZE, 788, GroupLayout.PREFERRED_SIZE)
                        .add(jPanel1Layout.createSequentialGroup()
                                .add(32, 32, 32)
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING)
                                        .add(jPanel1Layout.createSequentialGroup()
                                                .add(jLabel2)
                                                .addPreferredGap(LayoutStyle.RELATED)
                                                .add(begDateCb, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE))
                                        .add(jPanel1Layout.createSequentialGroup()
                                                .add(jLabel8, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.RELATED)
                                                .add(workTypeCb, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)))
                                .add(50, 50, 50)
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
                                        .add(jLabel1)
                                        .add(jLabel4, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(endDateCb, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)
                                        .add(employeeIdTxt, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE))
                                .add(45, 45, 45)
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(jPanel1Layout.createSequentialGroup()
                                                .add(btLeadOut, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                                .add(18, 18, 18)
                                                .add(btPrint, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                                        .add(btQuery, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))));
        // Vertical layout: the title strip, then a row with both dates and the query button, then
        // a lower row holding the operator field, the work type and the export and print buttons.
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
                                .add(jTextField3, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                .add(10, 10, 10)
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(jLabel2, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                        .add(begDateCb, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                        .add(jLabel4, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                        .add(endDateCb, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                        .add(btQuery))
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(jPanel1Layout.createSequentialGroup()
                                                .add(8, 8, 8)
                                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                                        .add(jLabel1, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                                        .add(employeeIdTxt, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)))
                                        .add(jPanel1Layout.createSequentialGroup()
                                                .addPreferredGap(LayoutStyle.RELATED)
                                                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                                                        .add(workTypeCb, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                                        .add(jLabel8, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)))
                                        .add(jPanel1Layout.createSequentialGroup()
                                                .addPreferredGap(LayoutStyle.RELATED)
                                                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                                                        .add(btLeadOut)
                                                        .add(btPrint))))
                                .add(22, 22, 22))
        );

        rsTabPanel.setBackground(new Color(255, 255, 255));
        rsTabPanel.setForeground(new Color(94, 55, 16));
        rsTabPanel.setFont(new Font("宋体", 1, 15));
        rsTabPanel.setPreferredSize(new Dimension(792, 461));

        jPanel6.setBackground(new Color(254, 254, 254));

        mainSPn.setBackground(new Color(255, 255, 255));
        mainSPn.setBorder(null);

        // Each tab panel holds only its scroll pane, which stretches with the tab; the result
        // table is placed into that scroll pane later by UIUtil.genResultSetTable.
        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
                jPanel6Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(mainSPn, GroupLayout.DEFAULT_SIZE, 787, Short.MAX_VALUE)
        );
        jPanel6Layout.setVerticalGroup(
                jPanel6Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(mainSPn, GroupLayout.DEFAULT_SIZE, 429, Short.MAX_VALUE)
        );

        // Tab indices 0, 1 and 2 are read back by the gen*ResultSetTable methods as table names,
        // so the tab order must stay list, good, bad.
        rsTabPanel.addTab("订单列表", jPanel6);

        jPanel2.setBackground(new Color(254, 254, 254));

        mainSPIGood.setBackground(new Color(255, 255, 255));
        mainSPIGood.setBorder(null);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(mainSPIGood, GroupLayout.DEFAULT_SIZE, 787, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(mainSPIGood, GroupLayout.DEFAULT_SIZE, 429, Short.MAX_VALUE)
        );

        rsTabPanel.addTab("好卡明细", jPanel2);

        mainSPIBad.setBackground(new Color(255, 255, 255));
        mainSPIBad.setBorder(null);

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(mainSPIBad, GroupLayout.DEFAULT_SIZE, 787, Short.MAX_VALUE)
        );
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(mainSPIBad, GroupLayout.DEFAULT_SIZE, 429, Short.MAX_VALUE)
        );

        rsTabPanel.addTab("坏卡明细", jPanel3);

        // The outer layout stacks the filter panel and the tab pane at their preferred sizes. It
        // leaves a gap of 43 px or more on the right and lets any extra height fall below them.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(layout.createSequentialGroup()
                                .addContainerGap()
                                .add(layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .add(rsTabPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(43, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(layout.createSequentialGroup()
                                .addContainerGap()
                                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(rsTabPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * The button handlers only delegate; query, export and print logic live in doQuery, leadOut
     * and print.
     */
    private void btQueryActionPerformed(ActionEvent evt) {
        doQuery();
    }

    private void btLeadOutActionPerformed(ActionEvent evt) {
        leadOut();
    }

    private void btPrintActionPerformed(ActionEvent evt) {
        print();
    }

    private void employeeIdTxtActionPerformed(ActionEvent evt) {
    }

    /**
     * 打印
     */
    private void print() {
        // Stops unless exactly one order row is selected; before the first query the table is null
        // and this is rejected too.
        if (!doPrintCheck()) {
            return;
        }
        OrderVo orderVo = getOrderVo();
        // The OrderVo is built from the selected row, so no new query is made before printing.
        esDeviceService.printOrder(orderVo);
    }

    /**
     * 获取订单信息
     *
     * @return
     */
    private OrderVo getOrderVo() {
        // Reads the selected row by fixed column positions that match columnNames in
        // genMainResultSetTable: 1 order number, 5 face value, 12 task count, 13 good-card count,
        // 14 bad-card count.
        int row = resultSetTableMain.getSelectedRow();
        TableModel tableModel = resultSetTableMain.getModel();
        OrderVo orderVo = new OrderVo();
        String orderNo = String.valueOf(tableModel.getValueAt(row, 1));
        // The work type is taken from the first two characters of the order number. For example,
        // an order number starting "02" gives "02", the same code initQueryCon uses for 重编码. An
        // order number shorter than two characters makes substring throw.
        orderVo.setWorkType(orderNo.substring(0, 2));   //类型
        orderVo.setOrderNo(orderNo);
        orderVo.setPrintMoney(String.valueOf(tableModel.getValueAt(row, 5)));
        orderVo.setOrderNum(Converter.objstrToInt(tableModel.getValueAt(row, 12)));
        orderVo.setGoodCardNum(Converter.objstrToInt(tableModel.getValueAt(row, 13)));
        orderVo.setBadCardNum(Converter.objstrToInt(tableModel.getValueAt(row, 14)));
        // The operator comes from the filter field, not from the table row.
        orderVo.setEmployeeId(employeeIdTxt.getText());
        return orderVo;
    }

    /**
     * 打印判断
     *
     * @return
     */
    private boolean doPrintCheck() {
        // Covers both the state before any query, when the table is null, and an empty selection.
        if (resultSetTableMain == null || resultSetTableMain.getSelectedRowCount() == 0) {
            MessageShowUtil.alertInfoMsg("请选择记录操作！");
            return false;
        }
        if (resultSetTableMain.getSelectedRowCount() > 1) {
            MessageShowUtil.alertInfoMsg("请选择单条记录操作！");
            return false;
        }
        return true;
    }

    /**
     * 导出
     *
     */
    private void leadOut() {
        // Collects the existing tables in list, good, bad order. The good and bad tables exist
        // only after a detail query, so after a plain query only the order list is exported.
        // Before any query nothing is exported and no message is shown.
        List<JTable> tables = new ArrayList<JTable>();
        if (null != resultSetTableMain) {
            tables.add(resultSetTableMain);
        }
        if (null != resultSetTableGood) {
            tables.add(resultSetTableGood);
        }
        if (null != resultSetTableBad) {
            tables.add(resultSetTableBad);
        }
        if (tables.isEmpty()) {
            return;
        }
        // Copies the list into an array because exportXLSJTable takes a JTable array;
        // AppConstant.mainFrame is passed as its parent window.
        JTable[] tableArr = new JTable[tables.size()];
        int i = 0;
        for (JTable table : tables) {
            tableArr[i++] = table;
        }
        ExcelExport.exportXLSJTable(tableArr, AppConstant.mainFrame);
    }

    /**
     * 获取调用参数
     *
     * @return
     */
    private OrderParam getCallOrderParam() {

        // Builds the query from the current filter widgets; the date pickers and the work-type box
        // must have a selected item, or toString or getValue is called on null.
        OrderParam orderParam = new OrderParam();

        //操作员
        orderParam.setEmployeeId(employeeIdTxt.getText());
        //工作类型
        SelectOptionVo selectOptionVo = (SelectOptionVo) workTypeCb.getSelectedItem();
        // The first option, 全部, carries an empty value, while the others carry the codes 00 to 03.
        orderParam.setWorkType(selectOptionVo.getValue());
        //订单日期
        orderParam.setBeginDate(DateHelper.str10yyyy_MM_ddToStr8yyyyMMdd(begDateCb.getSelectedItem().toString()));
        orderParam.setEndDate(DateHelper.str10yyyy_MM_ddToStr8yyyyMMdd(endDateCb.getSelectedItem().toString()));
        return orderParam;
    }

    /**
     * 调用接口(文件)，取已完成生产订单
     *
     *
     * @param orderParam
     * @return
     */
    private List<Object[]> getFinishOrders(final OrderParam orderParam) {
        // Always returns a non-null list. On a failed call or a FileException a message is shown
        // and the list stays empty, so the caller still rebuilds the table, now with no rows.
        List<Object[]> orders = new ArrayList<Object[]>();
        try {
            CallResult callResult = fileService.getFinishOrders(orderParam);
            if (!callResult.isSuccess()) {
                MessageShowUtil.alertInfoMsg("取已完成生产订单失败！");
            } else {
                // A success message is shown on every successful query, including one that returns
                // no rows.
                MessageShowUtil.infoOpMsg("查询成功！");
                orders.addAll(callResult.getObjs());
            }
        } catch (FileException ex) {
            // Only FileException is caught here; any other exception from the service goes up to
            // the event-dispatch thread.
            logger.error(ex);
            MessageShowUtil.errorOpMsg(ex.getMessage());
        }
        return orders;
    }

    /**
     * 查询
     */
    private void doQuery() {

        // The order list is rebuilt even when the fetch failed, with zero rows. The good-card and
        // bad-card tabs keep whatever the last detail query put there.
        OrderParam orderParam = getCallOrderParam();
        //先查询
        List<Object[]> produceOrders = getFinishOrders(orderParam);
        genMainResultSetTable(produceOrders);
    }

    /**
     * 生成表格（主）
     *
     * @param result
     */
    private void genMainResultSetTable(List<Object[]> result) {
        // Twenty-seven column names and 27 widths; the two arrays must stay the same length and in
        // the order getOrderVo and queryDetail read by index.
        String[] columnNames = {"工作类型", "订单编号", "票卡类型", "票卡名称", "票卡有效期", "面值",
                "押金", "开始申请编号", "结束申请编号", "开始序列号", "终止序列号", "日期", "任务数量", "好卡数量", "坏卡数量"
                , "未做数量", "标识码", "线路代码", "站点代码", "乘次票有效期开始时间",
                "乘次票使用有效期", "限制出站线路代码", "限制出站站点代码", "限制模式", "发售激活标志", "测试标记", "可充值上限（分/次）"};

        int[] columnSize = {100, 120, 90, 120, 100, 80,
                80, 100, 100, 100, 100, 100, 80, 80, 80,
                80, 80, 80, 80, 100, 100, 80, 80, 80,
                80, 80, 80};

        // The table built for mainSPn replaces the field on every query, so print, export and
        // detail always use the latest result.
        resultSetTableMain = UIUtil.genResultSetTable(mainSPn, result, columnNames, columnSize);

        // The table is named after tab 0's title.
        resultSetTableMain.setName(rsTabPanel.getTitleAt(0));

        //明细
        resultSetTableMain.addMouseListener(new MouseAdapter() {
            // A double-click anywhere on the table starts the detail query; queryDetail itself
            // ignores the click when no row is selected.
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    queryDetail();
                }
            }
        });

    }

    /**
     * 明细查询
     */
    private void queryDetail() {
        // A selected row is required; with none, getSelectedRow gives -1 and the method returns
        // without calling the service.
        int row = resultSetTableMain.getSelectedRow();
        if (row < 0) {
            return;
        }

        // Column 1 is the order number, the only field the detail queries filter by.
        String orderNo = String.valueOf(resultSetTableMain.getModel().getValueAt(row, 1));
        OrderParam orderParam = new OrderParam();
        orderParam.setOrderNo(orderNo);  //根据订单号

        CallResult callResult = null;

        try {
            //好卡明细
            callResult = fileService.getGoodOrder(orderParam);
            List<Object[]> goodOrder = new ArrayList<Object[]>();
            if (callResult.isSuccess()) {
                goodOrder = callResult.getObjs();
            }
            genGoodResultSetTable(goodOrder);
            //坏卡明细
            callResult = fileService.getBadOrder(orderParam);
            List<Object[]> badOrder = new ArrayList<Object[]>();
            if (callResult.isSuccess()) {
                badOrder = callResult.getObjs();
            }
            genBadResultSetTable(badOrder);
            // Switches to the good-card tab only when both detail calls finish without throwing.
            rsTabPanel.setSelectedIndex(1);
        } catch (Exception e) {
            // Any exception from either call is logged and shown as an error dialog.
            logger.error(e);
            MessageShowUtil.alertErrorMsg(e.getMessage());
        }
    }

    /**
     * 生成表格（好卡明细）
     *
     * @param result
     */
    private void genGoodResultSetTable(List<Object[]> result) {
        // Twenty columns and 20 widths; the arrays must stay the same length.
        String[] columnNames = {"工作类型", "订单编号", "票卡类型", "申请编号", "逻辑卡号", "印刷面号", "物理卡号",
                "制卡时间", "面值", "票卡有效期",
                "SAM卡号", "线路代码", "站点代码", "乘次票有效期开始时间", "乘次票使用有效期",
                "限制出站线路代码", "限制出站站点代码", "限制模式", "卡商代码", "手机号码"};

        int[] columnSize = {80, 120, 80, 120, 120, 120, 120, 120, 80,
                120, 120, 80, 80, 120, 80, 80, 80, 80, 80, 120};

        resultSetTableGood = UIUtil.genResultSetTable(mainSPIGood, result, columnNames, columnSize);

        // The table is named after tab 1's title.
        resultSetTableGood.setName(rsTabPanel.getTitleAt(1));
    }

    /**
     * 生成表格（坏卡明细）
     *
     * @param result
     */
    private void genBadResultSetTable(List<Object[]> result) {
        // The same 20 columns as the good-card table plus error code and error description, giving
        // 22 names and 22 widths.
        String[] columnNames = {"工作类型", "订单编号", "票卡类型", "申请编号", "逻辑卡号", "印刷面号", "物理卡号",
                "制卡时间", "面值", "票卡有效期",
                "SAM卡号", "线路代码", "站点代码", "乘次票有效期开始时间", "乘次票使用有效期",
                "限制出站线路代码", "限制出站站点代码", "限制模式", "卡商代码", "手机号码", "错误代码", "错误描述"};

        int[] columnSize = {80, 120, 80, 120, 120, 120, 120, 120, 80, 120,
                120, 80, 80, 120, 80, 80, 80, 80, 80, 120, 80, 200};

        resultSetTableBad = UIUtil.genResultSetTable(mainSPIBad, result, columnNames, columnSize);

        // The table is named after tab 2's title.
        resultSetTableBad.setName(rsTabPanel.getTitleAt(2));
    }

    /**
     * 初始化操作员\工作类型
     */
    private void initQueryCon() {
        // Fills the filter defaults once, at construction. An exception is logged and shown, and
        // leaves whatever was already set.
        try {
            //工作类型
            workTypeCb.removeAllItems();
            workTypeCb.addItem(new SelectOptionVo("", "全部"));
            workTypeCb.addItem(new SelectOptionVo("00", "初始化"));
            workTypeCb.addItem(new SelectOptionVo("01", "预赋值"));
            workTypeCb.addItem(new SelectOptionVo("02", "重编码"));
            workTypeCb.addItem(new SelectOptionVo("03", "注销"));

            //人员
            employeeIdTxt.setText(AppConstant.user.getAccount());
        } catch (Exception e) {
            logger.error(e);
            MessageShowUtil.errorOpMsg(e.getMessage());
        }
    }
}
