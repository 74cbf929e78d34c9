/*
 * Builds a Swing test panel for a card-handling device and turns its buttons into calls on the
 * device service. The one tab holds four groups: version query, card flow (send and move cards),
 * ticket box functions, and channel functions. Single operations run on the event thread and
 * report through message dialogs or the status text areas. Continuous sending runs on a worker
 * thread that loops send-then-move. The event thread steers that loop through the volatile pauseV
 * and stopV flags, while the worker reads and rewrites the card slot table in esBaseInfo, which
 * the service also holds.
 */
package com.seltarel.esmcs.ui.panel;

import com.seltarel.csfrm.util.MessageShowUtil;
import com.seltarel.csfrm.util.StringUtil;
import com.seltarel.csfrm.vo.CallParam;
import com.seltarel.csfrm.vo.CallResult;
import com.seltarel.esmcs.application.PKApplication;
import com.seltarel.esmcs.dll.structure.CardInf;
import com.seltarel.esmcs.env.PKAppConstant;
import com.seltarel.esmcs.exception.PkEsJniException;
import com.seltarel.esmcs.service.IPkEsDeviceService;
import com.seltarel.esmcs.service.impl.PkEsDeviceService;
import com.seltarel.esmcs.util.PKConverter;
import com.seltarel.esmcs.vo.BoxInfoVo;
import com.seltarel.esmcs.vo.BoxSensorVo;
import com.seltarel.esmcs.vo.EsBaseInfo;
import com.seltarel.esmcs.vo.LineStateVo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * IS_RUNNING, cardNo, sleepTime and addCommonPanel are not declared here, so they come from
 * DeviceCheckPanel.
 */
public class PKDeviceCheckPanel extends DeviceCheckPanel {

    private static Logger logger = Logger.getLogger(PKDeviceCheckPanel.class.getName());
    /**
     * Every hardware operation on this panel goes through this service; its calls return a
     * CallResult or throw PkEsJniException.
     */
    private IPkEsDeviceService esDeviceService;
    /**
     * Card slot table taken from the same service instance; isSendSiteHaveCard reads it, and
     * setRecvBox rewrites target sites in it before each move.
     */
    private EsBaseInfo esBaseInfo;

    /**
     * Milliseconds passed to sleepTime after each successful moveCard, so consecutive moves in the
     * continuous loop are spaced at least this far apart.
     */
    private static final int SLEEP_TIME = 200;

    /**
     * Set by the Pause button and by failures, read by the worker loop; volatile because it is
     * written on one thread and polled on another.
     */
    private volatile boolean pauseV = false;
    /**
     * Set by setStop and read in the worker loop condition; once true, the loop exits at its next
     * check, even while paused.
     */
    private volatile boolean stopV = false;

    /**
     * Creates new form PKDeviceCheckPanel
     */
    public PKDeviceCheckPanel() {

        // Assumes the global application object is a PKApplication; any other type fails here with
        // ClassCastException before the form exists.
        esDeviceService = ((PKApplication) PKAppConstant.application).getPkEsDeviceService();
        // Assumes the service is the concrete PkEsDeviceService, since only that class is asked
        // for the shared EsBaseInfo.
        esBaseInfo = ((PkEsDeviceService) esDeviceService).getEsBaseInfo();

        // tabbedPane is created inside initComponents, so this call has to run before
        // addCommonPanel receives the pane.
        initComponents();

        addCommonPanel(this.tabbedPane);

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        buttonGroup1 = new ButtonGroup();
        tabbedPane = new JTabbedPane();
        jPanel4 = new JPanel();
        jPanel11 = new JPanel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        chanelDllVersionText = new JTextField();
        boxDllVersionText = new JTextField();
        devVersionText = new JTextField();
        versionQueryButton = new JButton();
        jPanel12 = new JPanel();
        jPanel13 = new JPanel();
        box1 = new JCheckBox();
        box2 = new JCheckBox();
        box3 = new JCheckBox();
        box4 = new JCheckBox();
        box5 = new JCheckBox();
        moveCardButton = new JButton();
        pauseButton = new JButton();
        continueButton = new JButton();
        stopButton = new JButton();
        jPanel14 = new JPanel();
        sendCardButton = new JButton();
        isSendMoreCB = new JCheckBox();
        jPanel15 = new JPanel();
        resetBoxButton = new JButton();
        boxesCB = new JComboBox<>();
        unloadBoxButton = new JButton();
        checkBoxButton = new JButton();
        jScrollPane3 = new JScrollPane();
        boxesStatusArea = new JTextArea();
        jLabel9 = new JLabel();
        jPanel16 = new JPanel();
        resetZeroButton = new JButton();
        checkChanelButton = new JButton();
        resetChanelButton = new JButton();
        initChanelButton = new JButton();
        jScrollPane4 = new JScrollPane();
        chanelStatusArea = new JTextArea();

        // The fixed preferred size (845 by 589) leaves room for the 790 by 570 tab pane plus the
        // outer layout gaps set at the end of this method.
        setBackground(new Color(255, 255, 255));
        setPreferredSize(new Dimension(845, 589));

        tabbedPane.setBackground(new Color(255, 255, 255));
        tabbedPane.setForeground(new Color(94, 55, 16));
        tabbedPane.setFont(new Font("宋体", 1, 15)); // NOI18N
        tabbedPane.setOpaque(true);
        tabbedPane.setPreferredSize(new Dimension(790, 570));

        jPanel4.setBackground(new Color(237, 247, 249));
        jPanel4.setMinimumSize(new Dimension(770, 530));
        jPanel4.setPreferredSize(new Dimension(788, 538));
        // jPanel4 uses absolute positioning, so the four group panels added to it below sit at
        // fixed pixel coordinates and do not reflow when the panel is resized.
        jPanel4.setLayout(new AbsoluteLayout());

        jPanel11.setBorder(BorderFactory.createTitledBorder(null, "版本信息", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("宋体", 1, 14), new Color(94, 55, 16))); // NOI18N
        jPanel11.setOpaque(false);

        jLabel5.setFont(new Font("宋体", 1, 14)); // NOI18N
        jLabel5.setForeground(new Color(0, 39, 80));
        jLabel5.setText("通道DLL版本：");

        jLabel6.setFont(new Font("宋体", 1, 14)); // NOI18N
        jLabel6.setForeground(new Color(0, 39, 80));
        jLabel6.setText("票箱DLL版本：");

        jLabel7.setFont(new Font("宋体", 1, 14)); // NOI18N
        jLabel7.setForeground(new Color(0, 39, 80));
        jLabel7.setText("设备版本：");

        chanelDllVersionText.setFont(new Font("宋体", 0, 14)); // NOI18N
        chanelDllVersionText.setForeground(new Color(0, 39, 80));

        boxDllVersionText.setFont(new Font("宋体", 0, 14)); // NOI18N
        boxDllVersionText.setForeground(new Color(0, 39, 80));

        devVersionText.setFont(new Font("宋体", 0, 14)); // NOI18N
        devVersionText.setForeground(new Color(0, 39, 80));

        versionQueryButton.setBackground(new Color(255, 255, 255));
        versionQueryButton.setFont(new Font("宋体", 1, 14)); // NOI18N
        versionQueryButton.setText("查询");
        versionQueryButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // Each button listener only forwards to a matching *Action method, which in turn
                // calls the method that does the device work.
                queryVersionAction(evt);
            }
        });

        GroupLayout jPanel11Layout = new GroupLayout(jPanel11);
        jPanel11.setLayout(jPanel11Layout);
        jPanel11Layout.setHorizontalGroup(jPanel11Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel11Layout.createSequentialGroup()
                .add(4, 4, 4)
                .add(jLabel5)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(chanelDllVersionText, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                .add(10, 10, 10)
                .add(jLabel6)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(boxDllVersionText, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jLabel7)
                .add(6, 6, 6)
                .add(devVersionText, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(versionQueryButton)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel11Layout.setVerticalGroup(jPanel11Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel11Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel11Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel5)
                    .add(chanelDllVersionText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel6)
                    .add(boxDllVersionText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel7)
                    .add(devVersionText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(versionQueryButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Version group at x=10, y=0, 760 wide and 67 high, spanning the top of the tab.
        jPanel4.add(jPanel11, new AbsoluteConstraints(10, 0, 760, 67));

        jPanel12.setBorder(BorderFactory.createTitledBorder(null, "流程检测", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("宋体", 1, 14), new Color(94, 55, 16))); // NOI18N
        jPanel12.setOpaque(false);

        jPanel13.setBorder(BorderFactory.createTitledBorder(null, "走卡", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("宋体", 1, 14), new Color(94, 55, 16))); // NOI18N
        jPanel13.setOpaque(false);

        box1.setFont(new Font("宋体", 1, 14)); // NOI18N
        box1.setForeground(new Color(0, 39, 80));
        // The five box check boxes pick which boxes receive moved cards; getTicketBox turns the
        // checked ones into target site numbers, and nothing else here reads them.
        box1.setText("1号票箱");
        box1.setOpaque(false);

        box2.setFont(new Font("宋体", 1, 14)); // NOI18N
        box2.setForeground(new Color(0, 39, 80));
        box2.setText("2号票箱");
        box2.setOpaque(false);

        box3.setFont(new Font("宋体", 1, 14)); // NOI18N
        box3.setForeground(new Color(0, 39, 80));
        box3.setText("3号票箱");
        box3.setOpaque(false);

        box4.setFont(new Font("宋体", 1, 14)); // NOI18N
        box4.setForeground(new Color(0, 39, 80));
        box4.setText("4号票箱");
        box4.setOpaque(false);

        box5.setFont(new Font("宋体", 1, 14)); // NOI18N
        box5.setForeground(new Color(0, 39, 80));
        box5.setText("5号票箱");
        box5.setOpaque(false);

        moveCardButton.setFont(new Font("宋体", 1, 14)); // NOI18N
        moveCardButton.setText("走卡");
        moveCardButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                moveCardAction(evt);
            }
        });

        pauseButton.setFont(new Font("宋体", 1, 14)); // NOI18N
        pauseButton.setText("暂停");
        // Pause, Continue and Stop start disabled; sendCardMore enables Pause, and setPause,
        // setContinue and setStop switch the three after that.
        pauseButton.setEnabled(false);
        pauseButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                pauseAction(evt);
            }
        });

        continueButton.setFont(new Font("宋体", 1, 14)); // NOI18N
        continueButton.setText("继续");
        continueButton.setEnabled(false);
        continueButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                continueAction(evt);
            }
        });

        stopButton.setFont(new Font("宋体", 1, 14)); // NOI18N
        stopButton.setText("停止");
        stopButton.setEnabled(false);
        stopButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                stopAction(evt);
            }
        });

        GroupLayout jPanel13Layout = new GroupLayout(jPanel13);
        jPanel13.setLayout(jPanel13Layout);
        jPanel13Layout.setHorizontalGroup(jPanel13Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel13Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel13Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(moveCardButton)
                    .add(box1))
                .add(12, 12, 12)
                .add(jPanel13Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel13Layout.createSequentialGroup()
                        .add(box2)
                        .add(8, 8, 8)
                        .add(box3))
                    .add(jPanel13Layout.createSequentialGroup()
                        .add(pauseButton)
                        .add(18, 18, 18)
                        .add(continueButton)))
                .addPreferredGap(LayoutStyle.RELATED, 6, Short.MAX_VALUE)
                .add(jPanel13Layout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(jPanel13Layout.createSequentialGroup()
                        .add(box4)
                        .addPreferredGap(LayoutStyle.RELATED, 6, Short.MAX_VALUE)
                        .add(box5))
                    .add(jPanel13Layout.createSequentialGroup()
                        .add(stopButton)
                        .add(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanel13Layout.setVerticalGroup(jPanel13Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel13Layout.createSequentialGroup()
                .add(15, 15, 15)
                .add(jPanel13Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(box1)
                    .add(box2)
                    .add(box3)
                    .add(box4)
                    .add(box5))
                .add(18, 18, 18)
                .add(jPanel13Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(moveCardButton)
                    .add(pauseButton)
                    .add(continueButton)
                    .add(stopButton))
                .addContainerGap(15, Short.MAX_VALUE))
        );

        jPanel14.setBorder(BorderFactory.createTitledBorder(null, "发卡", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("宋体", 1, 14), new Color(94, 55, 16))); // NOI18N
        jPanel14.setOpaque(false);

        sendCardButton.setFont(new Font("宋体", 1, 14)); // NOI18N
        sendCardButton.setText("发卡");
        sendCardButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                sendCardAction(evt);
            }
        });

        isSendMoreCB.setFont(new Font("宋体", 1, 14)); // NOI18N
        isSendMoreCB.setForeground(new Color(0, 39, 80));
        // Chooses between one card per click and the continuous worker loop. The loop reads this
        // box on every pass, so clearing it during a run also ends the run.
        isSendMoreCB.setText("是否连续发卡");
        isSendMoreCB.setOpaque(false);
        isSendMoreCB.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                isSendMoreCBActionPerformed(evt);
            }
        });

        GroupLayout jPanel14Layout = new GroupLayout(jPanel14);
        jPanel14.setLayout(jPanel14Layout);
        jPanel14Layout.setHorizontalGroup(jPanel14Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel14Layout.createSequentialGroup()
                .addContainerGap(26, Short.MAX_VALUE)
                .add(isSendMoreCB, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(sendCardButton)
                .add(40, 40, 40))
        );
        jPanel14Layout.setVerticalGroup(jPanel14Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel14Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel14Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(sendCardButton)
                    .add(isSendMoreCB))
                .addContainerGap(61, Short.MAX_VALUE))
        );

        GroupLayout jPanel12Layout = new GroupLayout(jPanel12);
        jPanel12.setLayout(jPanel12Layout);
        jPanel12Layout.setHorizontalGroup(jPanel12Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel12Layout.createSequentialGroup()
                .add(jPanel14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jPanel13, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(51, 51, 51))
        );
        jPanel12Layout.setVerticalGroup(jPanel12Layout.createParallelGroup(GroupLayout.TRAILING)
            .add(jPanel13, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(jPanel14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        // A height of -1 lets the flow group take its preferred height; it sits at y=73, just
        // under the version group.
        jPanel4.add(jPanel12, new AbsoluteConstraints(10, 73, 760, -1));

        jPanel15.setBorder(BorderFactory.createTitledBorder(null, "票箱功能", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("宋体", 1, 14), new Color(94, 55, 16))); // NOI18N
        jPanel15.setOpaque(false);

        resetBoxButton.setFont(new Font("宋体", 1, 14)); // NOI18N
        resetBoxButton.setText("复位");
        resetBoxButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                resetBoxAction(evt);
            }
        });

        boxesCB.setFont(new Font("宋体", 0, 14)); // NOI18N
        boxesCB.setForeground(new Color(0, 39, 80));
        // The order here is relied on elsewhere. Index 0 means all boxes and index n means box n:
        // resetBox and unloadBox pass the index as the box number, and the status display compares
        // it with the 1-based position in the result arrays.
        boxesCB.setModel(new DefaultComboBoxModel<>(new String[] { "全部", "1号票箱", "2号票箱", "3号票箱", "4号票箱", "5号票箱"}));

        unloadBoxButton.setFont(new Font("宋体", 1, 14)); // NOI18N
        unloadBoxButton.setText("拆卸");
        unloadBoxButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                unloadBoxAction(evt);
            }
        });

        checkBoxButton.setFont(new Font("宋体", 1, 14)); // NOI18N
        checkBoxButton.setText("检测状态");
        checkBoxButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                checkBoxStateAction(evt);
            }
        });

        boxesStatusArea.setColumns(20);
        boxesStatusArea.setFont(new Font("宋体", 0, 14)); // NOI18N
        boxesStatusArea.setForeground(new Color(0, 39, 80));
        boxesStatusArea.setRows(5);
        jScrollPane3.setViewportView(boxesStatusArea);

        jLabel9.setFont(new Font("宋体", 1, 14)); // NOI18N
        jLabel9.setForeground(new Color(0, 39, 80));
        jLabel9.setText("票箱：");

        GroupLayout jPanel15Layout = new GroupLayout(jPanel15);
        jPanel15.setLayout(jPanel15Layout);
        jPanel15Layout.setHorizontalGroup(jPanel15Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel15Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel15Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jScrollPane3, GroupLayout.DEFAULT_SIZE, 332, Short.MAX_VALUE)
                    .add(2, jPanel15Layout.createSequentialGroup()
                        .add(0, 0, Short.MAX_VALUE)
                        .add(jPanel15Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(2, checkBoxButton)
                            .add(2, jPanel15Layout.createSequentialGroup()
                                .add(jLabel9)
                                .add(2, 2, 2)
                                .add(boxesCB, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                                .add(18, 18, 18)
                                .add(resetBoxButton)
                                .add(18, 18, 18)
                                .add(unloadBoxButton)))))
                .addContainerGap())
        );
        jPanel15Layout.setVerticalGroup(jPanel15Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel15Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel15Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(resetBoxButton)
                    .add(boxesCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(unloadBoxButton)
                    .add(jLabel9))
                .add(18, 18, 18)
                .add(jScrollPane3, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED, 7, Short.MAX_VALUE)
                .add(checkBoxButton)
                .addContainerGap())
        );

        // Box group at x=10, y=231 with both sizes left to preference; the channel group beside it
        // starts at x=380 with a fixed 390 by 302.
        jPanel4.add(jPanel15, new AbsoluteConstraints(10, 231, -1, -1));

        jPanel16.setBorder(BorderFactory.createTitledBorder(null, "通道功能", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("宋体", 1, 14), new Color(94, 55, 16))); // NOI18N
        jPanel16.setOpaque(false);

        resetZeroButton.setFont(new Font("宋体", 1, 14)); // NOI18N
        resetZeroButton.setText("对零位");
        resetZeroButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                channelModaToZeroAction(evt);
            }
        });

        checkChanelButton.setFont(new Font("宋体", 1, 14)); // NOI18N
        checkChanelButton.setText("检测状态");
        checkChanelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                checkChanelstateAction(evt);
            }
        });

        resetChanelButton.setFont(new Font("宋体", 1, 14)); // NOI18N
        resetChanelButton.setText("复位");
        resetChanelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                resetChannelAction(evt);
            }
        });

        initChanelButton.setFont(new Font("宋体", 1, 14)); // NOI18N
        initChanelButton.setText("初始化");
        initChanelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chanelInitAction(evt);
            }
        });

        chanelStatusArea.setColumns(20);
        chanelStatusArea.setFont(new Font("宋体", 0, 14)); // NOI18N
        chanelStatusArea.setForeground(new Color(0, 39, 80));
        chanelStatusArea.setRows(5);
        jScrollPane4.setViewportView(chanelStatusArea);

        GroupLayout jPanel16Layout = new GroupLayout(jPanel16);
        jPanel16.setLayout(jPanel16Layout);
        jPanel16Layout.setHorizontalGroup(jPanel16Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel16Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel16Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel16Layout.createSequentialGroup()
                        .add(initChanelButton)
                        .add(18, 18, 18)
                        .add(resetZeroButton)
                        .add(18, 18, 18)
                        .add(resetChanelButton)
                        .add(0, 105, Short.MAX_VALUE))
                    .add(jScrollPane4)
                    .add(2, jPanel16Layout.createSequentialGroup()
                        .add(0, 0, Short.MAX_VALUE)
                        .add(checkChanelButton)))
                .addContainerGap())
        );
        jPanel16Layout.setVerticalGroup(jPanel16Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel16Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel16Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(resetChanelButton)
                    .add(initChanelButton)
                    .add(resetZeroButton))
                .add(18, 18, 18)
                .add(jScrollPane4, GroupLayout.PREFERRED_SIZE, 179, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED, 8, Short.MAX_VALUE)
                .add(checkChanelButton)
                .addContainerGap())
        );

        jPanel4.add(jPanel16, new AbsoluteConstraints(380, 231, 390, 302));

        // Only the card tab is added here; addCommonPanel is handed the same pane from the
        // constructor after this method returns.
        tabbedPane.addTab("票卡", jPanel4);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(tabbedPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(45, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(tabbedPane, GroupLayout.PREFERRED_SIZE, 575, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }

    /**
     * 查询版本信息
     *
     * @param evt
     */
    private void queryVersionAction(ActionEvent evt) {

        queryVersion();

    }

    /**
     * 发卡
     *
     * @param evt
     */
    private void sendCardAction(ActionEvent evt) {

        // Which mode runs depends on the continuous check box at the moment of the click.
        beginSendCard();
    }

    /**
     * 走卡
     *
     * @param evt
     */
    private void moveCardAction(ActionEvent evt) {

        try {
            // A manual move runs setRecvBox and the device move on the event thread, including the
            // 200 ms sleep, so the UI stalls that long.
            moveCard();

            // Reached only if moveCard returned without throwing, whether or not the move
            // succeeded; the channel is put back into pause after every manual move.
            esDeviceService.channelPause();

        } catch (Exception ex) {
            // Catches Exception because moveCard can throw both PkEsJniException and
            // InterruptedException.
            MessageShowUtil.alertErrorMsg(ex.getMessage());
            logger.error(ex);
        }

    }

    /**
     * 复位票箱
     *
     * @param evt
     */
    private void resetBoxAction(ActionEvent evt) {

        resetBox();

    }

    /**
     * 拆卸票箱
     *
     * @param evt
     */
    private void unloadBoxAction(ActionEvent evt) {

        unloadBox();

    }

    /**
     * 检测票箱状态
     *
     * @param evt
     */
    private void checkBoxStateAction(ActionEvent evt) {

        checkBoxState();
    }

    /**
     * 通道初始化
     *
     * @param evt
     */
    private void chanelInitAction(ActionEvent evt) {

        chanelInit();
    }

    /**
     * 通道对零位
     *
     * @param evt
     */
    private void channelModaToZeroAction(ActionEvent evt) {

        channelModaToZero();
    }

    /**
     * 通道复位
     *
     * @param evt
     */
    private void resetChannelAction(ActionEvent evt) {

        resetChannel();
    }

    /**
     * 检测通道状态
     *
     * @param evt
     */
    private void checkChanelstateAction(ActionEvent evt) {

        checkChanelstate();
    }

    /**
     * 设置暂停
     *
     * @param evt
     */
    private void pauseAction(ActionEvent evt) {

        // Only sets the flag and the buttons; the worker notices pauseV at the top of its next
        // pass, so a send or move already under way is finished first.
        setPause();
    }

    /**
     * 设置停止
     *
     * @param evt
     */
    private void stopAction(ActionEvent evt) {

        setStop();
    }

    /**
     * 设置继续
     *
     * @param evt
     */
    private void continueAction(ActionEvent evt) {
        setContinue();
    }


    private void isSendMoreCBActionPerformed(ActionEvent evt) {
        if (isSendMoreCB.isSelected()) {
        }
    }

    /**
     * 检测位置状态
     */
    private void checkSiteState() {
        CallResult callResult = null;
        try {
            callResult = this.esDeviceService.channelGetSiteInf(null);
            if (!callResult.isSuccess()) {
                this.chanelStatusArea.setText("执行失败：" + callResult.getMsg());
            }
            StringBuilder sb = new StringBuilder("");

            int i = 1;
            for (CardInf cardInf : this.esBaseInfo.cardInfs) {
                sb.append("i=" + i + ",当前工位：" + cardInf.CurrSite + ",目标工位" + cardInf.TagSite);
            }
            this.chanelStatusArea.setText(sb.toString());
        } catch (PkEsJniException ex) {
            logger.error(ex);
            MessageShowUtil.alertErrorMsg(ex.getMessage());

        }
    }

    /**
     * Clears both flags so that a Stop or Pause left from an earlier run does not end or freeze
     * the new one at once.
     */
    private void initFlag() {
        pauseV = false;
        stopV = false;
    }

    private void beginSendCard() {
        // Must come before either send path, since sendCardThread checks stopV and pauseV as soon
        // as it starts.
        initFlag();

        if (isSendMoreCB.isSelected()) {
            sendCardMore();
        } else {
            sendCardOne();
        }
    }

    /**
     * 多张发卡
     */
    private void sendCardMore() {

        // Send and Move stay disabled for the whole run so that no second loop or manual move can
        // drive the channel alongside the worker.
        this.sendCardButton.setEnabled(false);
        this.moveCardButton.setEnabled(false);
        this.pauseButton.setEnabled(true);
        // Set before the thread starts, so a Stop clicked early keeps Send and Move disabled until
        // the worker's finally block clears the flag.
        IS_RUNNING = true;
        new Thread() {
            @Override
            public void run() {
                sendCardThread();

            }
        }.start();
    }

    /**
     * 单张发卡
     */
    private void sendCardOne() {

        try {
        	// Takes the channel out of pause before the card is sent; this single-card path does
        	// not pause the channel again afterwards.
        	esDeviceService.channelContinue();
        	
        	if(sendCard()){
        	}
        	
        } catch (PkEsJniException ex) {
            MessageShowUtil.alertErrorMsg(ex.getMessage());
        }
    }

    /**
     * 某个位置是否有票卡
     *
     * @return
     */
    public boolean isSendSiteHaveCard() {
        // Scans exactly the first seven slots, so cardInfs must hold at least seven entries or
        // this throws ArrayIndexOutOfBoundsException.
        boolean result = false;
        for (int i = 0; i < 7; i++) {
            // The result is true as soon as any slot reports current site 1; the worker loop sends
            // a new card only when this is false.
            if (esBaseInfo.cardInfs[i].CurrSite == 1) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 发卡
     *
     * @return
     */
    private boolean sendCard() {

        CallResult callResult = null;
        CallParam callParam = new CallParam();

        try {
            // Shows the running card number before the call, so a failed attempt still shows the
            // number that will be retried.
            MessageShowUtil.infoOpMsg("发卡第" + cardNo + "张");
            // The inherited cardNo counter is the parameter handed to the device for this card.
            callParam.resetParam(cardNo);
            callResult = esDeviceService.sendCard(callParam);
            if (!callResult.isSuccess()) {
                runError(callResult);
                return false;
            }
            // Advanced only after a successful send; after a failure the next attempt reuses the
            // same number.
            cardNo++;

            return true;

        } catch (PkEsJniException ex) {
            logger.error(ex);
            MessageShowUtil.alertErrorMsg(ex.getMessage());
            return false;
        }

    }

    private void sendCardThread() {
        try {
        	//总进入总工作模式
        	esDeviceService.channelContinue();

            // Checked at the start of every pass: the loop ends when Stop sets stopV or when the
            // continuous check box is cleared, and an exception inside also ends it through the
            // catch below.
            while (isSendMoreCB.isSelected() && !stopV) {
                // While paused the thread polls every 100 ms without touching the device, until
                // Continue clears pauseV or Stop ends the loop.
                if (pauseV) {
                    Thread.sleep(100);
                    continue;
                }
                
                // A card is sent only when no slot is at site 1; otherwise the pass goes straight
                // to a move.
                if (!isSendSiteHaveCard()) {
                    if(!sendCard()){
                    	// A failed send pauses the run and skips the move; runError has already
                    	// shown the reason, and the user can press Continue to retry or Stop to
                    	// end.
                    	setPause();
                        continue;
                    }                    
                }

                // A move is tried on every pass that was not paused or that did not fail to send,
                // whether or not a card was sent first.
                if (!moveCard()) {
                	setPause();
                    continue;
                }

            }
           
        } catch (Exception ex) {
            logger.error(ex);
            // Any exception, including InterruptedException from the sleep in moveCard, ends the
            // whole run; the finally block then restores the device and the buttons.
            MessageShowUtil.alertErrorMsg(ex.getMessage());

        } finally {
            // Runs however the loop ends, including after an exception. The channel is always put
            // back into pause, IS_RUNNING is cleared, and the buttons are reset through setStop on
            // the event thread.
            try {
				// A failure to pause the channel is shown but does not stop the cleanup below.
				esDeviceService.channelPause();
			} catch (PkEsJniException ex) {
				MessageShowUtil.alertErrorMsg(ex.getMessage());
			}
            // Cleared before setStop is queued, so that queued call sees false and re-enables Send
            // and Move.
            IS_RUNNING = false;
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    setStop();
                }
            });
        }
    }

    private void runError(CallResult callResult) throws PkEsJniException {

        // The failure result must carry a Short error code in its object; any other type makes
        // this unboxing cast throw ClassCastException.
        short errCode = (short) callResult.getObj();

        String errCodeDes = "";
        // Code -22 is explained by a second query for the card run error, whose LineStateVo the
        // converter turns into text; every other code is described from the code alone.
        if (errCode == -22) {
            CallResult cardRunErrorResult = this.esDeviceService.getCardRunError(null);
            LineStateVo lineStateVo = (LineStateVo) cardRunErrorResult.getObj();
            errCodeDes = PKConverter.getLineStateError(lineStateVo);
        } else {
            errCodeDes = PKConverter.getChannelErrorCodeDes(errCode);
        }

        // The message only reports the error; callers decide to return false and pause.
        MessageShowUtil.errorOpMsg(errCodeDes);
    }

    private void setRecvBox() {

        // Rebuilt from the box check boxes on every move, so boxes checked or cleared during a run
        // take effect at the next move.
        Map<Integer, Integer> map = getTicketBox();

        //根据发卡计算
        for (int j = 0; j < 7; j++) {
            // Only slots whose current and target site are both 2 get a new target; every other
            // slot keeps its TagSite.
            if (esBaseInfo.cardInfs[j].CurrSite == 2 && esBaseInfo.cardInfs[j].TagSite == 2) {
                // Cards are spread round-robin over the chosen boxes by number. With boxes 2 and 4
                // checked the map is {0:4, 1:6}, so CardNo 3 gives (3-1)%2=0 and site 4, and
                // CardNo 4 gives 1 and site 6. The map is never empty, so size() is never zero.
                int tagSite = map.get((esBaseInfo.cardInfs[j].CardNo - 1) % map.size());
                esBaseInfo.cardInfs[j].TagSite = (byte) tagSite;
            }
        }
    }

    private boolean moveCard() throws PkEsJniException, InterruptedException {
        CallResult callResult = null;

        // Targets have to be written into esBaseInfo before the move call so the device moves
        // cards toward the chosen boxes.
        setRecvBox();

        // Passes null as the call parameter; the card data comes from the shared esBaseInfo rather
        // than from this call.
        callResult = this.esDeviceService.moveCard(null);
        if (!callResult.isSuccess()) {
            runError(callResult);
            return false;
        }

        // Runs only after a successful move; a failed move returns at once without the delay.
        sleepTime(SLEEP_TIME);
        return true;
    }

    /**
     * Called from the event thread by the Pause button and from the worker thread after a failed
     * send or move.
     */
    private void setPause() {
        this.pauseButton.setEnabled(false);
        // Continue and Stop become available only while paused, so the user can resume or end the
        // run from here.
        this.continueButton.setEnabled(true);
        this.stopButton.setEnabled(true);

        pauseV = true;
    }

    /**
     * Ends a continuous run. The thread sees stopV on its next check. Send and Move are enabled
     * only once the thread has left, so a new run never starts beside the old one.
     */
    private void setStop() {
    	
    	// Used as a reset: it sets pauseV and disables Pause, and the lines below then turn
    	// Continue and Stop off again.
    	setPause();
    	
        // Worked trace: Stop during a run finds IS_RUNNING true, so Send and Move stay disabled;
        // the worker leaves the loop, clears IS_RUNNING and queues setStop again, and that second
        // call enables them.
        this.sendCardButton.setEnabled(!IS_RUNNING);
        this.moveCardButton.setEnabled(!IS_RUNNING);
        this.continueButton.setEnabled(false);
        this.stopButton.setEnabled(false);

        stopV = true;
    }

    /**
     * Leaves Stop enabled, so the run can still be ended while it is going.
     */
    private void setContinue() {
        this.continueButton.setEnabled(false);
        this.pauseButton.setEnabled(true);

        // The worker resumes on its next 100 ms poll.
        pauseV = false;
    }

    /**
     * 获取回收票箱
     *
     * @return
     */
    private Map<Integer, Integer> getTicketBox() {

        // Keys are consecutive from 0 in the order of boxes 1 to 5, which lets setRecvBox pick an
        // entry with a plain modulo of the card number.
        Map<Integer, Integer> box = new HashMap<>();
        int j = 0;
        // Box n is stored as site n+2, so box 1 is site 3 and box 5 is site 7.
        int siteIvl = 2;
        if (this.box1.isSelected()) {
            box.put(j, 1 + siteIvl);
            j++;
        }
        if (this.box2.isSelected()) {
            box.put(j, 2 + siteIvl);
            j++;
        }
        if (this.box3.isSelected()) {
            box.put(j, 3 + siteIvl);
            j++;
        }
        if (this.box4.isSelected()) {
            box.put(j, 4 + siteIvl);
            j++;
        }
        if (this.box5.isSelected()) {
            box.put(j, 5 + siteIvl);
            j++;
        }
        // With no box checked, every card goes to box 5, site 7, which also keeps the map size
        // above zero for the modulo in setRecvBox.
        if (box.isEmpty()) {
            box.put(0, 5 + siteIvl);
        }
        return box;

    }

    /**
     * 复位票箱
     */
    private void resetBox() {
        CallParam callParam = new CallParam();
        CallResult callResult = null;
        // Index 0 is the "all" entry; any other index is used directly as the box number.
        int index = this.boxesCB.getSelectedIndex();

        try {
            if (index == 0) {
                callResult = this.esDeviceService.resetAllBox(callParam);
            } else {
                // Only the single-box call gets a parameter; resetAllBox receives an empty
                // CallParam.
                callParam.setParam(index);
                callResult = this.esDeviceService.resetOneBox(callParam);
            }

            if (!callResult.isSuccess()) {
                // A failed result shows only a fixed warning; the message carried in the result is
                // not shown.
                MessageShowUtil.alertWarnMsg("复位票箱失败");
            } else {
                MessageShowUtil.alertInfoMsg("复位票箱成功");
            }

        } catch (PkEsJniException ex) {
            logger.error(ex);
            MessageShowUtil.alertErrorMsg(ex.getMessage());
        }
    }

    /**
     * 拆卸票箱
     */
    private void unloadBox() {
        CallParam callParam = new CallParam();
        CallResult callResult = null;
        // Same index rule as resetBox: 0 unloads all boxes, n unloads box n.
        int index = this.boxesCB.getSelectedIndex();

        try {
            if (index == 0) {
                callResult = this.esDeviceService.unloadAllBox(callParam);
            } else {
                callParam.setParam(index);
                callResult = this.esDeviceService.unloadOneBox(callParam);
            }

            if (!callResult.isSuccess()) {
                MessageShowUtil.alertWarnMsg("拆卸票箱失败");
            } else {
                MessageShowUtil.alertInfoMsg("拆卸票箱成功");
            }

        } catch (PkEsJniException ex) {
            logger.error(ex);
            MessageShowUtil.alertErrorMsg(ex.getMessage());
        }
    }

    /**
     * 显示票箱状态
     *
     * @param boxInfoVoArr
     * @param msg
     */
    private void setBoxStateMsg(BoxInfoVo[] boxInfoVoArr, StringBuilder msg) {

        // Read once for the whole loop, so the text matches the selection at the moment the button
        // was pressed.
        int index = this.boxesCB.getSelectedIndex();
        int i = 0;
        for (BoxInfoVo boxInfoVo : boxInfoVoArr) {
            // Incremented before the test, so i is the 1-based box number that matches the combo
            // box indices 1 to 5.
            i++;
            if (index == 0 || index == i) {//全部
                // A run state outside the accepted set is reported as an error, and the full state
                // of that box is not examined.
                if (!isRunStateOk(boxInfoVo.getBoxRunState())) {
                    msg.append(".票箱 ").append(i).append(" 错误.\n");

                } else {
                    // Full state 3 is shown as nearly full and 2 as full; every other value counts
                    // as normal.
                    if (boxInfoVo.getBoxFullState() == 3) {
                        msg.append(".票箱 ").append(i).append(" 将满.\n");
                    } else if (boxInfoVo.getBoxFullState() == 2) {
                        msg.append(".票箱 ").append(i).append(" 已满.\n");
                    } else {
                        msg.append(".票箱 ").append(i).append(" 正常.\n");
                    }
                }
            }
        }
    }

    /**
     * 显示票箱传感器状态
     *
     * @param boxSensorVoArr
     * @param msg
     */
    private void setBoxSensorMsg(BoxSensorVo[] boxSensorVoArr, StringBuilder msg) {

        int index = this.boxesCB.getSelectedIndex();
        int j = 0;
        for (BoxSensorVo boxSensorVo : boxSensorVoArr) {
            j++;
            // Same filter as the box state text: all boxes for index 0, otherwise only the box
            // whose 1-based position equals the index.
            if (index == 0 || index == j) {//全部
                // Prints the six sensor values S1 to S6 as returned, in one line per box.
                msg.append(".票箱 ").append(j).append(" ")
                        .append(" 已满S1:").append(boxSensorVo.getS1())
                        .append(" ,将满S2:").append(boxSensorVo.getS2())
                        .append(" ,上限位S3:").append(boxSensorVo.getS3())
                        .append(" ,进票空间S4:").append(boxSensorVo.getS4())
                        .append(" ,箱锁S5:").append(boxSensorVo.getS5())
                        .append(" ,箱盖S6:").append(boxSensorVo.getS6())
                        .append(" .\n");
            }
        }
    }

    /**
     * 检测票箱状态
     */
    private void checkBoxState() {
        CallParam callParam = new CallParam();
        CallResult callResult = null;

        try {
            StringBuilder msg = new StringBuilder();
            // The box state and sensor state queries run in turn with the same empty CallParam,
            // and both sections are written even when one of them fails.
            callResult = this.esDeviceService.getAllBoxState(callParam);
            msg.append("\n票箱状态:\n");
            if (callResult.isSuccess()) {
                // The arrays come from getObj(1), while on failure the plain getObj() value is
                // printed as the reason.
                BoxInfoVo[] boxInfoVoArr = (BoxInfoVo[]) callResult.getObj(1);
                setBoxStateMsg(boxInfoVoArr, msg);
            } else {
                msg.append("...执行失败:" + callResult.getObj() + "\n");
            }

            callResult = this.esDeviceService.getBoxSensorState(callParam);
            msg.append("\n传感器状态:\n");
            if (callResult.isSuccess()) {
                BoxSensorVo[] boxSensorVoArr = (BoxSensorVo[]) callResult.getObj(1);
                setBoxSensorMsg(boxSensorVoArr, msg);
            } else {
                msg.append("...执行失败:" + callResult.getObj() + "\n");
            }

            // Replaces the whole text area, so earlier results are not kept.
            this.boxesStatusArea.setText(msg.toString());

        } catch (PkEsJniException ex) {
            logger.error(ex);
            MessageShowUtil.alertErrorMsg(ex.getMessage());
        }
    }

    /**
     * 看是正常
     *
     * @param state
     * @return
     */
    private boolean isRunStateOk(byte state) {
        // A box state counts as normal only if it equals one of the bytes in
        // PKAppConstant.BOX_RUN_STATE_OKS; an empty list would make every box an error.
        for (byte ok : PKAppConstant.BOX_RUN_STATE_OKS) {
            if (ok == state) {
                return true;
            }
        }
        return false;
    }

    /**
     * 通道初始化
     */
    private void chanelInit() {

        CallResult callResult = null;

        try {
            // Each channel command below is a single call on the event thread and shows success or
            // failure in a dialog.
            callResult = this.esDeviceService.channelInit();
            if (!callResult.isSuccess()) {
                MessageShowUtil.alertWarnMsg("通道初始化失败");
            } else {
                MessageShowUtil.alertInfoMsg("通道初始化成功");
            }

        } catch (PkEsJniException ex) {
            logger.error(ex);
            MessageShowUtil.alertErrorMsg(ex.getMessage());
        }
    }

    /**
     * 通道对零位
     */
    private void channelModaToZero() {

        CallResult callResult = null;

        try {
            callResult = this.esDeviceService.channelModaToZero();
            if (!callResult.isSuccess()) {
                MessageShowUtil.alertWarnMsg("通道对零位失败");
            } else {
                MessageShowUtil.alertInfoMsg("通道对零位成功");
            }

        } catch (PkEsJniException ex) {
            logger.error(ex);
            MessageShowUtil.alertErrorMsg(ex.getMessage());
        }
    }

    /**
     * 通道复位
     */
    private void resetChannel() {
        CallParam callParam = new CallParam();
        CallResult callResult = null;

        try {
            callResult = this.esDeviceService.resetChannel(callParam);
            if (!callResult.isSuccess()) {
                MessageShowUtil.alertWarnMsg("通道复位失败");
            } else {
                MessageShowUtil.alertInfoMsg("通道复位成功");
            }

        } catch (PkEsJniException ex) {
            logger.error(ex);
            MessageShowUtil.alertErrorMsg(ex.getMessage());
        }
    }

    /**
     * 检测通道状态
     */
    private void checkChanelstate() {

        CallResult callResult = null;
        try {

            callResult = this.esDeviceService.channelGetACCStatus();
            if (!callResult.isSuccess()) {
                // On failure the area shows the result message and the byte decoding below is
                // skipped.
                this.chanelStatusArea.setText("执行失败：" + callResult.getMsg());
                return;
            }
            // The status array must hold at least six bytes, since indices 0, 3, 4 and 5 are read;
            // bytes 1 and 2 are not shown.
            byte[] statusVal = (byte[]) callResult.getObj();

            // Shown as a raw number; the label reads 0 as start and 1 as pause.
            byte startPause = statusVal[0];

            // Each sensor byte is turned into text and reversed, so that it reads in the order the
            // labels give, from low bit to high bit.
            String sensors1To8 = StringUtil.reverse(StringUtil.getString(statusVal[3]));
            String sensors9To16 = StringUtil.reverse(StringUtil.getString(statusVal[4]));
            String sensors17To24 = StringUtil.reverse(StringUtil.getString(statusVal[5]));

            this.chanelStatusArea.setText("启动0或暂停1按钮状态:\n" + startPause
                    + "\n低位到高位表示第1到第8个传感器状态:\n" + sensors1To8
                    + "\n低位到高位表示第9到第16个传感器状态:\n" + sensors9To16
                    + "\n低位到高位表示第17到第24个传感器状态:\n" + sensors17To24 + "\n");

        } catch (PkEsJniException ex) {
            MessageShowUtil.alertErrorMsg(ex.getMessage());
            logger.error(ex);
        }
    }

    /**
     * 版本查询
     */
    private void queryVersion() {
        // Three separate queries, each with its own error handling, so a failure in one still lets
        // the other two fill their fields.
        setChanelDllVersion();
        setBoxDllVersion();
        setDevVersion();
    }

    /**
     * 设置通道DLL版本号
     */
    private void setChanelDllVersion() {
        CallResult callResult = null;

        try {
            callResult = esDeviceService.getChanelDllVersion();
            if (!callResult.isSuccess()) {
                MessageShowUtil.alertWarnMsg("获取通道DLL版本失败");
                // On failure the field keeps whatever text it had before, so a stale version can
                // stay visible.
                return;
            }
            // Shows the result object's toString, so its form depends on the type the service
            // returns.
            this.chanelDllVersionText.setText(callResult.getObj().toString());
        } catch (PkEsJniException ex) {
            MessageShowUtil.alertErrorMsg(ex.getMessage());
            logger.error(ex);
        }
    }

    /**
     * 票箱DLL版本号
     */
    private void setBoxDllVersion() {

        CallResult callResult = null;

        try {
            callResult = this.esDeviceService.getBoxDllVersion();
            if (!callResult.isSuccess()) {
                MessageShowUtil.alertWarnMsg("获取票箱DLL版本失败");
                return;
            }
            this.boxDllVersionText.setText(callResult.getObj().toString());
        } catch (PkEsJniException ex) {
            MessageShowUtil.alertErrorMsg(ex.getMessage());
            logger.error(ex);
        }
    }

    /**
     * 设置设备版本
     */
    private void setDevVersion() {
        CallResult callResult = null;

        try {
            callResult = this.esDeviceService.getDevVersion();
            if (!callResult.isSuccess()) {
                MessageShowUtil.alertWarnMsg("获取设备版本失败");
                return;
            }
            this.devVersionText.setText(callResult.getObj().toString());
        } catch (PkEsJniException ex) {
            MessageShowUtil.alertErrorMsg(ex.getMessage());
            logger.error(ex);
        }
    }

    /**
     * The five destination box choices read by getTicketBox.
     */
    private JCheckBox box1;
    private JCheckBox box2;
    private JCheckBox box3;
    private JCheckBox box4;
    private JCheckBox box5;
    private JTextField boxDllVersionText;
    /**
     * Raw JComboBox whose index carries meaning: 0 for all boxes, 1 to 5 for box n.
     */
    private JComboBox boxesCB;
    private JTextArea boxesStatusArea;
    private ButtonGroup buttonGroup1;
    private JTextField chanelDllVersionText;
    private JTextArea chanelStatusArea;
    private JButton checkBoxButton;
    private JButton checkChanelButton;
    private JButton continueButton;
    private JTextField devVersionText;
    private JButton initChanelButton;
    /**
     * Chooses continuous sending, and is read live by the worker loop.
     */
    private JCheckBox isSendMoreCB;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel9;
    private JPanel jPanel11;
    private JPanel jPanel12;
    private JPanel jPanel13;
    private JPanel jPanel14;
    private JPanel jPanel15;
    private JPanel jPanel16;
    private JPanel jPanel4;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JButton moveCardButton;
    private JButton pauseButton;
    private JButton resetBoxButton;
    private JButton resetChanelButton;
    private JButton resetZeroButton;
    private JButton sendCardButton;
    private JButton stopButton;
    private JTabbedPane tabbedPane;
    private JButton unloadBoxButton;
    private JButton versionQueryButton;

}
