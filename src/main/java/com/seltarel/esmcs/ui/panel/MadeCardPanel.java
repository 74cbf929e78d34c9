/*
 * Shows a Swing panel for card production orders: a query bar with a work type and a read-only
 * operator id, an order table, and a bottom bar with make, end and print controls. A query asks
 * the local file service for orders already being made and asks the communication service for
 * server orders only when there are none, then rebuilds the table. Make, from the button or a
 * double-click, checks that exactly one row is selected and passes control to the subclass's
 * showMakeCardDialog. End asks for confirmation, then updates status, writes a finish record and
 * sends a finish message through a MakeCardDialog. Hidden columns 27 to 29 hold the status code,
 * work type and employee id, which getUICurProduceOrder and setUICurProduceOrder reach by index
 * for the selected row.
 */
package com.seltarel.esmcs.ui.panel;

import com.seltarel.csfrm.util.MessageShowUtil;
import com.seltarel.csfrm.util.UIUtil;
import com.seltarel.csfrm.vo.CallResult;
import com.seltarel.csfrm.vo.KeyValueVo;
import com.seltarel.csfrm.vo.SelectOptionVo;
import com.seltarel.esmcs.application.Application;
import com.seltarel.esmcs.env.AppConstant;
import com.seltarel.esmcs.exception.CommuException;
import com.seltarel.esmcs.exception.FileException;
import com.seltarel.esmcs.service.ICommuService;
import com.seltarel.esmcs.service.IFileService;
import com.seltarel.esmcs.ui.dialog.MakeCardDialog;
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
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.TableModel;

import org.apache.log4j.Logger;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public abstract class MadeCardPanel extends JPanel {
    private static Logger logger = Logger.getLogger(MadeCardPanel.class.getName());
     /**
      * Both services are taken from the global application object when the panel is built, so
      * AppConstant.application must already hold an Application instance, or construction fails
      * with a cast or null error.
      */
     private  ICommuService commuService = ((Application)AppConstant.application).getCommuService();
     private  IFileService fileService = ((Application)AppConstant.application).getFileService();
     
    /**
     * Stays null until the first query builds a table, which is why doMadeCheck and
     * getUICurProduceOrder test for null before use.
     */
    private JTable resultSetTableMain;
    /**
     * Never assigned in this class; it is left for subclasses, whose showMakeCardDialog decides
     * how a dialog is created.
     */
    protected MakeCardDialog makeCardDialog;
    
    
    private JButton btEndCard;
    private JButton btStartCard;
    private JTextField employeeIdTxt;
    private JLabel jLabel1;
    private JLabel jLabel8;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JTextField jTextField4;
    private JTextField jTextField5;
    private JPanel mainPnl;
    private JScrollPane mainSPn;
    private JCheckBox printCb;
    private JButton queryBtn;
    private JComboBox workTypeCb;
  
    /**
     * initComponents must run first because initQueryCon fills the combo box and operator field it
     * creates. Since initQueryCon calls the overridable getWorkTypeVos, a subclass override runs
     * before the subclass's own field initializers.
     */
    public MadeCardPanel() {
        initComponents();
        initQueryCon();
    }
   
    
      /**
       * Builds three stacked panels inside a GroupLayout: the query bar, 109 pixels high, at the
       * top; the order list panel, 386 high, in the middle; and the action bar, 68 high, at the
       * bottom. The two bars use absolute pixel positions, so moving a control means editing its
       * AbsoluteConstraints.
       */
      private void initComponents() {

        mainPnl = new JPanel();
        jTextField5 = new JTextField();
        mainSPn = new JScrollPane();
        jPanel2 = new JPanel();
        queryBtn = new JButton();
        jLabel1 = new JLabel();
        employeeIdTxt = new JTextField();
        jLabel8 = new JLabel();
        workTypeCb = new JComboBox<>();
        jTextField4 = new JTextField();
        jPanel3 = new JPanel();
        btEndCard = new JButton();
        printCb = new JCheckBox();
        btStartCard = new JButton();

        setBackground(new Color(255, 255, 255));
        setPreferredSize(new Dimension(845, 589));

        mainPnl.setBackground(new Color(255, 255, 255));
        mainPnl.setBorder(BorderFactory.createEtchedBorder());
        mainPnl.setPreferredSize(new Dimension(807, 74));

        jTextField5.setBackground(new Color(185, 227, 241));
        jTextField5.setEditable(false);
        jTextField5.setFont(new Font("宋体", 1, 15)); // NOI18N
        jTextField5.setForeground(new Color(94, 55, 16));
        jTextField5.setText("   生产单列表");
        jTextField5.setAlignmentX(0.0F);
        jTextField5.setAlignmentY(0.0F);
        jTextField5.setBorder(null);

        mainSPn.setBackground(new Color(255, 255, 255));
        mainSPn.setBorder(null);

        GroupLayout mainPnlLayout = new GroupLayout(mainPnl);
        mainPnl.setLayout(mainPnlLayout);
        mainPnlLayout.setHorizontalGroup(
            mainPnlLayout.createParallelGroup(GroupLayout.LEADING)
            .add(mainPnlLayout.createSequentialGroup()
                .add(mainPnlLayout.createParallelGroup(GroupLayout.TRAILING, false)
                    .add(mainSPn)
                    .add(jTextField5, GroupLayout.DEFAULT_SIZE, 788, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        mainPnlLayout.setVerticalGroup(
            mainPnlLayout.createParallelGroup(GroupLayout.LEADING)
            .add(mainPnlLayout.createSequentialGroup()
                .add(jTextField5, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(mainSPn, GroupLayout.DEFAULT_SIZE, 351, Short.MAX_VALUE))
        );

        jPanel2.setBackground(new Color(237, 247, 249));
        jPanel2.setBorder(BorderFactory.createEtchedBorder());
        jPanel2.setPreferredSize(new Dimension(790, 108));
        jPanel2.setLayout(new AbsoluteLayout());

        queryBtn.setFont(new Font("宋体", 1, 14)); // NOI18N
        queryBtn.setForeground(new Color(0, 39, 80));
        queryBtn.setText("查询");
        queryBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                queryBtnActionPerformed(evt);
            }
        });
        jPanel2.add(queryBtn, new AbsoluteConstraints(600, 40, 100, -1));

        jLabel1.setFont(new Font("宋体", 1, 14)); // NOI18N
        jLabel1.setForeground(new Color(0, 39, 80));
        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText("ES操作员：");
        jPanel2.add(jLabel1, new AbsoluteConstraints(340, 40, 90, 25));

        // Read-only; initQueryCon fills it with the logged-in account, and getCallOrderParam sends
        // that text as the employee id.
        employeeIdTxt.setEditable(false);
        employeeIdTxt.setFont(new Font("宋体", 0, 14)); // NOI18N
        employeeIdTxt.setForeground(new Color(0, 39, 80));
        jPanel2.add(employeeIdTxt, new AbsoluteConstraints(440, 40, 115, -1));

        jLabel8.setFont(new Font("宋体", 1, 14)); // NOI18N
        jLabel8.setForeground(new Color(0, 39, 80));
        jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel8.setText("工作类型：");
        jPanel2.add(jLabel8, new AbsoluteConstraints(70, 40, 90, 25));

        workTypeCb.setFont(new Font("宋体", 0, 14)); // NOI18N
        workTypeCb.setForeground(new Color(0, 39, 80));
        jPanel2.add(workTypeCb, new AbsoluteConstraints(170, 40, 115, 25));

        jTextField4.setBackground(new Color(185, 227, 241));
        jTextField4.setEditable(false);
        jTextField4.setFont(new Font("宋体", 1, 15)); // NOI18N
        jTextField4.setForeground(new Color(94, 55, 16));
        jTextField4.setText("   查询条件");
        jTextField4.setAlignmentX(0.0F);
        jTextField4.setAlignmentY(0.0F);
        jTextField4.setBorder(null);
        jTextField4.setPreferredSize(new Dimension(788, 19));
        jPanel2.add(jTextField4, new AbsoluteConstraints(2, 2, -1, 25));

        jPanel3.setBackground(new Color(237, 247, 249));
        jPanel3.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.setPreferredSize(new Dimension(790, 108));
        jPanel3.setLayout(new AbsoluteLayout());

        btEndCard.setFont(new Font("宋体", 1, 14)); // NOI18N
        btEndCard.setText("结束");
        btEndCard.setName("btEndCard"); // NOI18N
        btEndCard.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btEndCardActionPerformed(evt);
            }
        });
        jPanel3.add(btEndCard, new AbsoluteConstraints(420, 10, 100, 49));

        printCb.setBackground(new Color(255, 255, 255));
        printCb.setFont(new Font("宋体", 1, 14)); // NOI18N
        printCb.setForeground(new Color(70, 95, 125));
        // Checked by default; subclasses read this choice only through isPrintOrder.
        printCb.setSelected(true);
        printCb.setText("是否打印");
        printCb.setOpaque(false);
        jPanel3.add(printCb, new AbsoluteConstraints(670, 30, -1, -1));

        btStartCard.setFont(new Font("宋体", 1, 14)); // NOI18N
        btStartCard.setLabel("制卡");
        btStartCard.setName("btMadeCard"); // NOI18N
        btStartCard.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btStartCardActionPerformed(evt);
            }
        });
        jPanel3.add(btStartCard, new AbsoluteConstraints(240, 10, 100, 49));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(jPanel3, GroupLayout.PREFERRED_SIZE, 792, GroupLayout.PREFERRED_SIZE)
                    .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                        .add(mainPnl, GroupLayout.PREFERRED_SIZE, 792, GroupLayout.PREFERRED_SIZE)
                        .add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap(43, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(mainPnl, GroupLayout.PREFERRED_SIZE, 386, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel3, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }

    private void queryBtnActionPerformed(ActionEvent evt) {
        doQuery();

    }

    /**
     * The table is refreshed after the dialog whatever the answer, so choosing No still re-runs
     * the query.
     */
    private void btEndCardActionPerformed(ActionEvent evt) {
        
        int yesOrNo = MessageShowUtil.confirmInfoMsgYesOrNo("是否确定结束订单？");
        if (MessageShowUtil.isConfirmYes(yesOrNo)) {
            doEnd();
        }
        
        doQuery();

    }

    private void btStartCardActionPerformed(ActionEvent evt) {
        doMade();
        

    }

    /**
     * Each local making order is turned into one table row. A failed call or a FileException
     * yields an empty list, which makes doQuery fall back to the server. Every successful call,
     * even one with no orders, shows a success message.
     */
    private List<Object[]> getMakingOrders(OrderParam orderParam) {

        List<Object[]> orders = new ArrayList<>();
        try {
            CallResult callResult = fileService.getMakingOrders(orderParam);
            if (!callResult.isSuccess()) {
                MessageShowUtil.alertInfoMsg("取本地生产订单失败！");

            } else {
                MessageShowUtil.infoOpMsg("查询成功！");
                //组织应答数据

                for (Object orderObj : callResult.getObjs()) {
                    // The row text is status description, the order object's text, the status
                    // code, then work type and employee id, joined with '|'. Column 0 gets the
                    // description. If the order text splits into the 26 middle fields (1 + 26 + 3
                    // = 30 columns), the last three values land in the hidden columns 27 to 29.
                    String order = AppConstant.ES_ORDER_STATUS_BEGIN_YES_DES
                            + "|" + orderObj
                            + "|"+ AppConstant.ES_ORDER_STATUS_BEGIN_YES
                            + "|" + orderParam.getWorkType()
                            +"|"+orderParam.getEmployeeId();
                    // String.split drops trailing empty fields, so an empty employee id or work
                    // type gives a row shorter than 30 entries.
                    orders.add(order.split("\\|"));
                }
            }
        } catch (FileException ex) {
            logger.error(ex);
            MessageShowUtil.errorOpMsg(ex.getMessage());
        }

        return orders;

    }

    /**
     * Protected so that subclasses can change how server orders are fetched. The rows from
     * callResult.getObjs are added as they are, so they must already be Object arrays in the
     * 30-column order that genMainResultSetTable uses. On failure or CommuException the list is
     * empty.
     */
    protected List<Object[]> getServerOrders(OrderParam orderParam) {
        List<Object[]> orders = new ArrayList<>();

        try {
            CallResult callResult = commuService.queryProduceOrders(orderParam);
            if (!callResult.isSuccess()) {
                MessageShowUtil.alertInfoMsg("取服务器生产订单失败！");

            } else {
                MessageShowUtil.infoOpMsg("查询成功！");
                //组织应答数据
                orders.addAll(callResult.getObjs());
            }
        } catch (CommuException ex) {
            logger.error(ex);
            MessageShowUtil.errorOpMsg(ex.getMessage());
        }

        return orders;

    }

    /**
     * Local orders take priority: if even one making order exists, server orders are not fetched
     * at all. For example, one local row means the table shows only that row.
     */
    private void doQuery() {
        OrderParam orderParam = getCallOrderParam();
        List<Object[]> produceOrderVos = new ArrayList<Object[]>();

        List<Object[]> makingOrders = getMakingOrders(orderParam);
        // An empty local list also results from a failed local call, so a file error still leads
        // on to the server query.
        if (makingOrders.size() > 0) {//有 正在制卡的订单
            produceOrderVos.addAll(makingOrders);
        } else {//再取服务器内的订单

            List<Object[]> serverOrderVos = getServerOrders(orderParam);

            produceOrderVos.addAll(serverOrderVos);

            logger.info("票种订单长度：" + serverOrderVos.size());
        }

        //组织返回结果数据
        genMainResultSetTable(produceOrderVos);

    }

    private OrderParam getCallOrderParam() {
        OrderParam orderParam = new OrderParam();

        orderParam.setEmployeeId(this.employeeIdTxt.getText());
        // The cast assumes the combo box items are SelectOptionVo objects and that one is
        // selected; with no selection getSelectedItem is null and getValue fails.
        SelectOptionVo selectOptionVo = (SelectOptionVo) this.workTypeCb.getSelectedItem();
        orderParam.setWorkType(selectOptionVo.getValue());

        return orderParam;

    }

    /**
     * The table is rebuilt from scratch on every query through UIUtil, with the selection and
     * model replaced. Any selection the user had is therefore lost after make, end or query.
     */
    private void genMainResultSetTable(List<Object[]> result) {

        String[] columnNames = new String[]{
            "状态",
            "订单编号",
            "票卡类型",
            "票卡名称",
            "票卡有效期", 
            "面值", 
            "押金",
            "开始申请编号", 
            "结束申请编号", 
            "开始序列号", 
            "终止序列号", 
            "日期", 
            "任务数量", 
            "好卡数量", 
            "坏卡数量", 
            "未做数量", 
            "标识码",
            "线路代码",
            "站点代码",
            "乘次票有效期开始时间",
            "乘次票使用有效期",
            "限制出站线路代码",
            "限制出站站点代码",
            "限制模式",
            "发售激活标志",
            "测试标记",
            "可充值上限（分/次）",
            "状态代码",
            "工作类型",
            "员工号"

        };
        // One width per column name, 30 in all; the last three are 0 to match the columns hidden
        // below.
        int[] columnSize = new int[]{
            80, 120, 90, 120, 100, 80, 80, 100, 100, 100, 100, 100, 80, 80, 80, 80, 
            80, 80, 80, 100, 100, 80, 80, 80, 80, 80, 80, 0, 0,0
        };

        resultSetTableMain
                = UIUtil.genResultSetTable(mainSPn, result, columnNames, columnSize);

        // Indexes 27, 28 and 29 are the status code, work type and employee id columns.
        // getUICurProduceOrder and setUICurProduceOrder depend on these exact positions.
        UIUtil.hideTableColumns(resultSetTableMain, new int[]{27, 28, 29});
        //添加双击事件
        resultSetTableMain.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // A double-click on a row runs the same path as the make button, including its
                // selection check and refresh.
                if (e.getClickCount() == 2) {
                    doMade();
                }
            }

        });

    }

    private void initQueryCon() {
        UIUtil.initComBoxValue(workTypeCb, getWorkTypeVos());
        employeeIdTxt.setText(AppConstant.user.getAccount());
    }

    /**
     * Protected so that a subclass can offer its own work type list; this array fills the work
     * type combo box.
     */
    protected KeyValueVo[] getWorkTypeVos() {
        return AppConstant.WORK_TYPE;

    }
    /**
     * 制作卡
     */
    private void doMade() {

        // The refresh runs after showMakeCardDialog returns, and also when the check fails. That
        // rebuilds the table and clears the selection either way.
        if (doMadeCheck()) {//校验通过
            showMakeCardDialog();

        }
        
        doQuery();
    }
    /**
     * 显示制卡窗口
     */
    protected abstract void showMakeCardDialog();


    
    
    /**
     * Passes only when a table exists and exactly one row is selected. Zero or several selected
     * rows each get their own alert and return false.
     */
    private boolean doMadeCheck() {
        if (resultSetTableMain==null || resultSetTableMain.getSelectedRowCount() == 0) {//未选择行
            MessageShowUtil.alertInfoMsg("请选择记录操作！");
            return false;
        }

        if (resultSetTableMain.getSelectedRowCount() > 1) {//多选
            MessageShowUtil.alertInfoMsg("请选择单条记录操作！");
            return false;
        }

        return true;
    }
    
    /**
     * Returns null when no table exists yet or no row is selected. With several rows selected it
     * uses the first selected one. String.valueOf turns a null cell into the text "null" rather
     * than null. Column 15, the unfinished count, is not read here.
     */
    public OrderVo getUICurProduceOrder(){
        if (resultSetTableMain == null) return null;
        int row = resultSetTableMain.getSelectedRow();
        if (row<0) return null;
        TableModel tableModel = resultSetTableMain.getModel();
        
        OrderVo curProduceOrder = new OrderVo();
        // The three hidden columns come first: status code 27, work type 28 and employee id 29.
        curProduceOrder.setStatus(String.valueOf(tableModel.getValueAt(row, 27)));
        curProduceOrder.setWorkType(String.valueOf(tableModel.getValueAt(row, 28)));
        curProduceOrder.setEmployeeId(String.valueOf(tableModel.getValueAt(row, 29)));
        
        curProduceOrder.setOrderNo(String.valueOf(tableModel.getValueAt(row, 1)));
        curProduceOrder.setCardTypeCode(String.valueOf(tableModel.getValueAt(row, 2)));
        curProduceOrder.setCardTypeDesc(String.valueOf(tableModel.getValueAt(row, 3)));
        curProduceOrder.setCardEffTime(String.valueOf(tableModel.getValueAt(row, 4)));
        curProduceOrder.setPrintMoney(String.valueOf(tableModel.getValueAt(row, 5)));
        curProduceOrder.setDeposit(String.valueOf(tableModel.getValueAt(row, 6)));
        curProduceOrder.setBeginReqNo(String.valueOf(tableModel.getValueAt(row, 7)));
        curProduceOrder.setEndReqNo(String.valueOf(tableModel.getValueAt(row, 8)));
        curProduceOrder.setBeginSeqNo(String.valueOf(tableModel.getValueAt(row, 9)));
        curProduceOrder.setEndSeqNo(String.valueOf(tableModel.getValueAt(row, 10)));
        curProduceOrder.setDate(String.valueOf(tableModel.getValueAt(row, 11)));
        // The three counts go through Converter.objstrToInt because the table cells may hold
        // either strings or numbers.
        curProduceOrder.setOrderNum(Converter.objstrToInt(tableModel.getValueAt(row, 12)));
        curProduceOrder.setGoodCardNum(Converter.objstrToInt(tableModel.getValueAt(row, 13)));
        curProduceOrder.setBadCardNum(Converter.objstrToInt(tableModel.getValueAt(row, 14)));
        
        curProduceOrder.setIdCode(String.valueOf(tableModel.getValueAt(row, 16)));
        curProduceOrder.setLineCode(String.valueOf(tableModel.getValueAt(row, 17)));
        curProduceOrder.setStationCode(String.valueOf(tableModel.getValueAt(row, 18)));
        curProduceOrder.setTctEffBeginTime(String.valueOf(tableModel.getValueAt(row, 19)));
        curProduceOrder.setTctEffTime(String.valueOf(tableModel.getValueAt(row, 20)));
        curProduceOrder.setLimitExitLineCode(String.valueOf(tableModel.getValueAt(row,21)));
        curProduceOrder.setLimitExitStationCode(String.valueOf(tableModel.getValueAt(row, 22)));
        curProduceOrder.setLimitMode(String.valueOf(tableModel.getValueAt(row, 23)));
        curProduceOrder.setSaleFlag(String.valueOf(tableModel.getValueAt(row, 24)));
        curProduceOrder.setTestFlag(String.valueOf(tableModel.getValueAt(row, 25)));
        curProduceOrder.setMaxRecharge(String.valueOf(tableModel.getValueAt(row, 26)));
        return curProduceOrder;
    }
    
    /**
     * Writes progress back into the selected row only: status description in column 0, good, bad
     * and unfinished counts in columns 13 to 15, and the status code in hidden column 27. It must
     * not be called before the first query, because resultSetTableMain is then null.
     */
    public void setUICurProduceOrder(OrderVo curProduceOrder){
        int row = resultSetTableMain.getSelectedRow();
        if (row<0) return ;
        TableModel tableModel = resultSetTableMain.getModel();
       
        // The model is updated in place and no query is run, so the row shows the new counts
        // without reloading.
        tableModel.setValueAt(curProduceOrder.getStatusDesc(), row, 0);
        tableModel.setValueAt(curProduceOrder.getGoodCardNum(), row, 13);
        tableModel.setValueAt(curProduceOrder.getBadCardNum(), row, 14);
        tableModel.setValueAt(curProduceOrder.getUnFinishNum(), row, 15);
        tableModel.setValueAt(curProduceOrder.getStatus(), row, 27);
       
        
    }
   
    /**
     * Each call builds a new MakeCardDialog bound to this panel. doEnd uses it only for its order
     * methods and does not display it here.
     */
    private MakeCardDialog getMakeCardDialog() {
       
        return new MakeCardDialog(this);
    }
    /**
     * 结束
     */
    private void doEnd() {
        // doEndCheck performs the selection check before the status is read. When the order is
        // null, doMadeCheck has already returned false, so the status getter is never reached.
        OrderVo orderVo = getUICurProduceOrder();
        if (!doEndCheck(orderVo))return;

        boolean result = true;
        // The three end steps run in order, and each step runs only if all earlier steps
        // succeeded. The first failure skips the rest and shows a single failure message.
        MakeCardDialog makeCardDialogTmp = getMakeCardDialog();  
        
        logger.info("订单状态："+orderVo.getStatus());
         // Only an order whose status equals ES_ORDER_STATUS_BEGIN_NO has its status updated
         // first; for any other status, result stays true and the update is skipped.
         if ((AppConstant.ES_ORDER_STATUS_BEGIN_NO).equals(orderVo.getStatus())){//未开始的订单先更新状态
            result = makeCardDialogTmp.updateOrderStatus();
            logger.info("更新订单状态结果："+result);
         } 
        
         if (result){//无异常
            // The finish record is written with the END status, which doEndCheck then treats as
            // already ended on a later attempt.
            result = makeCardDialogTmp.writeFinishOrder(AppConstant.ES_ORDER_STATUS_END);
            logger.info("写完成订单结果："+result);
         }
         if (result){//无异常
            result = makeCardDialogTmp.finishOrderMsg();
            logger.info("发送订单完成消息结果："+result);
         }
         
         if (result){
            MessageShowUtil.alertInfoMsg("结束订单成功!");
         } else {
            MessageShowUtil.alertErrorMsg("结束订单失败!");
         }
        
    }
    /**
     * Rejects the order when no row or several rows are selected, and when its hidden status is
     * END or FINISH, each with its own alert. Any other status, including the not-started one, may
     * be ended.
     */
    private boolean doEndCheck(OrderVo orderVo) {

        if (!doMadeCheck()) {//未选、多选
            return false;
        }

        String status = orderVo.getStatus();
        if (AppConstant.ES_ORDER_STATUS_END.equals(status)) {//已结束
            MessageShowUtil.alertInfoMsg("订单已结束!");
            return false;
        }
        if (AppConstant.ES_ORDER_STATUS_FINISH.equals(status)) {//已完成
            MessageShowUtil.alertInfoMsg("订单已完成!");
            return false;
        }

        return true;
    }




    /**
     * Lets subclasses decide during card making whether to print, based on the checkbox in the
     * action bar.
     */
    public boolean isPrintOrder(){
        return printCb.isSelected();
    }

    
}
