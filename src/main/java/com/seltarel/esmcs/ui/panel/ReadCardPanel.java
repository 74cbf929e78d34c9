/*
 * Shows a Swing panel that opens a card reader on a serial port, reads ticket cards one at a time
 * or in a background loop, and displays the decoded personal and ticket data in read-only fields.
 * The port button switches between openPort and closePort according to portStatus.
 * setPortOpenStatus enables the read button, so rwDeviceService is assigned before a read is
 * normally reached. Each doRead asks the service for a result and then either fills the fields
 * through setReadCardInfo or blanks them through clearReadCardInfo. The loop thread, cancelAction
 * and closePort coordinate through the two volatile flags IS_READING and IS_READ_THREAD_RUNNING,
 * and the panel borrows the hand-make mode's reader service when that mode already uses the same
 * port.
 */
package com.seltarel.esmcs.ui.panel;

import com.seltarel.csfrm.ui.panel.BasePanel;
import com.seltarel.csfrm.util.MessageShowUtil;
import com.seltarel.csfrm.util.StringUtil;
import com.seltarel.csfrm.vo.CallParam;
import com.seltarel.csfrm.vo.CallResult;
import com.seltarel.esmcs.application.Application;
import com.seltarel.esmcs.env.AppConstant;
import com.seltarel.esmcs.exception.RwJniException;
import com.seltarel.esmcs.service.IRwDeviceService;
import com.seltarel.esmcs.service.impl.RwDeviceService;
import com.seltarel.esmcs.util.ConfigUtil;
import com.seltarel.esmcs.util.PubUtil;
import com.seltarel.esmcs.util.Validator;
import com.seltarel.esmcs.vo.AnalyzeVo;
import com.seltarel.esmcs.vo.RwPortParam;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Overrides BasePanel's closingEventCallBack to report whether the reader port is still open. All
 * widgets are built in initComponents. The remaining fields hold the reader service, its port
 * settings and the state of the continuous read loop.
 */
public class ReadCardPanel extends BasePanel {

    /**
     * Receives only exceptions: those from the loop's sleep, from cancelAction's polling sleep,
     * and from opening and closing the port.
     */
    private static Logger logger = Logger.getLogger(ReadCardPanel.class.getName());
    /**
     * Service used for all reads. It is null until openPort runs, then points either at
     * ownRwDeviceService or at the hand-make mode's shared service.
     */
    private IRwDeviceService rwDeviceService;
    /**
     * Reader service created in the constructor and used whenever the chosen port is not already
     * held by the hand-make mode. openPort copies it into rwDeviceService. It is assigned only
     * once, so every open and close cycle goes through the same instance.
     */
    private IRwDeviceService ownRwDeviceService;
    /**
     * Port settings passed to openRwPort and closeRwPort. initRwParam fills the device id, device
     * type and station id once. Each openPort call writes the port name before the open attempt,
     * and closePort reads it back.
     */
    private RwPortParam rwPortParam;
    /**
     * Pause in milliseconds after each read in the continuous loop. With 500 and a read that takes
     * 100 ms, a pass repeats about every 600 ms.
     */
    private static final long SLEEP_TIME = 500L;
    /**
     * True while the continuous-read loop should keep running. readCardThread sets it to true
     * before the loop thread starts, and cancelAction sets it to false.
     */
    private volatile boolean IS_READING = false;
    /**
     * True from just before the loop thread starts until it has left its loop. cancelAction waits
     * for it to go false.
     */
    private volatile boolean IS_READ_THREAD_RUNNING = false;
    /**
     * True between a successful openPort and a successful closePort, and changed only by
     * setPortOpenStatus and setPortCloseStatus. openPortAction uses it to choose between opening
     * and closing. closingEventCallBack uses it to report that the port is still open.
     */
    private boolean portStatus = false;

    /**
     * Reports whether the panel may close. With the port open it only sets a message asking the
     * user to close the reader's serial port and never calls setResult(true). With the port closed
     * it sets the result to true and no message.
     */
    @Override
    public CallResult closingEventCallBack(CallParam callParam) {
        CallResult callResult = new CallResult();

        if (portStatus) {
            callResult.setMsg("请关闭读写器串口！");
        } else {

            callResult.setResult(true);
        }
        return callResult;
    }

    /**
     * Creates new form ReadCardPanel
     */
    public ReadCardPanel() {
        // The steps run in this order because initPortBox and initBtnEnables use portListCbox and
        // the buttons, which exist only after initComponents. Calling either of them first would
        // throw a NullPointerException. The panel's own reader service is only constructed here;
        // the port is opened later by openPort.
        ownRwDeviceService = new RwDeviceService();
        initComponents();
        initRwParam();
        initPortBox();
        initBtnEnables();
    }

    /**
     * Puts the buttons into the closed-port state. Only the open button works, so no read can
     * start before openPort has assigned rwDeviceService.
     */
    private void initBtnEnables() {
        openPortButton.setEnabled(true);
        readCardButton.setEnabled(false);
        cancelButton.setEnabled(false);
    }

    /**
     * Builds the single RwPortParam kept for the panel's lifetime from the configured device
     * number, device type and station id. The port is left unset here; openPort fills it from the
     * combo box.
     */
    private void initRwParam() {
        rwPortParam = new RwPortParam();
        rwPortParam.setDeviceId(ConfigUtil.getDeviceNo());
        rwPortParam.setDeviceType(ConfigUtil.getDeviceType());
        rwPortParam.setStationId(ConfigUtil.getStationId());
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Every widget is created first, and fonts, colours and layouts are set afterwards, so
        // each layout call below can refer to any component. Font style 1 is Font.BOLD and 0 is
        // Font.PLAIN. Labels and buttons use bold 14-point 宋体, and value fields use plain
        // 14-point.
        jPanel1 = new JPanel();

        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jlUsedNum = new JLabel();
        certificateIscompany = new JTextField();
        certificateCode = new JTextField();
        certificateIsmetro = new JTextField();
        certificateName = new JTextField();
        certificateType = new JTextField();
        jTextField3 = new JTextField();
        certificateSex = new JTextField();

        jPanel2 = new JPanel();

        jLabel10 = new JLabel();
        jLabel11 = new JLabel();
        jLabel12 = new JLabel();
        jLabel14 = new JLabel();
        jLabel15 = new JLabel();
        jLabel16 = new JLabel();
        bIssueStatus = new JTextField();
        cTicketType = new JTextField();
        cPhysicalID = new JTextField();
        bStatus = new JTextField();
        cLogicalID = new JTextField();
        bCharacter = new JTextField();
        jLabel18 = new JLabel();
        cIssueDate = new JTextField();
        jLabel19 = new JLabel();
        tradeCount = new JTextField();
        jLabel20 = new JLabel();
        lBalance = new JTextField();
        jLabel21 = new JLabel();
        lDeposite = new JTextField();
        jLabel22 = new JLabel();
        cLine = new JTextField();
        jLabel23 = new JLabel();
        cStationNo = new JTextField();
        jLabel24 = new JLabel();
        cStartExpire = new JTextField();
        jLabel25 = new JLabel();
        cEndExpire = new JTextField();
        jLabel26 = new JLabel();
        cDateStart = new JTextField();
        jLabel27 = new JLabel();
        cDateEnd = new JTextField();
        jLabel28 = new JLabel();
        bEffectDay = new JTextField();
        jLabel29 = new JLabel();
        cLimitEntryLine = new JTextField();
        jLabel30 = new JLabel();
        cLimitEntryStation = new JTextField();
        jLabel31 = new JLabel();
        cLimitExitLine = new JTextField();
        jLabel32 = new JLabel();
        cLimitExitStation = new JTextField();
        jLabel33 = new JLabel();
        cLimitMode = new JTextField();
        jTextField4 = new JTextField();
        cancelButton = new JButton();
        isContinueCheck = new JCheckBox();
        readCardButton = new JButton();
        jLabel6 = new JLabel();
        portListCbox = new JComboBox<>();
        openPortButton = new JButton();

        // White panel background with a preferred size of 845 by 589 pixels. The group layout at
        // the end of this method decides where each part is actually placed.
        setBackground(new Color(255, 255, 255));
        setPreferredSize(new Dimension(845, 589));

        // Personal-information section with a tinted background and an etched border. Its 280
        // preferred height is not used vertically, because the outer layout fixes the section at
        // 132.
        jPanel1.setBackground(new Color(237, 247, 249));
        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.setPreferredSize(new Dimension(807, 280));

        // Labels are right-aligned, so their text ends next to the value field placed 10 pixels to
        // their right.
        jLabel1.setFont(new Font("宋体", 1, 14));
        jLabel1.setForeground(new Color(0, 39, 80));
        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText("持卡类型：");

        jLabel2.setFont(new Font("宋体", 1, 14));
        jLabel2.setForeground(new Color(0, 39, 80));
        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText("单位职工：");

        jLabel3.setFont(new Font("宋体", 1, 14));
        jLabel3.setForeground(new Color(0, 39, 80));
        jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel3.setText("证件号码：");

        jLabel4.setFont(new Font("宋体", 1, 14));
        jLabel4.setForeground(new Color(0, 39, 80));
        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel4.setText("姓名：");

        jLabel5.setFont(new Font("宋体", 1, 14));
        jLabel5.setForeground(new Color(0, 39, 80));
        jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel5.setText("性别：");

        jlUsedNum.setFont(new Font("宋体", 1, 14));
        jlUsedNum.setForeground(new Color(0, 39, 80));
        jlUsedNum.setHorizontalAlignment(SwingConstants.RIGHT);
        jlUsedNum.setText("证件类型：");

        // Value fields are not editable by the user. Only setReadCardInfo and clearReadCardInfo
        // write to them, through setText.
        certificateIscompany.setEditable(false);
        certificateIscompany.setFont(new Font("宋体", 0, 14));
        certificateIscompany.setForeground(new Color(0, 39, 80));

        certificateCode.setEditable(false);
        certificateCode.setFont(new Font("宋体", 0, 14));
        certificateCode.setForeground(new Color(0, 39, 80));

        certificateIsmetro.setEditable(false);
        certificateIsmetro.setFont(new Font("宋体", 0, 14));
        certificateIsmetro.setForeground(new Color(0, 39, 80));

        certificateName.setEditable(false);
        certificateName.setFont(new Font("宋体", 0, 14));
        certificateName.setForeground(new Color(0, 39, 80));
        certificateName.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                certificateNameActionPerformed(evt);
            }
        });

        certificateType.setEditable(false);
        certificateType.setFont(new Font("宋体", 0, 14));
        certificateType.setForeground(new Color(0, 39, 80));

        // jTextField3 serves as the section header rather than as input. It is drawn as a
        // borderless, non-editable bar with a blue tint and bold 15-point brown text, and the
        // layout stretches it across the panel width.
        jTextField3.setEditable(false);
        jTextField3.setBackground(new Color(185, 227, 241));
        jTextField3.setFont(new Font("宋体", 1, 15));
        jTextField3.setForeground(new Color(94, 55, 16));
        jTextField3.setText("   个人信息");
        jTextField3.setAlignmentX(0.0F);
        jTextField3.setAlignmentY(0.0F);
        jTextField3.setBorder(null);

        certificateSex.setEditable(false);
        certificateSex.setFont(new Font("宋体", 0, 14));
        certificateSex.setForeground(new Color(0, 39, 80));

        // Columns of jPanel1: each row is label 150, gap 10, field 205, gap 20, label 130, gap 10,
        // field 205. A full row is therefore 730 pixels plus container gaps, and the header field
        // spans the whole width in a parallel branch.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // In the third row the sex field and the certificate-type pair share one parallel group.
        // The type label is pushed right by 225, which is the 205 field plus the 20 gap, so it
        // lines up with the second-column labels of the rows above.
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(jPanel1Layout.createSequentialGroup()
                                                .add(jLabel1, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                                .add(10, 10, 10)
                                                .add(certificateIscompany, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE)
                                                .add(20, 20, 20)
                                                .add(jLabel2, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                                                .add(10, 10, 10)
                                                .add(certificateIsmetro, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE))
                                        .add(jPanel1Layout.createSequentialGroup()
                                                .add(jLabel3, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                                .add(10, 10, 10)
                                                .add(certificateCode, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE)
                                                .add(20, 20, 20)
                                                .add(jLabel4, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                                                .add(10, 10, 10)
                                                .add(certificateName, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE))
                                        .add(jPanel1Layout.createSequentialGroup()
                                                .add(jLabel5, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                                .add(10, 10, 10)
                                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                                        .add(jPanel1Layout.createSequentialGroup()
                                                                .add(225, 225, 225)
                                                                .add(jlUsedNum, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                                                                .add(10, 10, 10)
                                                                .add(certificateType, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE))
                                                        .add(certificateSex, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE))))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .add(jTextField3)
        );

        // Vertically the header takes 25 pixels and each of the three rows is 25 high, with
        // related gaps between them. Items are pinned to their trailing edge within each row, and
        // the final container gap can grow.
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
                                .add(jTextField3, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)

                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(GroupLayout.TRAILING, jLabel1, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                        .add(GroupLayout.TRAILING, certificateIscompany, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                        .add(GroupLayout.TRAILING, jLabel2, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                        .add(GroupLayout.TRAILING, certificateIsmetro, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(GroupLayout.TRAILING, jLabel3, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                        .add(GroupLayout.TRAILING, certificateCode, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                        .add(GroupLayout.TRAILING, jLabel4, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                        .add(GroupLayout.TRAILING, certificateName, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(GroupLayout.TRAILING, jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                                                .add(jLabel5, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                                .add(certificateSex, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                                        .add(GroupLayout.TRAILING, jlUsedNum, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                        .add(GroupLayout.TRAILING, certificateType, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Ticket-information section, built like jPanel1 but with eleven field rows. Its 219
        // preferred height is replaced by the fixed 384 set in the outer layout.
        jPanel2.setBackground(new Color(237, 247, 249));
        jPanel2.setBorder(BorderFactory.createEtchedBorder());
        jPanel2.setPreferredSize(new Dimension(807, 219));

        jLabel10.setFont(new Font("宋体", 1, 14));
        jLabel10.setForeground(new Color(0, 39, 80));
        jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel10.setText("发行状态：");

        jLabel11.setFont(new Font("宋体", 1, 14));
        jLabel11.setForeground(new Color(0, 39, 80));
        jLabel11.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel11.setText("票卡类型：");

        jLabel12.setFont(new Font("宋体", 1, 14));
        jLabel12.setForeground(new Color(0, 39, 80));
        jLabel12.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel12.setText("票卡物理卡号：");

        jLabel14.setFont(new Font("宋体", 1, 14));
        jLabel14.setForeground(new Color(0, 39, 80));
        jLabel14.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel14.setText("票卡状态：");

        jLabel15.setFont(new Font("宋体", 1, 14));
        jLabel15.setForeground(new Color(0, 39, 80));
        jLabel15.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel15.setText("票卡逻辑卡号：");

        jLabel16.setFont(new Font("宋体", 1, 14));
        jLabel16.setForeground(new Color(0, 39, 80));
        jLabel16.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel16.setText("票卡物理类型：");

        bIssueStatus.setEditable(false);
        bIssueStatus.setFont(new Font("宋体", 0, 14));
        bIssueStatus.setForeground(new Color(0, 39, 80));

        cTicketType.setEditable(false);
        cTicketType.setFont(new Font("宋体", 0, 14));
        cTicketType.setForeground(new Color(0, 39, 80));

        cPhysicalID.setEditable(false);
        cPhysicalID.setFont(new Font("宋体", 0, 14));
        cPhysicalID.setForeground(new Color(0, 39, 80));

        bStatus.setEditable(false);
        bStatus.setFont(new Font("宋体", 0, 14));
        bStatus.setForeground(new Color(0, 39, 80));

        cLogicalID.setEditable(false);
        cLogicalID.setFont(new Font("宋体", 0, 14));
        cLogicalID.setForeground(new Color(0, 39, 80));

        bCharacter.setEditable(false);
        bCharacter.setFont(new Font("宋体", 0, 14));
        bCharacter.setForeground(new Color(0, 39, 80));

        jLabel18.setFont(new Font("宋体", 1, 14));
        jLabel18.setForeground(new Color(0, 39, 80));
        jLabel18.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel18.setText("制票日期：");

        cIssueDate.setEditable(false);
        cIssueDate.setFont(new Font("宋体", 0, 14));
        cIssueDate.setForeground(new Color(0, 39, 80));

        jLabel19.setFont(new Font("宋体", 1, 14));
        jLabel19.setForeground(new Color(0, 39, 80));
        jLabel19.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel19.setText("交易计数：");

        tradeCount.setEditable(false);
        tradeCount.setFont(new Font("宋体", 0, 14));
        tradeCount.setForeground(new Color(0, 39, 80));

        jLabel20.setFont(new Font("宋体", 1, 14));
        jLabel20.setForeground(new Color(0, 39, 80));
        jLabel20.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel20.setText("余额（分）：");

        lBalance.setEditable(false);
        lBalance.setFont(new Font("宋体", 0, 14));
        lBalance.setForeground(new Color(0, 39, 80));

        jLabel21.setFont(new Font("宋体", 1, 14));
        jLabel21.setForeground(new Color(0, 39, 80));
        jLabel21.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel21.setText("押金：");

        lDeposite.setEditable(false);
        lDeposite.setFont(new Font("宋体", 0, 14));
        lDeposite.setForeground(new Color(0, 39, 80));

        jLabel22.setFont(new Font("宋体", 1, 14));
        jLabel22.setForeground(new Color(0, 39, 80));
        jLabel22.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel22.setText("线路：");

        cLine.setEditable(false);
        cLine.setFont(new Font("宋体", 0, 14));
        cLine.setForeground(new Color(0, 39, 80));

        jLabel23.setFont(new Font("宋体", 1, 14));
        jLabel23.setForeground(new Color(0, 39, 80));
        jLabel23.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel23.setText("站点：");

        cStationNo.setEditable(false);
        cStationNo.setFont(new Font("宋体", 0, 14));
        cStationNo.setForeground(new Color(0, 39, 80));

        jLabel24.setFont(new Font("宋体", 1, 14));
        jLabel24.setForeground(new Color(0, 39, 80));
        jLabel24.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel24.setText("物理有效开始时间：");

        cStartExpire.setEditable(false);
        cStartExpire.setFont(new Font("宋体", 0, 14));
        cStartExpire.setForeground(new Color(0, 39, 80));
        cStartExpire.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cStartExpireActionPerformed(evt);
            }
        });

        jLabel25.setFont(new Font("宋体", 1, 14));
        jLabel25.setForeground(new Color(0, 39, 80));
        jLabel25.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel25.setText("物理有效结束时间：");

        cEndExpire.setEditable(false);
        cEndExpire.setFont(new Font("宋体", 0, 14));
        cEndExpire.setForeground(new Color(0, 39, 80));

        jLabel26.setFont(new Font("宋体", 1, 14));
        jLabel26.setForeground(new Color(0, 39, 80));
        jLabel26.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel26.setText("逻辑有效开始时间：");

        cDateStart.setEditable(false);
        cDateStart.setFont(new Font("宋体", 0, 14));
        cDateStart.setForeground(new Color(0, 39, 80));
        cDateStart.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cDateStartActionPerformed(evt);
            }
        });

        jLabel27.setFont(new Font("宋体", 1, 14));
        jLabel27.setForeground(new Color(0, 39, 80));
        jLabel27.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel27.setText("逻辑有效结束时间：");

        cDateEnd.setEditable(false);
        cDateEnd.setFont(new Font("宋体", 0, 14));
        cDateEnd.setForeground(new Color(0, 39, 80));

        jLabel28.setFont(new Font("宋体", 1, 14));
        jLabel28.setForeground(new Color(0, 39, 80));
        jLabel28.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel28.setText("多日票有效天数：");

        bEffectDay.setEditable(false);
        bEffectDay.setFont(new Font("宋体", 0, 14));
        bEffectDay.setForeground(new Color(0, 39, 80));

        jLabel29.setFont(new Font("宋体", 1, 14));
        jLabel29.setForeground(new Color(0, 39, 80));
        jLabel29.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel29.setText("限制进站线路：");

        cLimitEntryLine.setEditable(false);
        cLimitEntryLine.setFont(new Font("宋体", 0, 14));
        cLimitEntryLine.setForeground(new Color(0, 39, 80));

        jLabel30.setFont(new Font("宋体", 1, 14));
        jLabel30.setForeground(new Color(0, 39, 80));
        jLabel30.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel30.setText("限制进站站点：");

        cLimitEntryStation.setEditable(false);
        cLimitEntryStation.setFont(new Font("宋体", 0, 14));
        cLimitEntryStation.setForeground(new Color(0, 39, 80));

        jLabel31.setFont(new Font("宋体", 1, 14));
        jLabel31.setForeground(new Color(0, 39, 80));
        jLabel31.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel31.setText("限制出站线路：");

        cLimitExitLine.setEditable(false);
        cLimitExitLine.setFont(new Font("宋体", 0, 14));
        cLimitExitLine.setForeground(new Color(0, 39, 80));

        jLabel32.setFont(new Font("宋体", 1, 14));
        jLabel32.setForeground(new Color(0, 39, 80));
        jLabel32.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel32.setText("限制出站站点：");

        cLimitExitStation.setEditable(false);
        cLimitExitStation.setFont(new Font("宋体", 0, 14));
        cLimitExitStation.setForeground(new Color(0, 39, 80));

        jLabel33.setFont(new Font("宋体", 1, 14));
        jLabel33.setForeground(new Color(0, 39, 80));
        jLabel33.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel33.setText(" 限制模式：");

        cLimitMode.setEditable(false);
        cLimitMode.setFont(new Font("宋体", 0, 14));
        cLimitMode.setForeground(new Color(0, 39, 80));

        jTextField4.setEditable(false);
        jTextField4.setBackground(new Color(185, 227, 241));
        jTextField4.setFont(new Font("宋体", 1, 15));
        jTextField4.setForeground(new Color(94, 55, 16));
        jTextField4.setText("   票卡信息");
        jTextField4.setAlignmentX(0.0F);
        jTextField4.setAlignmentY(0.0F);
        jTextField4.setBorder(null);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // The order of these horizontal sequences does not set row order; rows appear top to
        // bottom as listed in setVerticalGroup. The physical-ID row listed first here is therefore
        // drawn third. Most rows repeat the 150/10/205/20/130/10/205 pattern of jPanel1. Small
        // variations include an 18-pixel gap in the issue-status row and 146- and 140-pixel labels
        // in the two validity rows.
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel2Layout.createSequentialGroup()
                                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(jPanel2Layout.createSequentialGroup()
                                                .add(10, 10, 10)
                                                .add(jLabel12, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                                .add(10, 10, 10)
                                                .add(cPhysicalID, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE)
                                                .add(20, 20, 20)
                                                .add(jLabel16, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                                                .add(10, 10, 10)
                                                .add(bCharacter, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE))
                                        .add(jPanel2Layout.createSequentialGroup()
                                                .addContainerGap()
                                                .add(jLabel10, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                                .add(10, 10, 10)
                                                .add(bIssueStatus, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE)
                                                .add(18, 18, 18)
                                                .add(jLabel14, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                                                .add(10, 10, 10)
                                                .add(bStatus, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE))
                                        .add(jPanel2Layout.createSequentialGroup()
                                                .addContainerGap()
                                                .add(jLabel11, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                                .add(10, 10, 10)
                                                .add(cTicketType, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE)
                                                .add(20, 20, 20)
                                                .add(jLabel15, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                                                .add(10, 10, 10)
                                                .add(cLogicalID, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE))
                                        .add(jPanel2Layout.createSequentialGroup()
                                                .addContainerGap()
                                                .add(jLabel18, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                                .add(10, 10, 10)
                                                .add(cIssueDate, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE)
                                                .add(20, 20, 20)
                                                .add(jLabel19, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                                                .add(10, 10, 10)
                                                .add(tradeCount, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE))
                                        .add(jPanel2Layout.createSequentialGroup()
                                                .addContainerGap()
                                                .add(jLabel20, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                                .add(10, 10, 10)
                                                .add(lBalance, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE)
                                                .add(20, 20, 20)
                                                .add(jLabel21, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                                                .add(10, 10, 10)
                                                .add(lDeposite, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE))
                                        .add(jPanel2Layout.createSequentialGroup()
                                                .addContainerGap()
                                                .add(jLabel22, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                                .add(10, 10, 10)
                                                .add(cLine, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE)
                                                .add(20, 20, 20)
                                                .add(jLabel23, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                                                .add(10, 10, 10)
                                                .add(cStationNo, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE))
                                        .add(jPanel2Layout.createSequentialGroup()
                                                .addContainerGap()
                                                .add(jLabel24, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                                .add(10, 10, 10)
                                                .add(cStartExpire, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.RELATED)
                                                .add(jLabel25, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE)
                                                .add(10, 10, 10)
                                                .add(cEndExpire, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE))
                                        .add(jPanel2Layout.createSequentialGroup()
                                                .addContainerGap()
                                                .add(jLabel26, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                                .add(10, 10, 10)
                                                .add(cDateStart, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.UNRELATED)
                                                .add(jLabel27, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                                                .add(10, 10, 10)
                                                .add(cDateEnd, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE))
                                        .add(jPanel2Layout.createSequentialGroup()
                                                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                                                        .add(jPanel2Layout.createSequentialGroup()
                                                                .addContainerGap()
                                                                .add(jLabel28, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(LayoutStyle.UNRELATED)
                                                                .add(bEffectDay, GroupLayout.PREFERRED_SIZE, 207, GroupLayout.PREFERRED_SIZE))
                                                        .add(jPanel2Layout.createSequentialGroup()
                                                                .add(32, 32, 32)
                                                                .add(jLabel29, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(LayoutStyle.UNRELATED)
                                                                .add(cLimitEntryLine, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE)))
                                                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING, false)
                                                        .add(jPanel2Layout.createSequentialGroup()
                                                                .add(20, 20, 20)
                                                                .add(jLabel33, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                                                                .add(10, 10, 10)
                                                                .add(cLimitMode, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE))
                                                        .add(GroupLayout.TRAILING, jPanel2Layout.createSequentialGroup()
                                                                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                .add(jLabel30, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE)
                                                                .add(10, 10, 10)
                                                                .add(cLimitEntryStation, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE)
                                                                .add(2, 2, 2))))
                                        .add(jPanel2Layout.createSequentialGroup()
                                                .add(32, 32, 32)
                                                .add(jLabel31, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                                                .add(10, 10, 10)
                                                .add(cLimitExitLine, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE))
                                        .add(GroupLayout.TRAILING, jPanel2Layout.createSequentialGroup()
                                                .add(jLabel32, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                                .add(10, 10, 10)
                                                .add(cLimitExitStation, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE)
                                                .add(2, 2, 2)))
                                .addContainerGap(46, Short.MAX_VALUE))
                        .add(jTextField4)

        );
        // Vertical order after the header: issue and card status, ticket type and logical number,
        // physical number and physical type, issue date and trade count, balance and deposit, line
        // and station, physical validity, logical validity, effective days with limit mode, entry
        // limits, then exit limits. Each row is 25 pixels high. An unrelated gap separates the
        // validity rows from the limit rows.
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(GroupLayout.TRAILING, jPanel2Layout.createSequentialGroup()
                                .add(jTextField4, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)

                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(jLabel10, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                        .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                                                .add(bIssueStatus, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                                .add(jLabel14, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                                .add(bStatus, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(jLabel11, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                        .add(cTicketType, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                        .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                                                .add(jLabel15, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                                .add(cLogicalID, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(GroupLayout.TRAILING, jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                                                .add(jLabel12, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                                .add(cPhysicalID, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                                        .add(GroupLayout.TRAILING, jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                                                .add(jLabel16, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                                .add(bCharacter, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(GroupLayout.TRAILING, jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                                                .add(jLabel18, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                                .add(cIssueDate, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                                        .add(GroupLayout.TRAILING, jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                                                .add(jLabel19, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                                .add(tradeCount, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(GroupLayout.TRAILING, jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                                                .add(jLabel20, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                                .add(lBalance, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                                        .add(GroupLayout.TRAILING, jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                                                .add(jLabel21, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                                .add(lDeposite, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(GroupLayout.TRAILING, jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                                                .add(jLabel22, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                                .add(cLine, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                                        .add(GroupLayout.TRAILING, jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                                                .add(jLabel23, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                                .add(cStationNo, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(GroupLayout.TRAILING, jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                                                .add(jLabel24, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                                .add(cStartExpire, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                                        .add(GroupLayout.TRAILING, jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                                                .add(jLabel25, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                                .add(cEndExpire, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(GroupLayout.TRAILING, jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                                                .add(jLabel26, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                                .add(cDateStart, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                                        .add(GroupLayout.TRAILING, jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                                                .add(jLabel27, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                                .add(cDateEnd, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)))
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                                                .add(jLabel33, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                                .add(cLimitMode, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                                        .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                                                .add(jLabel28, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                                .add(GroupLayout.TRAILING, bEffectDay, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                                                .add(jLabel29, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                                .add(cLimitEntryLine, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                                        .add(jLabel30, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                        .add(cLimitEntryStation, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                                                .add(jLabel31, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                                .add(cLimitExitLine, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                                        .add(jLabel32, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                        .add(cLimitExitStation, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Cancel stops continuous reading through cancelAction. It starts disabled, and
        // setReadMoreCardStatus is the only place that enables it, which happens when a loop
        // begins.
        cancelButton.setFont(new Font("宋体", 1, 14));
        cancelButton.setText("取消");
        cancelButton.setEnabled(false);
        cancelButton.setName("cancelButton");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelAllAction(evt);
            }
        });

        isContinueCheck.setBackground(new Color(254, 254, 254));
        isContinueCheck.setFont(new Font("宋体", 1, 14));
        isContinueCheck.setForeground(new Color(0, 39, 80));
        // Selected by default, so pressing read starts the continuous loop unless the user unticks
        // this box first. It is disabled while the loop runs.
        isContinueCheck.setSelected(true);
        isContinueCheck.setText("连续读卡");
        isContinueCheck.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                isContinueCheckActionPerformed(evt);
            }
        });

        // Read starts a single read or a continuous loop through readCard. It stays disabled until
        // openPort succeeds and while a loop is running.
        readCardButton.setFont(new Font("宋体", 1, 14));
        readCardButton.setText("读卡");
        readCardButton.setEnabled(false);
        readCardButton.setName("btCmtReadCard");
        readCardButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                readCardAction(evt);
            }
        });

        jLabel6.setFont(new Font("宋体", 1, 14));
        jLabel6.setForeground(new Color(0, 39, 80));
        jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel6.setText("串口号:");

        // Editable, so the user can type a port other than the configured one. checkPort validates
        // whatever text is selected when the port is opened.
        portListCbox.setEditable(true);
        portListCbox.setFont(new Font("宋体", 1, 14));
        portListCbox.setForeground(new Color(0, 39, 80));

        // One button both opens and closes the port. Its text switches between 打开 and 关闭 in
        // setPortOpenStatus and setPortCloseStatus, but openPortAction chooses the action from
        // portStatus, not from the text.
        openPortButton.setFont(new Font("宋体", 1, 14));
        openPortButton.setText("打开");
        openPortButton.setName("btCmtReadCard");
        openPortButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                openPortAction(evt);
            }
        });

        // The two sections share one non-resizing parallel group, so they get the same width with
        // a preferred 792. The control row below holds the port label at 83, the port box at 115,
        // then open, read and cancel buttons of 85 each, separated by gaps of 25, 91, 36 and 18
        // before the checkbox.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(layout.createSequentialGroup()
                                .add(layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(layout.createSequentialGroup()
                                                .addContainerGap()
                                                .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                                                        .add(jPanel1, GroupLayout.DEFAULT_SIZE, 792, Short.MAX_VALUE)
                                                        .add(jPanel2, GroupLayout.DEFAULT_SIZE, 792, Short.MAX_VALUE)))
                                        .add(layout.createSequentialGroup()
                                                .add(31, 31, 31)
                                                .add(jLabel6, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.UNRELATED)
                                                .add(portListCbox, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)
                                                .add(25, 25, 25)
                                                .add(openPortButton, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                                                .add(91, 91, 91)
                                                .add(readCardButton, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                                                .add(36, 36, 36)
                                                .add(cancelButton, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                                                .add(18, 18, 18)
                                                .add(isContinueCheck)))
                                .addContainerGap(43, Short.MAX_VALUE))
        );
        // Vertically jPanel1 is fixed at 132 and jPanel2 at 384, followed by an 18-pixel gap and
        // the control row. In that row the 36-high buttons, label, box and checkbox align on their
        // text baseline.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                                .addContainerGap()
                                .add(jPanel1, GroupLayout.PREFERRED_SIZE, 132, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jPanel2, GroupLayout.PREFERRED_SIZE, 384, GroupLayout.PREFERRED_SIZE)
                                .add(18, 18, 18)
                                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(cancelButton, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                                        .add(readCardButton, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                                        .add(jLabel6)
                                        .add(portListCbox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .add(openPortButton, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                                        .add(isContinueCheck))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>

    /**
     * Cancel button handler; the event object is ignored and the work is done by cancelAction.
     */
    private void cancelAllAction(ActionEvent evt) {
        cancelAction();
    }

    private void readCardAction(ActionEvent evt) {
        readCard();
    }

    /**
     * Toggles the port: it opens when portStatus is false and closes otherwise. closePort itself
     * refuses to act while a continuous read is running.
     */
    private void openPortAction(ActionEvent evt) {

        if (!portStatus) {
            openPort();
        } else {
            closePort();
        }

    }

    private void isContinueCheckActionPerformed(ActionEvent evt) {
    }

    private void certificateNameActionPerformed(ActionEvent evt) {
    }

    private void cStartExpireActionPerformed(ActionEvent evt) {
    }

    private void cDateStartActionPerformed(ActionEvent evt) {
    }

    /**
     * Picks the mode from the checkbox at the moment of the press. Continuous mode first locks the
     * buttons and then starts the loop thread. Single mode calls doRead directly on the event
     * thread and leaves the buttons unchanged.
     */
    private void readCard() {

        if (isContinueCheck.isSelected()) {
            setReadMoreCardStatus();
            readCardThread();
        } else {
            doRead();
        }

    }

    /**
     * Button state for a running loop. Read is disabled so a second loop cannot start, cancel is
     * enabled, and the checkbox is locked so the mode cannot change in the middle of a loop.
     */
    private void setReadMoreCardStatus() {
        readCardButton.setEnabled(false);
        cancelButton.setEnabled(true);
        isContinueCheck.setEnabled(false);
    }

    /**
     * Starts a new thread for each continuous read session. The anonymous Thread subclass can call
     * sleep directly because it inherits Thread.sleep.
     */
    private void readCardThread() {
        Thread th = new Thread() {

            @Override
            public void run() {
                // IS_READING is checked only at the top of each pass. After a cancel, the current
                // doRead and the 500 ms sleep still finish before the loop ends.
                while (IS_READING) {

                    // Ends the session when the box is unticked. The user cannot untick it while
                    // the loop runs, because setReadMoreCardStatus disables it.
                    if (!isContinueCheck.isSelected()) {
                        cancelAction();
                    }

                    // Each pass does a full read, filling the fields on success or blanking them
                    // and showing a prompt on failure. The display therefore follows whichever
                    // card the reader currently returns.
                    doRead();
                    try {
                        // Any exception from the pause is logged and the loop continues, so an
                        // interrupt does not end the session; ending it still depends on
                        // IS_READING.
                        sleep(SLEEP_TIME);
                    } catch (Exception ex) {
                        logger.error(ex);
                    }
                }
                // Cleared only after the loop has exited. This is the signal cancelAction polls
                // for before it re-enables the buttons.
                IS_READ_THREAD_RUNNING = false;

            }
        };
        // Both flags are raised before the thread starts, so a cancel pressed at once still stops
        // the loop. From then until the loop exits, closePort refuses to close the port and
        // cancelAction keeps waiting.
        IS_READING = true;
        IS_READ_THREAD_RUNNING = true;
        th.start();
    }

    /**
     * Performs one read through rwDeviceService, which openPort must have assigned. The result
     * takes one of three paths. An RwJniException and an unsuccessful result both blank every
     * field, show a message and return; a success fills the fields.
     */
    private void doRead() {
        CallResult callResult = null;
        try {
            // The null argument is passed straight to the service; no per-read parameters are
            // built here.
            callResult = rwDeviceService.readCard(null);
        } catch (RwJniException ex) {
            // Blanking first means a failed read never leaves the previous card's data on screen
            // beside an error.
            clearReadCardInfo();
            MessageShowUtil.alertErrorMsg("读卡异常," + ex.getMessage());
            return;
        }
        // Checked before the cast below, because only a successful result is treated as carrying
        // the decoded card.
        if (!callResult.isSuccess()) {
            clearReadCardInfo();
            // The code prefix selects the message. A code such as "0201" starts with "02" and
            // shows the place-card prompt. A code such as "0101" shows the read-failure text
            // followed by the service's own message.
            if (callResult.getCode().startsWith("02")) {
                MessageShowUtil.errorOpMsg("请放票卡...");
            } else {
                MessageShowUtil.errorOpMsg("读卡失败：" + callResult.getMsg());
            }

            return;
        }
        // The success message is shown before the fields are filled.
        MessageShowUtil.infoOpMsg("票卡分析成功！");
        // A successful result carries the decoded card as its object. It is cast to AnalyzeVo and
        // passed to setReadCardInfo.
        AnalyzeVo analyzeVo = (AnalyzeVo) callResult.getObj();
        setReadCardInfo(analyzeVo);

    }

    /**
     * Copies one decoded card into the fields. Codes are trimmed and translated through the
     * AppConstant lookup tables by PubUtil.getMapString. Identifiers, dates and counters are shown
     * as stored. Only the ticket type is checked for null, so the other string getters must return
     * non-null values. A null would throw part way through and leave the earlier fields filled.
     */
    private void setReadCardInfo(AnalyzeVo analyzeVo) {
        // Issue status and card status are each translated through their own table, ISSUE_STATUS
        // and TICKET_STATUS.
        bIssueStatus.setText(PubUtil.getMapString(AppConstant.ISSUE_STATUS, analyzeVo.getbIssueStatus().trim()));

        bStatus.setText(PubUtil.getMapString(AppConstant.TICKET_STATUS, analyzeVo.getbStatus().trim()));
        // Only the first two characters of the trimmed ticket type are used as the lookup key. For
        // example, "0601" looks up "06". A value shorter than two characters empties this field.
        if (analyzeVo.getcTicketType() != null && analyzeVo.getcTicketType().trim().length() > 1) {
            cTicketType.setText(PubUtil.getMapString(AppConstant.TICKET_TYPE, analyzeVo.getcTicketType().trim().substring(0, 2)));
        } else {
            cTicketType.setText("");
        }

        // Logical and physical card numbers are shown as trimmed text, with no lookup.
        cLogicalID.setText(analyzeVo.getcLogicalID().trim());
        cPhysicalID.setText(analyzeVo.getcPhysicalID().trim());
        bCharacter.setText(PubUtil.getMapString(AppConstant.PHY_CHARACTER, analyzeVo.getbCharacter().trim()));
        cIssueDate.setText(analyzeVo.getcIssueDate().trim());
        // Numeric values become text by concatenation with an empty string and are shown
        // unconverted. A balance of 1500 appears as "1500", in the unit named by the balance
        // label.
        tradeCount.setText(analyzeVo.getTradeCount() + "");
        lBalance.setText(analyzeVo.getlBalance() + "");
        lDeposite.setText(analyzeVo.getlDeposite() + "");

        // The card's line and station use the C_LINE and C_STATION_NO tables. The entry and exit
        // limits further down reuse the same two tables.
        cLine.setText(PubUtil.getMapString(AppConstant.C_LINE, analyzeVo.getcLine().trim()));
        cStationNo.setText(PubUtil.getMapString(AppConstant.C_STATION_NO, analyzeVo.getcStationNo().trim()));
        // token cards carry no physical validity period
        if (Validator.contain(AppConstant.CARD_TYPE_TOKEN, analyzeVo.getcTicketType().trim())) {
            // For token cards the two labels are disabled as well as the fields cleared, and the
            // else branch enables them again. Without that, a token read would leave them greyed
            // out for the next non-token card. clearReadCardInfo does not change label state.
            cStartExpire.setText("");
            jLabel24.setEnabled(false);
            cEndExpire.setText("");
            jLabel25.setEnabled(false);
        } else {
            cStartExpire.setText(analyzeVo.getcStartExpire().trim());
            jLabel24.setEnabled(true);
            cEndExpire.setText(analyzeVo.getcEndExpire().trim());
            jLabel25.setEnabled(true);
        }

        // Logical validity dates and the multi-day effective days are shown as trimmed text for
        // every card type.
        cDateStart.setText(analyzeVo.getcDateStart().trim());
        cDateEnd.setText(analyzeVo.getcDateEnd().trim());
        bEffectDay.setText(analyzeVo.getbEffectDay().trim());

        // Entry and exit limits are translated through the same line and station tables as the
        // card's own line and station. The limit mode has its own C_LIMIT_MODE table.
        cLimitEntryLine.setText(PubUtil.getMapString(AppConstant.C_LINE, analyzeVo.getcLimitEntryLine().trim()));
        cLimitEntryStation.setText(PubUtil.getMapString(AppConstant.C_STATION_NO, analyzeVo.getcLimitEntryStation().trim()));
        cLimitExitLine.setText(PubUtil.getMapString(AppConstant.C_LINE, analyzeVo.getcLimitExitLine().trim()));
        cLimitExitStation.setText(PubUtil.getMapString(AppConstant.C_STATION_NO, analyzeVo.getcLimitExitStation().trim()));
        cLimitMode.setText(PubUtil.getMapString(AppConstant.C_LIMIT_MODE, analyzeVo.getcLimitMode().trim()));

        // Holder data: the company flag, metro flag, certificate type and sex each go through
        // their own table. Name and certificate number are shown as trimmed text.
        certificateIscompany.setText(PubUtil.getMapString(AppConstant.CERTIFICATE_ISCOMPANY, analyzeVo.getCertificateIscompany().trim()));
        certificateIsmetro.setText(PubUtil.getMapString(AppConstant.CERTIFICATE_ISMETRO, analyzeVo.getCertificateIsmetro().trim()));
        certificateName.setText(analyzeVo.getCertificateName().trim());
        certificateCode.setText(analyzeVo.getCertificateCode().trim());
        certificateType.setText(PubUtil.getMapString(AppConstant.CERTIFICATE_TYPE, analyzeVo.getCertificateType().trim()));
        certificateSex.setText(PubUtil.getMapString(AppConstant.CERTIFICATE_SEX, analyzeVo.getCertificateSex().trim()));

    }

    /**
     * Blanks every value field that setReadCardInfo writes, in both sections. The two section
     * headers and the enabled state of the physical-validity labels are left unchanged.
     */
    private void clearReadCardInfo() {
        bIssueStatus.setText("");
        bStatus.setText("");
        cTicketType.setText("");
        cLogicalID.setText("");
        cPhysicalID.setText("");
        bCharacter.setText("");
        cIssueDate.setText("");
        tradeCount.setText("");
        lBalance.setText("");
        lDeposite.setText("");

        cLine.setText("");
        cStationNo.setText("");

        cStartExpire.setText("");
        cEndExpire.setText("");

        cDateStart.setText("");
        cDateEnd.setText("");
        bEffectDay.setText("");

        cLimitEntryLine.setText("");
        cLimitEntryStation.setText("");
        cLimitExitLine.setText("");
        cLimitExitStation.setText("");
        cLimitMode.setText("");

        certificateIscompany.setText("");
        certificateIsmetro.setText("");
        certificateName.setText("");
        certificateCode.setText("");
        certificateType.setText("");
        certificateSex.setText("");

    }

    /**
     * Stops continuous reading and restores the idle buttons. It disables cancel at once, lowers
     * IS_READING, then blocks until the loop thread reports that it has finished. When no loop is
     * running the wait ends immediately, because IS_READ_THREAD_RUNNING is already false.
     */
    private void cancelAction() {
        cancelButton.setEnabled(false);
        IS_READING = false;
        // wait for the reading thread to finish
        while (IS_READ_THREAD_RUNNING) {
            try {
                // Polls every 100 ms. The wait can last up to one read plus the 500 ms pause,
                // since the loop finishes its current pass first. An interrupt is logged and
                // polling continues.
                Thread.sleep(100L);
            } catch (InterruptedException ex) {
                logger.error(ex);
            }
        }

        // Re-enabled only after the thread is gone, so a new loop cannot start while the old one
        // may still call doRead.
        readCardButton.setEnabled(true);
        isContinueCheck.setEnabled(true);

    }

    /**
     * Fills the port list with exactly one entry, the ExRwPort value from the RwDevice
     * configuration section. The list is cleared first, so a repeated call does not add
     * duplicates.
     */
    private void initPortBox() {
        portListCbox.removeAllItems();
        String exPort = ConfigUtil.getConfigValue("RwDevice", "ExRwPort");
        portListCbox.addItem(exPort);
    }

    /**
     * Accepts only names made of the upper-case prefix COM followed by a number that
     * StringUtil.isInt accepts. "COM3" passes, "com3" fails the prefix test, and "COMA" fails the
     * number test. Each failure shows the same warning and returns false, so openPort stops before
     * touching the reader.
     */
    private boolean checkPort(String port) {
        if (!port.startsWith("COM")) {
            MessageShowUtil.alertWarnMsg("端口号格式不正格，应为COM加数字！");
            return false;
        }
        // The number is everything after the three-letter prefix; for example, "COM12" yields
        // "12".
        String num = port.substring(3);
        if (!StringUtil.isInt(num)) {
            MessageShowUtil.alertWarnMsg("端口号格式不正格，应为COM加数字！");
            return false;
        }
        return true;
    }

    /**
     * Opens the port typed or chosen in the combo box. getSelectedItem is used because the box is
     * editable, so typed text counts as the selection. The name is validated by checkPort and
     * stored in rwPortParam before the open attempt, and closePort later closes that same stored
     * name.
     */
    private void openPort() {
        String port = portListCbox.getSelectedItem().toString();
        if (!checkPort(port)) {
            return;
        }

        try {
            rwPortParam.setPort(port);
            CallResult callResult = null;
            // the hand-make mode already holds this port open, so share its reader service
            if (((Application) AppConstant.application).isRunHandMakeModeSameCom(port)) {
                // Takes element 0 of the application's reader-service array as the service for
                // this panel's reads.
                rwDeviceService = ((Application) AppConstant.application).getRwDeviceServices()[0];
                // No open call is made for the shared port, so success is set directly and the
                // panel goes straight to the open state.
                callResult = new CallResult(true);
            } else {
                // Otherwise the panel's own service opens the port using the full rwPortParam.
                rwDeviceService = ownRwDeviceService;
                callResult = rwDeviceService.openRwPort(rwPortParam);
            }

            // Only a successful result moves the panel into the open state. On failure portStatus
            // stays false and the read button stays disabled, although rwDeviceService has already
            // been reassigned above.
            if (callResult.isSuccess()) {
                setPortOpenStatus();
                MessageShowUtil.alertInfoMsg("打开端口成功！");
            } else {
                MessageShowUtil.alertErrorMsg("打开端口失败！");
            }
        } catch (RwJniException ex) {
            // An RwJniException is logged and shown, and the panel stays in the closed state.
            logger.error(ex);
            MessageShowUtil.alertErrorMsg("打开端口异常," + ex.getMessage());
        }
    }

    /**
     * Open-port state: portStatus is true, the toggle button reads 关闭, read is enabled, and cancel
     * stays off until a loop starts.
     */
    private void setPortOpenStatus() {
        portStatus = true;
        openPortButton.setText("关闭");
        readCardButton.setEnabled(true);
        cancelButton.setEnabled(false);
    }

    /**
     * Closed-port state, the reverse of setPortOpenStatus. With portStatus false,
     * closingEventCallBack allows the panel to close.
     */
    private void setPortCloseStatus() {
        portStatus = false;
        openPortButton.setText("打开");
        readCardButton.setEnabled(false);
        cancelButton.setEnabled(false);
    }

    /**
     * Closes the port unless a continuous read is running. When the hand-make mode still uses the
     * same port, no close call is made: the port stays open for that mode and only this panel
     * switches to the closed state.
     */
    private void closePort() {

        // Checked first, so the reader is not closed while the loop thread is still calling
        // doRead; the user must press cancel before closing.
        if (IS_READING) {
            MessageShowUtil.alertInfoMsg("正在读卡，不能关闭端口！");
            return;
        }

        try {
            CallResult callResult = null;
            // Uses the port saved by openPort rather than the combo box text, so editing the box
            // after opening does not change which port is closed.
            String port = rwPortParam.getPort();

            if (!((Application) AppConstant.application).isRunHandMakeModeSameCom(port)) {
                // callResult stays null when the port is shared, and the check below treats null
                // as success.
                callResult = rwDeviceService.closeRwPort(rwPortParam);
            }

            // A refused close or an RwJniException leaves the panel showing the port as open.
            if (callResult != null && !callResult.isSuccess()) {
                MessageShowUtil.alertErrorMsg("关闭端口失败！");
                return;
            }
            // Reached on a successful close or on a shared port. portStatus becomes false, which
            // lets closingEventCallBack allow the panel to close.
            setPortCloseStatus();
            MessageShowUtil.alertInfoMsg("关闭端口成功！");

        } catch (RwJniException ex) {
            logger.error(ex);
            MessageShowUtil.alertErrorMsg("关闭端口异常," + ex.getMessage());
        }

    }

    // Variables declaration - do not modify
    private JTextField bCharacter;
    private JTextField bEffectDay;
    private JTextField bIssueStatus;
    private JTextField bStatus;
    private JTextField cDateEnd;
    private JTextField cDateStart;
    private JTextField cEndExpire;
    private JTextField cIssueDate;
    private JTextField cLimitEntryLine;
    private JTextField cLimitEntryStation;
    private JTextField cLimitExitLine;
    private JTextField cLimitExitStation;
    private JTextField cLimitMode;
    private JTextField cLine;
    private JTextField cLogicalID;
    private JTextField cPhysicalID;
    private JTextField cStartExpire;
    private JTextField cStationNo;
    private JTextField cTicketType;
    /**
     * Enabled only while a continuous loop runs; see setReadMoreCardStatus and cancelAction.
     */
    private JButton cancelButton;
    private JTextField certificateCode;
    private JTextField certificateIscompany;
    private JTextField certificateIsmetro;
    private JTextField certificateName;
    private JTextField certificateSex;
    private JTextField certificateType;
    /**
     * Mode switch read by readCard on each press and by the loop thread on each pass.
     */
    private JCheckBox isContinueCheck;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel23;
    /**
     * jLabel24 and jLabel25 label the physical validity fields. setReadCardInfo disables them for
     * token cards and enables them otherwise.
     */
    private JLabel jLabel24;
    private JLabel jLabel25;
    private JLabel jLabel26;
    private JLabel jLabel27;
    private JLabel jLabel28;
    private JLabel jLabel29;
    private JLabel jLabel3;
    private JLabel jLabel30;
    private JLabel jLabel31;
    private JLabel jLabel32;
    private JLabel jLabel33;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel2;
    /**
     * jTextField3 and jTextField4 are the header bars of the personal and ticket sections, not
     * value fields, so clearReadCardInfo leaves them alone.
     */
    private JTextField jTextField3;
    private JTextField jTextField4;
    private JLabel jlUsedNum;
    private JTextField lBalance;
    private JTextField lDeposite;
    private JButton openPortButton;
    /**
     * Raw JComboBox of port names. initPortBox adds the configured port, and openPort reads the
     * selected item through toString.
     */
    private JComboBox portListCbox;
    private JButton readCardButton;
    private JTextField tradeCount;
    // End of variables declaration
}
