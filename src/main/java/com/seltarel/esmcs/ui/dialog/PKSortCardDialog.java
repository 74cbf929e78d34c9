/*
 * Builds and drives an undecorated 1024 by 768 card sorting dialog on top of PKMakeCardDialog. The
 * operator sets sort conditions, sets up five output boxes and starts a PKSortCardThread, which is
 * given boxStateVos and siteStatusVos. initUiParam must create the widgets first, then fill the
 * order, the condition lists, the box bindings and the site status, and only then enable the run
 * button. run() passes four checks in turn before the thread starts, and setBtnStatus with
 * runingLockBox then moves the buttons between the ready, running, paused and finished states.
 * getSortConditions refills one shared SortCardCondVo from the fields on each call, and
 * writeInfoMsg, setUICurProduceOrder and setUIWriteCardProgress are the overrides that put
 * messages, counters and progress on screen.
 */
package com.seltarel.esmcs.ui.dialog;

import com.seltarel.csfrm.ui.common.JDatePicker;
import com.seltarel.csfrm.ui.common.LengthLimitDocument;
import com.seltarel.csfrm.ui.common.NumberDocument;
import com.seltarel.csfrm.util.MessageShowUtil;
import com.seltarel.csfrm.util.UIUtil;
import com.seltarel.csfrm.vo.KeyValueVo;
import com.seltarel.csfrm.vo.SelectOptionVo;
import com.seltarel.esmcs.env.AppConstant;
import com.seltarel.esmcs.thread.PKSortCardThread;
import com.seltarel.esmcs.vo.BoxStateVo;
import com.seltarel.esmcs.vo.OrderVo;
import com.seltarel.esmcs.vo.SiteStatusVo;
import com.seltarel.esmcs.vo.SortCardCondVo;
import com.seltarel.esmcs.vo.TicketTypeVo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * 【分拣卡】
 */
public class PKSortCardDialog extends PKMakeCardDialog {

    /**
     * 日志
     */
    private static Logger logger =  Logger.getLogger(PKSortCardDialog.class.getName());

    /**
     * 分拣条件
     */
    private SortCardCondVo sortCardCondVo = new SortCardCondVo();

    /**
     * No owner window is passed to the parent dialog.
     */
    public PKSortCardDialog(){
        super(null);
    }

    /**
     * Overrides the parent's setup hook. Each init step writes state that a later step or handler
     * reads: the combo contents for getSortConditions, the boxStateVos slots for the focus, reset
     * and lock code, and siteStatusVos for the thread created by run(). Reordering the steps can
     * leave one of these empty when it is first read.
     */
    @SuppressWarnings("empty-statement")
	@Override
    protected void initUiParam() {
        // initComponents must run first, because every later step reads the components it creates.
        // initBoxParam fills boxStateVos before initBtnEnable. setBtnStatus codes 1 to 5 call
        // runingLockBox, which walks that array.
        initComponents();

        // 初始化订单
        initOrderParam();
        // Fills the four condition combo boxes. It also leaves both date pickers disabled and
        // their checkboxes cleared, so a fresh dialog applies no issue date bound until the
        // operator ticks a box.
        initSortParam();
        // Binds each box's widgets into boxStateVos slots 0 to 4 and restores the defaults:
        // capacity 500, count 0, an empty status bar, the normal type for boxes 1 to 4 and the
        // invalid type for box 5.
        initBoxParam();

        // Creates siteStatusVos, which startMakeCardThread hands to the new thread together with
        // boxStateVos.
        initSiteStatus();

        // This must come last, after the box array and site status exist, so that run is enabled
        // only once a run can start.
        initBtnEnable();
    }

    /**
     * Creates and places every widget; no handler logic runs here. The root panel stacks four
     * sections from top to bottom: the run counters, the sort conditions, the five box rows with
     * the shared device buttons, and the message, control buttons and progress bar. Each listener
     * only forwards to a private handler further down. Behaviour is therefore changed in those
     * handlers, and position and appearance here.
     */
    private void initComponents() {

        box1TypeBG = new ButtonGroup();
        box2TypeBG = new ButtonGroup();
        box3TypeBG = new ButtonGroup();
        box4TypeBG = new ButtonGroup();
        box5TypeBG = new ButtonGroup();
        box5StatusBG = new ButtonGroup();
        box4StatusBG = new ButtonGroup();
        box3StatusBG = new ButtonGroup();
        box2StatusBG = new ButtonGroup();
        box1StatusBG = new ButtonGroup();
        // jPanel1 is the root panel. All four section panels created below go into it, and it
        // fills the content pane at the end of this method.
        jPanel1 = new JPanel();
        jPanel4 = new JPanel();
        jLabel20 = new JLabel();
        jLabel21 = new JLabel();
        jLabel27 = new JLabel();
        jLabel28 = new JLabel();
        jLabel17 = new JLabel();
        jLabel29 = new JLabel();
        jLabel30 = new JLabel();
        jLabel31 = new JLabel();
        cardBeginSeqTxt = new JTextField();
        issueStatusCB = new JComboBox();
        cardTypeCb = new JComboBox();
        issueBeginDateCb = new JComboBox();
        issueEndDateCb = new JComboBox();
        cardStatusCB = new JComboBox();
        isBadCb = new JComboBox();
        cardEndSeqTxt = new JTextField();
        jLabel26 = new JLabel();
        lifeBeginCycleTxt = new JTextField();
        jLabel23 = new JLabel();
        lifeEndCycleTxt = new JTextField();
        // These two checkboxes decide whether each issue date bound is applied at all. The layout
        // puts the begin checkbox just after the begin picker and the end checkbox at the right
        // end of the same row.
        issueBeginDateCk = new JCheckBox();
        issueEndDateCk = new JCheckBox();
        jPanel5 = new JPanel();
        boxAllResetBtn = new JButton();
        boxAllUnloadBtn = new JButton();
        jPanel38 = new JPanel();
        box5ResetBtn = new JButton();
        box5UnloadBtn = new JButton();
        box5TypeInvalRB = new JRadioButton();
        box5TypeNormalRB = new JRadioButton();
        // Capacity field for box 5. The operator can type in it unless runingLockBox has made it
        // read-only during a run.
        box5TotalNumTxt = new JTextField();
        jLabel47 = new JLabel();
        jLabel49 = new JLabel();
        box5CurrentNumTxt = new JTextField();
        jLabel63 = new JLabel();
        // No range is set on the box status bars in this class, so the JProgressBar default of 0
        // to 100 applies. initBoxParam puts each one back to 0.
        box5StatusPB = new JProgressBar();
        jPanel39 = new JPanel();
        box1ResetBtn = new JButton();
        box1UnloadBtn = new JButton();
        box1TypeInvalRB = new JRadioButton();
        box1TypeNormalRB = new JRadioButton();
        box1TotalNumTxt = new JTextField();
        jLabel50 = new JLabel();
        jLabel52 = new JLabel();
        box1CurrentNumTxt = new JTextField();
        box1StatusPB = new JProgressBar();
        jLabel54 = new JLabel();
        jPanel40 = new JPanel();
        box2ResetBtn = new JButton();
        box2UnloadBtn = new JButton();
        box2TypeInvalRB = new JRadioButton();
        box2TypeNormalRB = new JRadioButton();
        box2TotalNumTxt = new JTextField();
        jLabel53 = new JLabel();
        jLabel55 = new JLabel();
        box2CurrentNumTxt = new JTextField();
        jLabel57 = new JLabel();
        box2StatusPB = new JProgressBar();
        jPanel41 = new JPanel();
        box3ResetBtn = new JButton();
        box3UnloadBtn = new JButton();
        box3TypeInvalRB = new JRadioButton();
        box3TypeNormalRB = new JRadioButton();
        box3TotalNumTxt = new JTextField();
        jLabel56 = new JLabel();
        jLabel58 = new JLabel();
        box3CurrentNumTxt = new JTextField();
        jLabel60 = new JLabel();
        box3StatusPB = new JProgressBar();
        jPanel42 = new JPanel();
        box4ResetBtn = new JButton();
        box4UnloadBtn = new JButton();
        box4TypeInvalRB = new JRadioButton();
        box4TypeNormalRB = new JRadioButton();
        box4TotalNumTxt = new JTextField();
        jLabel59 = new JLabel();
        jLabel61 = new JLabel();
        box4CurrentNumTxt = new JTextField();
        jLabel62 = new JLabel();
        box4StatusPB = new JProgressBar();
        // The channel reset button is created with the box row widgets but placed in the shared
        // row below the five boxes.
        channelResetBtn = new JButton();
        jPanel6 = new JPanel();
        pauseBtn = new JButton();
        exitBtn = new JButton();
        // Main progress bar of the control section. Its colour and value change only through
        // setUIWriteCardProgress.
        progressBar = new JProgressBar();
        resumeBtn = new JButton();
        runBtn = new JButton();
        infoMsgLbl = new JLabel();
        jPanel3 = new JPanel();
        jLabel18 = new JLabel();
        jLabel19 = new JLabel();
        // The three run counters start at 0 and are read-only. setUICurProduceOrder is the only
        // method here that writes them.
        finishNumTxt = new JTextField();
        goodCardNumTxt = new JTextField();
        jLabel22 = new JLabel();
        badCardNumTxt = new JTextField();
        jLabel1 = new JLabel();

        // DISPOSE_ON_CLOSE releases the window's native resources when it is closed, instead of
        // only hiding it.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // The window's own bounds start empty. The 1024 by 768 size is carried by jPanel1's
        // preferred size and by the absolute constraints it gets at the end of this method.
        setBounds(new Rectangle(0, 0, 0, 0));
        // In java.awt.Font, style 1 is BOLD and style 0 is PLAIN. Fonts in this method built with
        // 1 are bold, and those built with 0 are plain.
        setFont(new Font("宋体", 1, 18)); // NOI18N
        // Without a title bar, the exit button is the on-screen way to leave this dialog.
        setUndecorated(true);
        setResizable(false);
        // AbsoluteLayout places each child by AbsoluteConstraints(x, y, width, height). A width or
        // height of -1 means the child's preferred size is used.
        getContentPane().setLayout(new AbsoluteLayout());

        // The root panel paints this blue background. The section panels are made non-opaque, so
        // this colour shows through behind them.
        jPanel1.setBackground(new Color(91, 148, 204));
        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(255, 255, 255)));
        jPanel1.setPreferredSize(new Dimension(1024, 768));

        jPanel4.setBackground(Color.blue);
        // The conditions section has a white titled border. Its three rows of labelled fields are
        // arranged by the GroupLayout further down, not by absolute positions.
        jPanel4.setBorder(BorderFactory.createTitledBorder(null, "任务信息", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("宋体", 0, 20), new Color(255, 255, 255)));
        jPanel4.setForeground(new Color(255, 255, 255));
        jPanel4.setOpaque(false);
        jPanel4.setPreferredSize(new Dimension(978, 90));

        // Condition labels are bold size 24 and right-aligned, so each label's colon ends right
        // next to its field whatever the label width.
        jLabel20.setFont(new Font("宋体", 1, 24)); // NOI18N
        jLabel20.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel20.setText("票卡类型：");

        jLabel21.setFont(new Font("宋体", 1, 24)); // NOI18N
        jLabel21.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel21.setText("至：");

        jLabel27.setFont(new Font("宋体", 1, 24)); // NOI18N
        jLabel27.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel27.setText("卡序号段：");

        jLabel28.setFont(new Font("宋体", 1, 24)); // NOI18N
        jLabel28.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel28.setText("至：");

        jLabel17.setFont(new Font("宋体", 1, 24)); // NOI18N
        jLabel17.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel17.setText("发行日期：");

        jLabel29.setFont(new Font("宋体", 1, 24)); // NOI18N
        jLabel29.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel29.setText("是否损坏：");

        jLabel30.setFont(new Font("宋体", 1, 24)); // NOI18N
        jLabel30.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel30.setText("发行状态：");

        jLabel31.setFont(new Font("宋体", 1, 24)); // NOI18N
        jLabel31.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel31.setText("卡片状态：");

        // The begin and end card sequence fields get identically built LengthLimitDocument
        // instances. Both bounds therefore accept text under the same input rule before
        // checkSortCons compares them as strings.
        cardBeginSeqTxt.setDocument(new LengthLimitDocument(8, true, false));
        cardBeginSeqTxt.setFont(new Font("宋体", 1, 18)); // NOI18N
        cardBeginSeqTxt.setForeground(new Color(0, 39, 80));
        cardBeginSeqTxt.setHorizontalAlignment(JTextField.CENTER);

        // The four condition combo boxes share this editable, bold size 18, dark blue setup. Their
        // entries are not set here but by initSortParam.
        issueStatusCB.setEditable(true);
        issueStatusCB.setFont(new Font("宋体", 1, 18)); // NOI18N
        issueStatusCB.setForeground(new Color(0, 39, 80));

        cardTypeCb.setEditable(true);
        cardTypeCb.setFont(new Font("宋体", 1, 18)); // NOI18N
        cardTypeCb.setForeground(new Color(0, 39, 80));

        // The editable flag, font and colour set on these lines apply to the combo box about to be
        // replaced. The picker that is laid out gets only the font given to its constructor.
        issueBeginDateCb.setEditable(true);
        issueBeginDateCb.setFont(new Font("宋体", 1, 18)); // NOI18N
        issueBeginDateCb.setForeground(new Color(0, 39, 80));
        // From here on the field holds the date picker, not the combo box created with the other
        // components. This assignment must stay ahead of the group layout code below, because the
        // layout adds whatever object the field holds when it runs. The checkbox handler and
        // getSortConditions read the same field.
        issueBeginDateCb = new JDatePicker(1,new Date(),new Font("宋体", 1, 20));

        issueEndDateCb.setEditable(true);
        issueEndDateCb.setFont(new Font("宋体", 1, 18)); // NOI18N
        issueEndDateCb.setForeground(new Color(0, 39, 80));
        // Same replacement as for the begin date. It must also come before the layout adds
        // issueEndDateCb, or the picker would not be the component shown on screen.
        issueEndDateCb = new JDatePicker(1,new Date(),new Font("宋体", 1, 20));

        cardStatusCB.setEditable(true);
        cardStatusCB.setFont(new Font("宋体", 1, 18)); // NOI18N
        cardStatusCB.setForeground(new Color(0, 39, 80));

        isBadCb.setEditable(true);
        isBadCb.setFont(new Font("宋体", 1, 18)); // NOI18N
        isBadCb.setForeground(new Color(0, 39, 80));

        cardEndSeqTxt.setDocument(new LengthLimitDocument(8, true, false));
        cardEndSeqTxt.setFont(new Font("宋体", 1, 18)); // NOI18N
        cardEndSeqTxt.setForeground(new Color(0, 39, 80));
        cardEndSeqTxt.setHorizontalAlignment(JTextField.CENTER);

        jLabel26.setFont(new Font("宋体", 1, 24)); // NOI18N
        jLabel26.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel26.setText("交易计数：");

        // Both transaction count fields use NumberDocument with the same arguments. checkSortCons
        // parses their text with Long.parseLong, but only when both fields are non-empty.
        lifeBeginCycleTxt.setDocument(new NumberDocument(6, 0));
        lifeBeginCycleTxt.setFont(new Font("宋体", 1, 18)); // NOI18N
        lifeBeginCycleTxt.setForeground(new Color(0, 39, 80));
        lifeBeginCycleTxt.setHorizontalAlignment(JTextField.CENTER);

        jLabel23.setFont(new Font("宋体", 1, 24)); // NOI18N
        jLabel23.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel23.setText("～");

        lifeEndCycleTxt.setDocument(new NumberDocument(6, 0));
        lifeEndCycleTxt.setFont(new Font("宋体", 1, 18)); // NOI18N
        lifeEndCycleTxt.setForeground(new Color(0, 39, 80));
        lifeEndCycleTxt.setHorizontalAlignment(JTextField.CENTER);

        issueBeginDateCk.setOpaque(false);
        // Ticking or clearing this checkbox enables or disables the begin date picker through
        // issueBeginDateCkActionPerformed. It does not change any stored condition.
        issueBeginDateCk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                issueBeginDateCkActionPerformed(evt);
            }
        });

        issueEndDateCk.setOpaque(false);
        issueEndDateCk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                issueEndDateCkActionPerformed(evt);
            }
        });

        // This is the swing-layout GroupLayout, where add(min, pref, max) with three numbers is a
        // gap and add with a component places it. Horizontally there are four column groups. The
        // first has card type, issue status and card status. The second has begin sequence, begin
        // date and the count range. The third has end sequence, the damaged flag, and the end date
        // with the begin checkbox before its label. The end checkbox stands alone at the far
        // right. PREFERRED_SIZE, 160, PREFERRED_SIZE pins a field at exactly 160 pixels, because
        // its minimum and maximum both follow the preferred value.
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup()
                .addContainerGap(23, Short.MAX_VALUE)
                .add(jPanel4Layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(jPanel4Layout.createSequentialGroup()
                        .add(jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(GroupLayout.TRAILING, jLabel20)
                            .add(GroupLayout.TRAILING, jLabel30))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(issueStatusCB, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                            .add(cardTypeCb, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)))
                    .add(jPanel4Layout.createSequentialGroup()
                        .add(jLabel31, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE)
                        .add(3, 3, 3)
                        .add(cardStatusCB, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)))
                .add(33, 33, 33)
                .add(jPanel4Layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel4Layout.createSequentialGroup()
                            .add(1, 1, 1)
                            .add(jLabel27)
                            .addPreferredGap(LayoutStyle.RELATED)
                            .add(cardBeginSeqTxt, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE))
                        .add(jPanel4Layout.createSequentialGroup()
                            .add(jLabel17)
                            .addPreferredGap(LayoutStyle.RELATED)
                            .add(issueBeginDateCb, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)))
                    .add(jPanel4Layout.createSequentialGroup()
                        .add(jLabel26, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(lifeBeginCycleTxt, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                        .add(15, 15, 15)
                        .add(jLabel23, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(lifeEndCycleTxt, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)))
                .add(jPanel4Layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(jPanel4Layout.createSequentialGroup()
                        .add(31, 31, 31)
                        .add(jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup()
                                .add(jLabel28, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(cardEndSeqTxt, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE))
                            .add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup()
                                .add(jLabel29)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(isBadCb, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE))))
                    .add(jPanel4Layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(issueBeginDateCk)
                        .addPreferredGap(LayoutStyle.RELATED, 15, Short.MAX_VALUE)
                        .add(jLabel21, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(issueEndDateCb, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(issueEndDateCk)
                .addContainerGap())
        );
        // Vertically there are three rows: the issue dates with issue status, card type with the
        // sequence range, and card status and damaged flag with the count range. The checkboxes
        // sit in a separate branch that starts from the top container gap. Fields fixed at 30
        // pixels high use the same PREFERRED_SIZE pinning as the widths.
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel4Layout.createSequentialGroup()
                .add(jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel4Layout.createSequentialGroup()
                        .add(jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE)
                                .add(jLabel17)
                                .add(issueBeginDateCb, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
                            .add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE)
                                .add(jLabel21)
                                .add(issueEndDateCb, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
                            .add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE)
                                .add(issueStatusCB, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                                .add(jLabel30)))
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(jLabel20)
                            .add(cardTypeCb, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                            .add(jLabel27)
                            .add(jLabel28)
                            .add(cardBeginSeqTxt, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                            .add(cardEndSeqTxt, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(jPanel4Layout.createParallelGroup(GroupLayout.TRAILING)
                                .add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE)
                                    .add(jLabel29)
                                    .add(jLabel31)
                                    .add(cardStatusCB, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                                    .add(isBadCb, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
                                .add(jPanel4Layout.createSequentialGroup()
                                    .add(jLabel26)
                                    .add(1, 1, 1)))
                            .add(jPanel4Layout.createParallelGroup(GroupLayout.TRAILING)
                                .add(lifeBeginCycleTxt, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                                .add(jLabel23)
                                .add(lifeEndCycleTxt, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))))
                    .add(jPanel4Layout.createSequentialGroup()
                        .addContainerGap()
                        .add(jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(issueBeginDateCk)
                            .add(issueEndDateCk))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The device section uses absolute positions. Each box row is a 980 by 60 panel at x 10,
        // and every control inside a row sits at y 20.
        jPanel5.setBackground(Color.blue);
        jPanel5.setBorder(BorderFactory.createTitledBorder(null, "设备操作", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("宋体", 0, 20), new Color(255, 255, 255)));
        jPanel5.setForeground(new Color(255, 255, 255));
        jPanel5.setOpaque(false);
        jPanel5.setPreferredSize(new Dimension(978, 90));
        jPanel5.setLayout(new AbsoluteLayout());

        // The shared buttons at y 340 are spaced 150 apart: reset all at x 300, unload all at 450
        // and channel reset at 600.
        boxAllResetBtn.setFont(new Font("宋体", 1, 18)); // NOI18N
        boxAllResetBtn.setText("复位票箱");
        boxAllResetBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                boxAllResetBtnActionPerformed(evt);
            }
        });
        // Inside the device panel the five box rows sit 60 pixels apart at y 30, 90, 150, 210 and
        // 270. The row of shared buttons at y 340 lies below the fifth row, which ends at 330.
        jPanel5.add(boxAllResetBtn, new AbsoluteConstraints(300, 340, -1, -1));

        boxAllUnloadBtn.setFont(new Font("宋体", 1, 18)); // NOI18N
        boxAllUnloadBtn.setText("拆卸票箱");
        boxAllUnloadBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                boxAllUnloadBtnActionPerformed(evt);
            }
        });
        jPanel5.add(boxAllUnloadBtn, new AbsoluteConstraints(450, 340, -1, -1));

        // Row panel for box 5. The true passed to LineBorder asks for rounded corners on its
        // one-pixel border, and the title is drawn in brown.
        jPanel38.setBorder(BorderFactory.createTitledBorder(new LineBorder(new Color(251, 216, 182), 1, true), "5号票箱", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("宋体", 1, 14), new Color(94, 55, 16)));
        jPanel38.setOpaque(false);
        jPanel38.setLayout(new AbsoluteLayout());

        // Inside every box row the controls run left to right at the same x positions: normal type
        // at 20, invalid at 80, capacity label and field at 170 and 230, count label and field at
        // 380 and 440, status label and bar at 590 and 650, reset at 800 and unload at 880.
        box5ResetBtn.setFont(new Font("宋体", 1, 18)); // NOI18N
        box5ResetBtn.setText("复位");
        box5ResetBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                box5ResetBtnActionPerformed(evt);
            }
        });
        jPanel38.add(box5ResetBtn, new AbsoluteConstraints(800, 20, -1, -1));

        box5UnloadBtn.setFont(new Font("宋体", 1, 18)); // NOI18N
        box5UnloadBtn.setText("拆卸");
        box5UnloadBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                box5UnloadBtnActionPerformed(evt);
            }
        });
        jPanel38.add(box5UnloadBtn, new AbsoluteConstraints(880, 20, -1, -1));

        box5TypeInvalRB.setFont(new Font("宋体", 1, 18)); // NOI18N
        box5TypeInvalRB.setForeground(new Color(94, 55, 16));
        // Box 5 starts with the invalid-card type selected, and boxes 1 to 4 with normal.
        box5TypeInvalRB.setSelected(true);
        box5TypeInvalRB.setText("废票");
        box5TypeInvalRB.setOpaque(false);
        // A click here runs box5TypeInvalRBActionPerformed, which passes box5TypeNormalRB as the
        // other half of the pair to setBoxTypeSelected.
        box5TypeInvalRB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                box5TypeInvalRBActionPerformed(evt);
            }
        });
        jPanel38.add(box5TypeInvalRB, new AbsoluteConstraints(80, 20, -1, -1));

        box5TypeNormalRB.setFont(new Font("宋体", 1, 18)); // NOI18N
        box5TypeNormalRB.setForeground(new Color(94, 55, 16));
        box5TypeNormalRB.setText("正常");
        box5TypeNormalRB.setOpaque(false);
        box5TypeNormalRB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                box5TypeNormalRBActionPerformed(evt);
            }
        });
        jPanel38.add(box5TypeNormalRB, new AbsoluteConstraints(20, 20, -1, -1));

        // All five capacity fields are given NumberDocument(3, 0). The default text 500 set just
        // below has three digits.
        box5TotalNumTxt.setDocument(new NumberDocument(3, 0));
        box5TotalNumTxt.setFont(new Font("宋体", 1, 18)); // NOI18N
        box5TotalNumTxt.setForeground(new Color(0, 39, 80));
        box5TotalNumTxt.setHorizontalAlignment(JTextField.CENTER);
        // The default capacity of 500 is set here and again in initBoxParam.
        box5TotalNumTxt.setText("500");
        // Leaving this field runs box5TotalNumTxtFocusLost, which reads boxStateVos[4]. That slot
        // is filled by initBoxParam during setup.
        box5TotalNumTxt.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                box5TotalNumTxtFocusLost(evt);
            }
        });
        jPanel38.add(box5TotalNumTxt, new AbsoluteConstraints(230, 20, 120, 30));

        jLabel47.setFont(new Font("宋体", 1, 18)); // NOI18N
        jLabel47.setText("容量：");
        jPanel38.add(jLabel47, new AbsoluteConstraints(170, 20, -1, 30));

        jLabel49.setFont(new Font("宋体", 1, 18)); // NOI18N
        jLabel49.setText("数量：");
        jPanel38.add(jLabel49, new AbsoluteConstraints(380, 20, -1, 30));

        // The count field is read-only for the operator. It starts at 0 here, and initBoxParam
        // writes 0 again.
        box5CurrentNumTxt.setEditable(false);
        box5CurrentNumTxt.setFont(new Font("宋体", 1, 18)); // NOI18N
        box5CurrentNumTxt.setForeground(new Color(0, 39, 80));
        box5CurrentNumTxt.setHorizontalAlignment(JTextField.CENTER);
        box5CurrentNumTxt.setText("0");
        jPanel38.add(box5CurrentNumTxt, new AbsoluteConstraints(440, 20, 120, 30));

        jLabel63.setFont(new Font("宋体", 1, 18)); // NOI18N
        jLabel63.setText("状态：");
        jPanel38.add(jLabel63, new AbsoluteConstraints(590, 20, -1, 30));

        // With string painting on and no string set, each box status bar paints its own percentage
        // text. The main progress bar is set up differently and shows no text.
        box5StatusPB.setFont(new Font("宋体", 1, 18)); // NOI18N
        box5StatusPB.setForeground(Color.green);
        box5StatusPB.setBorder(new LineBorder(new Color(255, 255, 255), 1, true));
        box5StatusPB.setStringPainted(true);
        jPanel38.add(box5StatusPB, new AbsoluteConstraints(650, 20, 120, 30));

        // The box 5 panel is built first but placed in the bottom row. On-screen order is set only
        // by these y positions.
        jPanel5.add(jPanel38, new AbsoluteConstraints(10, 270, 980, 60));

        // Row panel for box 1. It repeats the box 5 pattern with the same inner x positions and
        // differs only in its title, its y position and its default type.
        jPanel39.setBorder(BorderFactory.createTitledBorder(new LineBorder(new Color(251, 216, 182), 1, true), "1号票箱", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("宋体", 1, 14), new Color(94, 55, 16)));
        jPanel39.setOpaque(false);
        jPanel39.setLayout(new AbsoluteLayout());

        box1ResetBtn.setFont(new Font("宋体", 1, 18)); // NOI18N
        box1ResetBtn.setText("复位");
        box1ResetBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                box1ResetBtnActionPerformed(evt);
            }
        });
        jPanel39.add(box1ResetBtn, new AbsoluteConstraints(800, 20, -1, -1));

        box1UnloadBtn.setFont(new Font("宋体", 1, 18)); // NOI18N
        box1UnloadBtn.setText("拆卸");
        box1UnloadBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                box1UnloadBtnActionPerformed(evt);
            }
        });
        jPanel39.add(box1UnloadBtn, new AbsoluteConstraints(880, 20, -1, -1));

        box1TypeInvalRB.setFont(new Font("宋体", 1, 18)); // NOI18N
        box1TypeInvalRB.setForeground(new Color(94, 55, 16));
        box1TypeInvalRB.setText("废票");
        box1TypeInvalRB.setOpaque(false);
        box1TypeInvalRB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                box1TypeInvalRBActionPerformed(evt);
            }
        });
        jPanel39.add(box1TypeInvalRB, new AbsoluteConstraints(80, 20, -1, -1));

        box1TypeNormalRB.setFont(new Font("宋体", 1, 18)); // NOI18N
        box1TypeNormalRB.setForeground(new Color(94, 55, 16));
        box1TypeNormalRB.setSelected(true);
        box1TypeNormalRB.setText("正常");
        box1TypeNormalRB.setOpaque(false);
        box1TypeNormalRB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                box1TypeNormalRBActionPerformed(evt);
            }
        });
        jPanel39.add(box1TypeNormalRB, new AbsoluteConstraints(20, 20, -1, -1));

        box1TotalNumTxt.setDocument(new NumberDocument(3, 0));
        box1TotalNumTxt.setFont(new Font("宋体", 1, 18)); // NOI18N
        box1TotalNumTxt.setForeground(new Color(0, 39, 80));
        box1TotalNumTxt.setHorizontalAlignment(JTextField.CENTER);
        box1TotalNumTxt.setText("500");
        box1TotalNumTxt.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                box1TotalNumTxtFocusLost(evt);
            }
        });
        jPanel39.add(box1TotalNumTxt, new AbsoluteConstraints(230, 20, 120, 30));

        jLabel50.setFont(new Font("宋体", 1, 18)); // NOI18N
        jLabel50.setText("容量：");
        jPanel39.add(jLabel50, new AbsoluteConstraints(170, 20, -1, 30));

        jLabel52.setFont(new Font("宋体", 1, 18)); // NOI18N
        jLabel52.setText("状态：");
        jPanel39.add(jLabel52, new AbsoluteConstraints(590, 20, -1, 30));

        box1CurrentNumTxt.setEditable(false);
        box1CurrentNumTxt.setFont(new Font("宋体", 1, 18)); // NOI18N
        box1CurrentNumTxt.setForeground(new Color(0, 39, 80));
        box1CurrentNumTxt.setHorizontalAlignment(JTextField.CENTER);
        box1CurrentNumTxt.setText("0");
        jPanel39.add(box1CurrentNumTxt, new AbsoluteConstraints(440, 20, 120, 30));

        box1StatusPB.setFont(new Font("宋体", 1, 18)); // NOI18N
        box1StatusPB.setForeground(Color.green);
        box1StatusPB.setBorder(new LineBorder(new Color(255, 255, 255), 1, true));
        box1StatusPB.setStringPainted(true);
        jPanel39.add(box1StatusPB, new AbsoluteConstraints(650, 20, 120, 30));

        // The count label is added after the status bar in this row, but its absolute x of 380
        // still puts it between the capacity and count fields.
        jLabel54.setFont(new Font("宋体", 1, 18)); // NOI18N
        jLabel54.setText("数量：");
        jPanel39.add(jLabel54, new AbsoluteConstraints(380, 20, -1, 30));

        // Box 1 takes the top row of the device panel.
        jPanel5.add(jPanel39, new AbsoluteConstraints(10, 30, 980, 60));

        jPanel40.setBorder(BorderFactory.createTitledBorder(new LineBorder(new Color(251, 216, 182), 1, true), "2号票箱", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("宋体", 1, 14), new Color(94, 55, 16)));
        jPanel40.setOpaque(false);
        jPanel40.setLayout(new AbsoluteLayout());

        box2ResetBtn.setFont(new Font("宋体", 1, 18)); // NOI18N
        box2ResetBtn.setText("复位");
        box2ResetBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                box2ResetBtnActionPerformed(evt);
            }
        });
        jPanel40.add(box2ResetBtn, new AbsoluteConstraints(800, 20, -1, -1));

        box2UnloadBtn.setFont(new Font("宋体", 1, 18)); // NOI18N
        box2UnloadBtn.setText("拆卸");
        box2UnloadBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                box2UnloadBtnActionPerformed(evt);
            }
        });
        jPanel40.add(box2UnloadBtn, new AbsoluteConstraints(880, 20, -1, -1));

        box2TypeInvalRB.setFont(new Font("宋体", 1, 18)); // NOI18N
        box2TypeInvalRB.setForeground(new Color(94, 55, 16));
        box2TypeInvalRB.setText("废票");
        box2TypeInvalRB.setOpaque(false);
        box2TypeInvalRB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                box2TypeInvalRBActionPerformed(evt);
            }
        });
        jPanel40.add(box2TypeInvalRB, new AbsoluteConstraints(80, 20, -1, -1));

        box2TypeNormalRB.setFont(new Font("宋体", 1, 18)); // NOI18N
        box2TypeNormalRB.setForeground(new Color(94, 55, 16));
        box2TypeNormalRB.setSelected(true);
        box2TypeNormalRB.setText("正常");
        box2TypeNormalRB.setOpaque(false);
        box2TypeNormalRB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                box2TypeNormalRBActionPerformed(evt);
            }
        });
        jPanel40.add(box2TypeNormalRB, new AbsoluteConstraints(20, 20, -1, -1));

        box2TotalNumTxt.setDocument(new NumberDocument(3, 0));
        box2TotalNumTxt.setFont(new Font("宋体", 1, 18)); // NOI18N
        box2TotalNumTxt.setForeground(new Color(0, 39, 80));
        box2TotalNumTxt.setHorizontalAlignment(JTextField.CENTER);
        box2TotalNumTxt.setText("500");
        box2TotalNumTxt.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                box2TotalNumTxtFocusLost(evt);
            }
        });
        jPanel40.add(box2TotalNumTxt, new AbsoluteConstraints(230, 20, 120, 30));

        jLabel53.setFont(new Font("宋体", 1, 18)); // NOI18N
        jLabel53.setText("容量：");
        jPanel40.add(jLabel53, new AbsoluteConstraints(170, 20, -1, 30));

        jLabel55.setFont(new Font("宋体", 1, 18)); // NOI18N
        jLabel55.setText("数量：");
        jPanel40.add(jLabel55, new AbsoluteConstraints(380, 20, -1, 30));

        box2CurrentNumTxt.setEditable(false);
        box2CurrentNumTxt.setFont(new Font("宋体", 1, 18)); // NOI18N
        box2CurrentNumTxt.setForeground(new Color(0, 39, 80));
        box2CurrentNumTxt.setHorizontalAlignment(JTextField.CENTER);
        box2CurrentNumTxt.setText("0");
        jPanel40.add(box2CurrentNumTxt, new AbsoluteConstraints(440, 20, 120, 30));

        jLabel57.setFont(new Font("宋体", 1, 18)); // NOI18N
        jLabel57.setText("状态：");
        jPanel40.add(jLabel57, new AbsoluteConstraints(590, 20, -1, 30));

        box2StatusPB.setFont(new Font("宋体", 1, 18)); // NOI18N
        box2StatusPB.setForeground(Color.green);
        box2StatusPB.setBorder(new LineBorder(new Color(255, 255, 255), 1, true));
        box2StatusPB.setStringPainted(true);
        jPanel40.add(box2StatusPB, new AbsoluteConstraints(650, 20, 120, 30));

        jPanel5.add(jPanel40, new AbsoluteConstraints(10, 90, 980, 60));

        jPanel41.setBorder(BorderFactory.createTitledBorder(new LineBorder(new Color(251, 216, 182), 1, true), "3号票箱", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("宋体", 1, 14), new Color(94, 55, 16)));
        jPanel41.setOpaque(false);
        jPanel41.setLayout(new AbsoluteLayout());

        box3ResetBtn.setFont(new Font("宋体", 1, 18)); // NOI18N
        box3ResetBtn.setText("复位");
        box3ResetBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                box3ResetBtnActionPerformed(evt);
            }
        });
        jPanel41.add(box3ResetBtn, new AbsoluteConstraints(800, 20, -1, -1));

        box3UnloadBtn.setFont(new Font("宋体", 1, 18)); // NOI18N
        box3UnloadBtn.setText("拆卸");
        box3UnloadBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                box3UnloadBtnActionPerformed(evt);
            }
        });
        jPanel41.add(box3UnloadBtn, new AbsoluteConstraints(880, 20, -1, -1));

        box3TypeInvalRB.setFont(new Font("宋体", 1, 18)); // NOI18N
        box3TypeInvalRB.setForeground(new Color(94, 55, 16));
        box3TypeInvalRB.setText("废票");
        box3TypeInvalRB.setOpaque(false);
        box3TypeInvalRB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                box3TypeInvalRBActionPerformed(evt);
            }
        });
        jPanel41.add(box3TypeInvalRB, new AbsoluteConstraints(80, 20, -1, -1));

        box3TypeNormalRB.setFont(new Font("宋体", 1, 18)); // NOI18N
        box3TypeNormalRB.setForeground(new Color(94, 55, 16));
        box3TypeNormalRB.setSelected(true);
        box3TypeNormalRB.setText("正常");
        box3TypeNormalRB.setOpaque(false);
        box3TypeNormalRB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                box3TypeNormalRBActionPerformed(evt);
            }
        });
        jPanel41.add(box3TypeNormalRB, new AbsoluteConstraints(20, 20, -1, -1));

        box3TotalNumTxt.setDocument(new NumberDocument(3, 0));
        box3TotalNumTxt.setFont(new Font("宋体", 1, 18)); // NOI18N
        box3TotalNumTxt.setForeground(new Color(0, 39, 80));
        box3TotalNumTxt.setHorizontalAlignment(JTextField.CENTER);
        box3TotalNumTxt.setText("500");
        box3TotalNumTxt.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                box3TotalNumTxtFocusLost(evt);
            }
        });
        jPanel41.add(box3TotalNumTxt, new AbsoluteConstraints(230, 20, 120, 30));

        jLabel56.setFont(new Font("宋体", 1, 18)); // NOI18N
        jLabel56.setText("容量：");
        jPanel41.add(jLabel56, new AbsoluteConstraints(170, 20, -1, 30));

        jLabel58.setFont(new Font("宋体", 1, 18)); // NOI18N
        jLabel58.setText("数量：");
        jPanel41.add(jLabel58, new AbsoluteConstraints(380, 20, -1, 30));

        box3CurrentNumTxt.setEditable(false);
        box3CurrentNumTxt.setFont(new Font("宋体", 1, 18)); // NOI18N
        box3CurrentNumTxt.setForeground(new Color(0, 39, 80));
        box3CurrentNumTxt.setHorizontalAlignment(JTextField.CENTER);
        box3CurrentNumTxt.setText("0");
        jPanel41.add(box3CurrentNumTxt, new AbsoluteConstraints(440, 20, 120, 30));

        jLabel60.setFont(new Font("宋体", 1, 18)); // NOI18N
        jLabel60.setText("状态：");
        jPanel41.add(jLabel60, new AbsoluteConstraints(590, 20, -1, 30));

        box3StatusPB.setFont(new Font("宋体", 1, 18)); // NOI18N
        box3StatusPB.setForeground(Color.green);
        box3StatusPB.setBorder(new LineBorder(new Color(255, 255, 255), 1, true));
        box3StatusPB.setStringPainted(true);
        jPanel41.add(box3StatusPB, new AbsoluteConstraints(650, 20, 120, 30));

        jPanel5.add(jPanel41, new AbsoluteConstraints(10, 150, 980, 60));

        jPanel42.setBorder(BorderFactory.createTitledBorder(new LineBorder(new Color(251, 216, 182), 1, true), "4号票箱", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("宋体", 1, 14), new Color(94, 55, 16)));
        jPanel42.setOpaque(false);
        jPanel42.setLayout(new AbsoluteLayout());

        box4ResetBtn.setFont(new Font("宋体", 1, 18)); // NOI18N
        box4ResetBtn.setText("复位");
        box4ResetBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                box4ResetBtnActionPerformed(evt);
            }
        });
        jPanel42.add(box4ResetBtn, new AbsoluteConstraints(800, 20, -1, -1));

        box4UnloadBtn.setFont(new Font("宋体", 1, 18)); // NOI18N
        box4UnloadBtn.setText("拆卸");
        box4UnloadBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                box4UnloadBtnActionPerformed(evt);
            }
        });
        jPanel42.add(box4UnloadBtn, new AbsoluteConstraints(880, 20, -1, -1));

        box4TypeInvalRB.setFont(new Font("宋体", 1, 18)); // NOI18N
        box4TypeInvalRB.setForeground(new Color(94, 55, 16));
        box4TypeInvalRB.setText("废票");
        box4TypeInvalRB.setOpaque(false);
        box4TypeInvalRB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                box4TypeInvalRBActionPerformed(evt);
            }
        });
        jPanel42.add(box4TypeInvalRB, new AbsoluteConstraints(80, 20, -1, -1));

        box4TypeNormalRB.setFont(new Font("宋体", 1, 18)); // NOI18N
        box4TypeNormalRB.setForeground(new Color(94, 55, 16));
        box4TypeNormalRB.setSelected(true);
        box4TypeNormalRB.setText("正常");
        box4TypeNormalRB.setOpaque(false);
        box4TypeNormalRB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                box4TypeNormalRBActionPerformed(evt);
            }
        });
        jPanel42.add(box4TypeNormalRB, new AbsoluteConstraints(20, 20, -1, -1));

        box4TotalNumTxt.setDocument(new NumberDocument(3, 0));
        box4TotalNumTxt.setFont(new Font("宋体", 1, 18)); // NOI18N
        box4TotalNumTxt.setForeground(new Color(0, 39, 80));
        box4TotalNumTxt.setHorizontalAlignment(JTextField.CENTER);
        box4TotalNumTxt.setText("500");
        box4TotalNumTxt.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                box4TotalNumTxtFocusLost(evt);
            }
        });
        jPanel42.add(box4TotalNumTxt, new AbsoluteConstraints(230, 20, 120, 30));

        jLabel59.setFont(new Font("宋体", 1, 18)); // NOI18N
        jLabel59.setText("容量：");
        jPanel42.add(jLabel59, new AbsoluteConstraints(170, 20, -1, 30));

        jLabel61.setFont(new Font("宋体", 1, 18)); // NOI18N
        jLabel61.setText("数量：");
        jPanel42.add(jLabel61, new AbsoluteConstraints(380, 20, -1, 30));

        box4CurrentNumTxt.setEditable(false);
        box4CurrentNumTxt.setFont(new Font("宋体", 1, 18)); // NOI18N
        box4CurrentNumTxt.setForeground(new Color(0, 39, 80));
        box4CurrentNumTxt.setHorizontalAlignment(JTextField.CENTER);
        box4CurrentNumTxt.setText("0");
        jPanel42.add(box4CurrentNumTxt, new AbsoluteConstraints(440, 20, 120, 30));

        jLabel62.setFont(new Font("宋体", 1, 18)); // NOI18N
        jLabel62.setText("状态：");
        jPanel42.add(jLabel62, new AbsoluteConstraints(590, 20, -1, 30));

        box4StatusPB.setFont(new Font("宋体", 1, 18)); // NOI18N
        box4StatusPB.setForeground(Color.green);
        box4StatusPB.setBorder(new LineBorder(new Color(255, 255, 255), 1, true));
        box4StatusPB.setStringPainted(true);
        jPanel42.add(box4StatusPB, new AbsoluteConstraints(650, 20, 120, 30));

        jPanel5.add(jPanel42, new AbsoluteConstraints(10, 210, 980, 60));

        // Channel reset runs channelResetBtnActionPerformed. runingLockBox locks and unlocks it
        // along with the box controls.
        channelResetBtn.setFont(new Font("宋体", 1, 18)); // NOI18N
        channelResetBtn.setText("复位通道");
        channelResetBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                channelResetBtnActionPerformed(evt);
            }
        });
        jPanel5.add(channelResetBtn, new AbsoluteConstraints(600, 340, -1, -1));

        // The control section's titled border carries no text, so it only frames the message
        // label, the buttons and the progress bar.
        jPanel6.setBackground(Color.blue);
        jPanel6.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("宋体", 0, 20), new Color(255, 255, 255)));
        jPanel6.setForeground(new Color(255, 255, 255));
        jPanel6.setOpaque(false);
        jPanel6.setPreferredSize(new Dimension(978, 90));

        // JButton.setLabel sets the same text as setText. Pause and exit use it, while run and
        // resume use setText.
        pauseBtn.setFont(new Font("宋体", 1, 24)); // NOI18N
        pauseBtn.setLabel("暂停");
        pauseBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                pauseBtnActionPerformed(evt);
            }
        });

        exitBtn.setFont(new Font("宋体", 1, 24)); // NOI18N
        exitBtn.setLabel("退出");
        exitBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                exitBtnActionPerformed(evt);
            }
        });

        progressBar.setFont(new Font("宋体", 1, 18)); // NOI18N
        progressBar.setForeground(Color.green);
        progressBar.setBorder(new LineBorder(new Color(255, 255, 255), 1, true));
        // With a non-null string set and string painting on, the bar paints that string instead of
        // a percentage. With "" set, the main progress bar shows no text whatever its value.
        progressBar.setString("");
        progressBar.setStringPainted(true);

        resumeBtn.setFont(new Font("宋体", 1, 24)); // NOI18N
        resumeBtn.setText("继续");
        resumeBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                resumeBtnActionPerformed(evt);
            }
        });

        // Run goes straight to run(), which checks the device and the conditions before any thread
        // is created.
        runBtn.setFont(new Font("宋体", 1, 24)); // NOI18N
        runBtn.setText("运行");
        runBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                runBtnActionPerformed(evt);
            }
        });

        // Messages passed to writeInfoMsg appear in this red label above the control buttons.
        infoMsgLbl.setFont(new Font("黑体", 0, 18)); // NOI18N
        infoMsgLbl.setForeground(Color.red);
        // A single space rather than empty text gives the label the height of one line of its
        // font.
        infoMsgLbl.setText(" ");

        // The control buttons sit in one row, held off the right edge by a 266 pixel gap, with
        // gaps of 37, 37 and 54 between them. The message label and progress bar share a
        // non-resizable column that starts 44 pixels from the left. That column keeps the label's
        // preferred width of 904, and the progress bar, allowed to grow, stretches to the same
        // width.
        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .add(runBtn)
                .add(37, 37, 37)
                .add(pauseBtn)
                .add(37, 37, 37)
                .add(resumeBtn)
                .add(54, 54, 54)
                .add(exitBtn)
                .add(266, 266, 266))
            .add(jPanel6Layout.createSequentialGroup()
                .add(44, 44, 44)
                .add(jPanel6Layout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(infoMsgLbl, GroupLayout.DEFAULT_SIZE, 904, Short.MAX_VALUE)
                    .add(progressBar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // From the top down: 4 pixels, the message label at 29 pixels, 10 pixels, the four buttons
        // aligned on their text baseline, a related gap, and the progress bar fixed at 18 pixels
        // high.
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel6Layout.createSequentialGroup()
                .add(4, 4, 4)
                .add(infoMsgLbl, GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE)
                .add(10, 10, 10)
                .add(jPanel6Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(pauseBtn)
                    .add(resumeBtn)
                    .add(runBtn)
                    .add(exitBtn))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(progressBar, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
        );

        // The run information section holds three read-only counters on one line at y 37: the
        // sorted total, the good card count and the bad card count.
        jPanel3.setBackground(Color.blue);
        jPanel3.setBorder(BorderFactory.createTitledBorder(null, "运行信息", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("宋体", 0, 20), new Color(255, 255, 255)));
        jPanel3.setForeground(new Color(255, 255, 255));
        jPanel3.setOpaque(false);
        jPanel3.setPreferredSize(new Dimension(978, 90));
        jPanel3.setLayout(new AbsoluteLayout());

        jLabel18.setFont(new Font("宋体", 1, 24)); // NOI18N
        jLabel18.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel18.setText("合法数量：");
        jPanel3.add(jLabel18, new AbsoluteConstraints(356, 37, -1, -1));

        // Labels and fields in this section pair up by x position: the sorted label at 30 with its
        // field at 159, the good label at 356 with its field at 485, and the bad label at 677 with
        // its field at 806.
        jLabel19.setFont(new Font("宋体", 1, 24)); // NOI18N
        jLabel19.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel19.setText("分拣数量：");
        jPanel3.add(jLabel19, new AbsoluteConstraints(30, 37, -1, -1));

        finishNumTxt.setEditable(false);
        finishNumTxt.setFont(new Font("宋体", 1, 22)); // NOI18N
        finishNumTxt.setForeground(new Color(0, 39, 80));
        finishNumTxt.setHorizontalAlignment(JTextField.CENTER);
        finishNumTxt.setText("0");
        // Clicks still reach this listener although the field is read-only, because
        // setEditable(false) blocks typing but not mouse events.
        finishNumTxt.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                finishNumTxtMouseClicked(evt);
            }
        });
        jPanel3.add(finishNumTxt, new AbsoluteConstraints(159, 37, 160, 30));

        goodCardNumTxt.setEditable(false);
        goodCardNumTxt.setFont(new Font("宋体", 1, 22)); // NOI18N
        goodCardNumTxt.setForeground(new Color(0, 39, 80));
        goodCardNumTxt.setHorizontalAlignment(JTextField.CENTER);
        goodCardNumTxt.setText("0");
        jPanel3.add(goodCardNumTxt, new AbsoluteConstraints(485, 37, 160, 30));

        jLabel22.setFont(new Font("宋体", 1, 24)); // NOI18N
        jLabel22.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel22.setText("非法数量：");
        jPanel3.add(jLabel22, new AbsoluteConstraints(677, 37, -1, -1));

        badCardNumTxt.setEditable(false);
        badCardNumTxt.setFont(new Font("宋体", 1, 22)); // NOI18N
        badCardNumTxt.setForeground(new Color(0, 39, 80));
        badCardNumTxt.setHorizontalAlignment(JTextField.CENTER);
        badCardNumTxt.setText("0");
        jPanel3.add(badCardNumTxt, new AbsoluteConstraints(806, 37, 160, 30));

        jLabel1.setFont(new Font("宋体", 1, 12)); // NOI18N
        jLabel1.setForeground(new Color(94, 55, 16));
        // This hint belongs to finishNumTxt, whose click handler reacts only to a double click.
        jLabel1.setText("[双击可查询分拣明细]");
        // The hint sits at y 20, just above finishNumTxt at y 37, with a fixed width of 140 so it
        // spans most of the field below it.
        jPanel3.add(jLabel1, new AbsoluteConstraints(170, 20, 140, -1));

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Horizontally the four section panels share one column, with container gaps on both
        // sides, and stretch to the root panel's width.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jPanel6, GroupLayout.DEFAULT_SIZE, 1002, Short.MAX_VALUE)
                    .add(jPanel4, GroupLayout.DEFAULT_SIZE, 1002, Short.MAX_VALUE)
                    .add(jPanel3, GroupLayout.DEFAULT_SIZE, 1002, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Heights 87, 4, 153, 387 and 109 add up to 740. The gaps between panels use the remaining
        // space within 768.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(jPanel3, GroupLayout.DEFAULT_SIZE, 87, Short.MAX_VALUE)
                .add(4, 4, 4)
                .add(jPanel4, GroupLayout.PREFERRED_SIZE, 153, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel5, GroupLayout.PREFERRED_SIZE, 387, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jPanel6, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // jPanel1 fills the whole 1024 by 768 content area, which uses absolute positions.
        getContentPane().add(jPanel1, new AbsoluteConstraints(0, 0, 1024, 768));
    }

    private void exitBtnActionPerformed(ActionEvent evt) {
        // Every confirmation in this dialog uses this pair of calls: confirmInfoMsgYesOrNo returns
        // an int, and only isConfirmYes decides whether that answer counts as yes.
        int yesOrNo = MessageShowUtil.confirmInfoMsgYesOrNo("是否确定退出分拣？");
        // Leaving takes one confirmation. A second confirmation is required only when a thread
        // exists and reports running; declining either keeps the dialog open.
        if (!MessageShowUtil.isConfirmYes(yesOrNo)) {
            return;
        }
        if (null != makeCardThread && makeCardThread.isRunning()) {
            yesOrNo = MessageShowUtil.confirmInfoMsgYesOrNo("设备正运行中，是否继续退出？");
            if (!MessageShowUtil.isConfirmYes(yesOrNo)) {
                return;
            }
        }
        exit();
    }

    /**
     * Pause is forwarded with no confirmation and no running check. This handler changes no button
     * itself.
     */
    private void pauseBtnActionPerformed(ActionEvent evt) {
        pause();
    }

    private void resumeBtnActionPerformed(ActionEvent evt) {
        // Resuming is refused while the thread still reports running. This keeps a second resume
        // from being issued on top of a live run.
        if (null != makeCardThread && makeCardThread.isRunning()) {
            MessageShowUtil.alertWarnMsg("设备运行中，不能继续！");
            return;
        }
        // The conditions are checked again on resume. runingLockBox never disables the condition
        // fields, so they may have been changed while paused.
        if(!checkSortCons()) return; // [分拣条件，校验]
        // The inherited resume() is called only after both guards pass. The button states are not
        // changed in this handler.
        resume();
    }

    /**
     * Run delegates to run(), where each of the four checks returns early on failure. The run
     * button stays enabled until setBtnStatus(1) runs at its end.
     */
    private void runBtnActionPerformed(ActionEvent evt) {
        run();
    }

    private void box1TypeNormalRBActionPerformed(ActionEvent evt) {
        JRadioButton rb = (JRadioButton) evt.getSource();
        // The two type buttons of a box are not joined by a ButtonGroup here. Each handler
        // therefore passes the other button of the same box to setBoxTypeSelected.
        setBoxTypeSelected(rb, box1TypeInvalRB);
    }

    /**
     * The cast to JRadioButton holds because this listener is registered only on box1TypeInvalRB.
     */
    private void box1TypeInvalRBActionPerformed(ActionEvent evt) {
        JRadioButton rb = (JRadioButton) evt.getSource();
        setBoxTypeSelected(rb, box1TypeNormalRB);
    }

    private void box2TypeNormalRBActionPerformed(ActionEvent evt) {
        JRadioButton rb = (JRadioButton) evt.getSource();
        setBoxTypeSelected(rb, box2TypeInvalRB);
    }

    private void box2TypeInvalRBActionPerformed(ActionEvent evt) {
        JRadioButton rb = (JRadioButton) evt.getSource();
        setBoxTypeSelected(rb, box2TypeNormalRB);
    }

    private void box3TypeNormalRBActionPerformed(ActionEvent evt) {
        JRadioButton rb = (JRadioButton) evt.getSource();
        setBoxTypeSelected(rb, box3TypeInvalRB);
    }

    private void box3TypeInvalRBActionPerformed(ActionEvent evt) {
        JRadioButton rb = (JRadioButton) evt.getSource();
        setBoxTypeSelected(rb, box3TypeNormalRB);
    }

    private void box4TypeNormalRBActionPerformed(ActionEvent evt) {
        JRadioButton rb = (JRadioButton) evt.getSource();
        setBoxTypeSelected(rb, box4TypeInvalRB);
    }

    private void box4TypeInvalRBActionPerformed(ActionEvent evt) {
        JRadioButton rb = (JRadioButton) evt.getSource();
        setBoxTypeSelected(rb, box4TypeNormalRB);
    }

    private void box5TypeNormalRBActionPerformed(ActionEvent evt) {
        JRadioButton rb = (JRadioButton) evt.getSource();
        setBoxTypeSelected(rb, box5TypeInvalRB);
    }

    /**
     * Box 5 uses the same pairing even though it starts with the invalid type selected.
     * setBoxTypeSelected always gets the clicked button first and its partner second.
     */
    private void box5TypeInvalRBActionPerformed(ActionEvent evt) {
        JRadioButton rb = (JRadioButton) evt.getSource();
        setBoxTypeSelected(rb, box5TypeNormalRB);
    }

    /**
     * Reset all resets every box on the device and clears all five counts in one step. The per-box
     * buttons below do the same for a single box.
     */
    private void boxAllResetBtnActionPerformed(ActionEvent evt) {
        int yesOrNo = MessageShowUtil.confirmInfoMsgYesOrNo("是否确定复位所有票箱？");
        if (!MessageShowUtil.isConfirmYes(yesOrNo)) {
            return;
        }

        // The confirmation comes before the running check, so an operator can confirm and then
        // still be refused while the device runs.
        if (null != makeCardThread && makeCardThread.isRunning()) {
            MessageShowUtil.alertWarnMsg("设备运行中，不能复位票箱！");
            return;
        }
        // The device boxes are reset first and the on-screen counts cleared after. The success
        // message is shown without checking a result.
        resetAllBox();
        clearAllBoxNum();
        MessageShowUtil.alertInfoMsg("复位所有票箱完成.");
    }

    private void box1ResetBtnActionPerformed(ActionEvent evt) {
        int yesOrNo = MessageShowUtil.confirmInfoMsgYesOrNo("是否确定复位1#票箱？");
        if (!MessageShowUtil.isConfirmYes(yesOrNo)) {
            return;
        }
        // The running test asks the thread itself through isRunning. A thread object that exists
        // but has stopped does not block the reset.
        if (null != makeCardThread && makeCardThread.isRunning()) {
            MessageShowUtil.alertWarnMsg("设备运行中，不能复位票箱！");
            return;
        }
        // Box numbers passed to resetOneBox and clearOneBoxNum are 1-based, matching the number
        // given to BoxStateVo.
        resetOneBox(1);
        clearOneBoxNum(1);
        MessageShowUtil.alertInfoMsg("复位1#票箱完成.");
    }

    /**
     * Boxes 2 to 5 repeat the box 1 sequence. The number in the prompt, in the success message and
     * in both calls must all name the same box.
     */
    private void box2ResetBtnActionPerformed(ActionEvent evt) {
        int yesOrNo = MessageShowUtil.confirmInfoMsgYesOrNo("是否确定复位2#票箱？");
        if (!MessageShowUtil.isConfirmYes(yesOrNo)) {
            return;
        }
        if (null != makeCardThread && makeCardThread.isRunning()) {
            MessageShowUtil.alertWarnMsg("设备运行中，不能复位票箱！");
            return;
        }
        resetOneBox(2);
        clearOneBoxNum(2);
        MessageShowUtil.alertInfoMsg("复位2#票箱完成.");
    }

    private void box3ResetBtnActionPerformed(ActionEvent evt) {
        int yesOrNo = MessageShowUtil.confirmInfoMsgYesOrNo("是否确定复位3#票箱？");
        if (!MessageShowUtil.isConfirmYes(yesOrNo)) {
            return;
        }
        if (null != makeCardThread && makeCardThread.isRunning()) {
            MessageShowUtil.alertWarnMsg("设备运行中，不能复位票箱！");
            return;
        }
        resetOneBox(3);
        clearOneBoxNum(3);
        MessageShowUtil.alertInfoMsg("复位3#票箱完成.");
    }

    private void box4ResetBtnActionPerformed(ActionEvent evt) {
        int yesOrNo = MessageShowUtil.confirmInfoMsgYesOrNo("是否确定复位4#票箱？");
        if (!MessageShowUtil.isConfirmYes(yesOrNo)) {
            return;
        }
        if (null != makeCardThread && makeCardThread.isRunning()) {
            MessageShowUtil.alertWarnMsg("设备运行中，不能复位票箱！");
            return;
        }
        resetOneBox(4);
        clearOneBoxNum(4);
        MessageShowUtil.alertInfoMsg("复位4#票箱完成.");
    }

    private void box5ResetBtnActionPerformed(ActionEvent evt) {
        int yesOrNo = MessageShowUtil.confirmInfoMsgYesOrNo("是否确定复位5#票箱？");
        if (!MessageShowUtil.isConfirmYes(yesOrNo)) {
            return;
        }
        if (null != makeCardThread && makeCardThread.isRunning()) {
            MessageShowUtil.alertWarnMsg("设备运行中，不能复位票箱！");
            return;
        }
        resetOneBox(5);
        clearOneBoxNum(5);
        MessageShowUtil.alertInfoMsg("复位5#票箱完成.");
    }

    private void boxAllUnloadBtnActionPerformed(ActionEvent evt) {
        int yesOrNo = MessageShowUtil.confirmInfoMsgYesOrNo("是否确定拆卸所有票箱？");
        if (!MessageShowUtil.isConfirmYes(yesOrNo)) {
            return;
        }
        if (null != makeCardThread && makeCardThread.isRunning()) {
            MessageShowUtil.alertWarnMsg("设备运行中，不能拆卸票箱！");
            return;
        }
        // Unlike reset, unloading leaves the on-screen box counts as they are.
        unloadAllBox();
        MessageShowUtil.alertInfoMsg("拆卸所有票箱完成.");
    }

    private void box1UnloadBtnActionPerformed(ActionEvent evt) {
        int yesOrNo = MessageShowUtil.confirmInfoMsgYesOrNo("是否确定拆卸1#票箱？");
        if (!MessageShowUtil.isConfirmYes(yesOrNo)) {
            return;
        }
        if (null != makeCardThread && makeCardThread.isRunning()) {
            MessageShowUtil.alertWarnMsg("设备运行中，不能拆卸票箱！");
            return;
        }
        // Box numbers passed to unloadOneBox are 1-based.
        unloadOneBox(1);
        MessageShowUtil.alertInfoMsg("拆卸1#票箱完成.");
    }

    /**
     * Same as box 1: confirmation, running check, then unloadOneBox with this box's number. The
     * on-screen count is left unchanged.
     */
    private void box2UnloadBtnActionPerformed(ActionEvent evt) {
        int yesOrNo = MessageShowUtil.confirmInfoMsgYesOrNo("是否确定拆卸2#票箱？");
        if (!MessageShowUtil.isConfirmYes(yesOrNo)) {
            return;
        }
        if (null != makeCardThread && makeCardThread.isRunning()) {
            MessageShowUtil.alertWarnMsg("设备运行中，不能拆卸票箱！");
            return;
        }
        unloadOneBox(2);
        MessageShowUtil.alertInfoMsg("拆卸2#票箱完成.");
    }

    private void box3UnloadBtnActionPerformed(ActionEvent evt) {
        int yesOrNo = MessageShowUtil.confirmInfoMsgYesOrNo("是否确定拆卸3#票箱？");
        if (!MessageShowUtil.isConfirmYes(yesOrNo)) {
            return;
        }
        if (null != makeCardThread && makeCardThread.isRunning()) {
            MessageShowUtil.alertWarnMsg("设备运行中，不能拆卸票箱！");
            return;
        }
        unloadOneBox(3);
        MessageShowUtil.alertInfoMsg("拆卸3#票箱完成.");
    }

    private void box4UnloadBtnActionPerformed(ActionEvent evt) {
        int yesOrNo = MessageShowUtil.confirmInfoMsgYesOrNo("是否确定拆卸4#票箱？");
        if (!MessageShowUtil.isConfirmYes(yesOrNo)) {
            return;
        }
        if (null != makeCardThread && makeCardThread.isRunning()) {
            MessageShowUtil.alertWarnMsg("设备运行中，不能拆卸票箱！");
            return;
        }
        unloadOneBox(4);
        MessageShowUtil.alertInfoMsg("拆卸4#票箱完成.");
    }

    private void box5UnloadBtnActionPerformed(ActionEvent evt) {
        int yesOrNo = MessageShowUtil.confirmInfoMsgYesOrNo("是否确定拆卸5#票箱？");
        if (!MessageShowUtil.isConfirmYes(yesOrNo)) {
            return;
        }
        if (null != makeCardThread && makeCardThread.isRunning()) {
            MessageShowUtil.alertWarnMsg("设备运行中，不能拆卸票箱！");
            return;
        }
        unloadOneBox(5);
        MessageShowUtil.alertInfoMsg("拆卸5#票箱完成.");
    }

    private void channelResetBtnActionPerformed(ActionEvent evt) {
        int yesOrNo = MessageShowUtil.confirmInfoMsgYesOrNo("是否确定复位通道？");
        if (!MessageShowUtil.isConfirmYes(yesOrNo)) {
            return;
        }
        if (null != makeCardThread && makeCardThread.isRunning()) {
            MessageShowUtil.alertWarnMsg("设备运行中，不能复位通道！");
            return;
        }
        // The channel reset is refused while the device runs, like the box reset and unload
        // actions.
        resetChannel();
        MessageShowUtil.alertInfoMsg("复位通道完成.");
    }

    private void issueBeginDateCkActionPerformed(ActionEvent evt) {
        // The picker is enabled exactly when its checkbox is ticked. The date value is still taken
        // from the checkbox state in getSortConditions.
        issueBeginDateCb.setEnabled(issueBeginDateCk.isSelected());
    }

    /**
     * The end date picker follows its own checkbox in the same way, independently of the begin
     * pair.
     */
    private void issueEndDateCkActionPerformed(ActionEvent evt) {
        issueEndDateCb.setEnabled(issueEndDateCk.isSelected());
    }

    private void finishNumTxtMouseClicked(MouseEvent evt) {
        int clickCount = evt.getClickCount();
        // Only a click count of exactly 2 opens the detail view. A third rapid click reports a
        // count of 3 and does nothing. The hint label above the field tells the operator to
        // double-click.
        if (clickCount == 2) {
            showSortCardDetail();
        }
    }

    private void box1TotalNumTxtFocusLost(FocusEvent evt) {
        // Box 1 maps to boxStateVos[0], and in general box N maps to boxStateVos[N-1]. When the
        // capacity field loses focus, the current count is read and passed back to
        // setBoxCurrentNum unchanged; no other step is taken.
        int boxCurrentNum = boxStateVos[0].getBoxCurrentNum();
        boxStateVos[0].setBoxCurrentNum(boxCurrentNum);
    }

    /**
     * boxStateVos[1] is box 2. Boxes 3 to 5 repeat the same read and write-back on their own
     * slots.
     */
    private void box2TotalNumTxtFocusLost(FocusEvent evt) {
        int boxCurrentNum = boxStateVos[1].getBoxCurrentNum();
        boxStateVos[1].setBoxCurrentNum(boxCurrentNum);
    }

    private void box3TotalNumTxtFocusLost(FocusEvent evt) {
        int boxCurrentNum = boxStateVos[2].getBoxCurrentNum();
        boxStateVos[2].setBoxCurrentNum(boxCurrentNum);
    }

    private void box4TotalNumTxtFocusLost(FocusEvent evt) {
        int boxCurrentNum = boxStateVos[3].getBoxCurrentNum();
        boxStateVos[3].setBoxCurrentNum(boxCurrentNum);
    }

    private void box5TotalNumTxtFocusLost(FocusEvent evt) {
        int boxCurrentNum = boxStateVos[4].getBoxCurrentNum();
        boxStateVos[4].setBoxCurrentNum(boxCurrentNum);
    }

    /**
     * 运行
     */
    @Override
    public void run() {
        // ES状态检查
        if (!checkESStatus()) {
            // When the ES check fails, the method returns here and no later check or thread start
            // runs.
            MessageShowUtil.alertErrorMsg("ES机接口不正常,请检查！");
            return;
        }
        // checkSortCons shows its own warning, so no message is added here.
        if (!checkSortCons()) {
            return;
        }

        //2-校验票箱设置状态
        if(!checkBoxSetStatus()) return; // [票箱校验]

        //3-ES物理状态校验
        if(!checkEsPhyStatus()) return;    // [ES机设备物理状态校验]

        // The thread starts only after all four checks pass. The buttons and box locks switch to
        // the running state afterwards, so they never show running when no thread was created.
        startMakeCardThread();
        setBtnStatus(1);
    }

    /**
     * 开启制卡线程
     */
    @Override
    protected void startMakeCardThread() {
        // 拣卡线程
        makeCardThread = new PKSortCardThread(this, boxStateVos,siteStatusVos);

        // 开启拣卡线程
        makeCardThread.start();
    }

    /**
     * [分拣条件，校验]
     * @return
     */
    protected boolean checkSortCons(){
        // The conditions are read from the UI fresh on every check.
        SortCardCondVo sortVo = getSortConditions();
        // 2-发行日期，开始发行日期不能大于结束发行日期
        if (!sortVo.getIssueEndDate().equals("") && sortVo.getIssueBeginDate().compareTo(sortVo.getIssueEndDate()) > 0) {
            // Dates are compared as the strings held in sortCardCondVo. An empty begin date
            // compares lower than any non-empty end date, so only the end date needs an empty
            // test. For example, begin "" with a chosen end date gives a negative result and no
            // warning.
            MessageShowUtil.alertWarnMsg("发行日期，开始发行日期不能大于结束发行日期！");
            return false;
        }
        // 3-交易计数，开始交易计数不能大于结束交易计数
        if (!sortVo.getLifeEndCycle().equals("") && !sortVo.getLifeBeginCycle().equals("")
                && Long.parseLong(sortVo.getLifeBeginCycle()) > Long.parseLong(sortVo.getLifeEndCycle())) {
            // Worked case: begin 200 and end 150 gives 200 > 150, so the warning shows and false
            // is returned. Begin 150 and end 200 passes. An empty field on either side skips this
            // check entirely.
            MessageShowUtil.alertWarnMsg("交易计数，开始交易计数不能大于结束交易计数！");
            return false;
        }
        // 4-卡序号段，开始卡序号不能大于结束卡序号
        if (!sortVo.getCardEndSeqNo().equals("") && sortVo.getCardBeginSeqNo().compareTo(sortVo.getCardEndSeqNo()) > 0) {
            // Sequence numbers are compared as text, character by character. "00000045" against
            // "00000123" gives a negative result and passes. Equal strings also pass, because only
            // a positive result warns.
            MessageShowUtil.alertWarnMsg("卡序号段，开始卡序号不能大于结束卡序号！");
            return false;
        }

        // Reaching here means no bound is inverted. The values just checked stay in the shared
        // sortCardCondVo.
        return true;
    }

    /**
     * 运行时，限定票箱修改
     */
    @Override
    protected void runingLockBox(boolean lock) {
        // Callers pass true to mean "lock", but every setter below takes "enabled", so the flag is
        // flipped once here. After this line, runingLockBox(true) disables all box controls and
        // runingLockBox(false) enables them again. Removing or moving this line would invert every
        // lock and unlock done by setBtnStatus.
        lock = !lock;
        BoxStateVo boxStateVo;
        // The loop touches every slot of boxStateVos, so initBoxParam must have filled all of
        // them. An empty slot would throw NullPointerException on the first field access.
        for (int i = 0; i < boxStateVos.length; i++) {
            boxStateVo = boxStateVos[i];

            // 票箱类型及容量
            boxStateVo.boxTypeNormalRB.setEnabled(lock);
            boxStateVo.boxTypeInvalRB.setEnabled(lock);
            // The capacity field is made read-only rather than disabled, so its value stays
            // readable while locked.
            boxStateVo.boxTotalNumTxt.setEditable(lock);
            // 复位票箱
            boxStateVo.boxResetBtn.setEnabled(lock);
            // 拆卸票箱
            boxStateVo.boxUnloadBtn.setEnabled(lock);
        }

        // 复位所有票箱
        boxAllResetBtn.setEnabled(lock);
        // 拆卸所有票箱
        boxAllUnloadBtn.setEnabled(lock);
        // 复位通道
        channelResetBtn.setEnabled(lock);
    }

    
    /**
     * 根据不同控件状态设置按钮状态
     *
     * @param btn
     */
    @Override
    public void setBtnStatus(int btn) {

        // Codes used by this dialog: 0 initial, 1 running, 2 paused, 3 resumed, 4 back to ready
        // with boxes unlocked, 5 finished. Any other value changes nothing.
        switch (btn) {
            // The initial state leaves the box controls untouched. initBoxParam has already
            // enabled them before initBtnEnable calls this case.
            case 0:
                // 运行
                runBtn.setEnabled(true);
                // 暂停
                pauseBtn.setEnabled(false);
                // 继续
                resumeBtn.setEnabled(false);
                // 退出
                exitBtn.setEnabled(true);
                break;
            // The resume button is not touched here. Coming from case 0 or case 4 it is already
            // disabled.
            case 1:
                // 运行
                runBtn.setEnabled(false);
                // 暂停
                pauseBtn.setEnabled(true);
                // Exit is disabled while running. The exit handler's second confirmation covers
                // the case where the thread is still running after a pause.
                exitBtn.setEnabled(false);
                // 运行时，锁定票箱
                runingLockBox(true);
                break;
            // Pausing unlocks the box controls and enables resume. Run stays disabled, so a paused
            // job can only be resumed or exited.
            case 2: // 暂停成功
                // 暂停
                pauseBtn.setEnabled(false);
                // 继续
                resumeBtn.setEnabled(true);
                // 退出
                exitBtn.setEnabled(true);
                // 解锁票箱
                runingLockBox(false);
                break;
            // Resume puts back the running arrangement: pause on, resume and exit off, and the
            // boxes locked again. Run is not touched, because case 1 disabled it and case 2 left
            // it that way.
            case 3: // 继续成功
                // 暂停
                pauseBtn.setEnabled(true);
                // 继续
                resumeBtn.setEnabled(false);
                // 退出
                exitBtn.setEnabled(false);
                // 运行时，锁定票箱
                runingLockBox(true);
                break;
            // Same buttons as case 0, but this case also unlocks the boxes, because it is reached
            // after a run has locked them.
            case 4:
                // 运行
                runBtn.setEnabled(true);
                // 暂停
                pauseBtn.setEnabled(false);
                // 继续
                resumeBtn.setEnabled(false);
                // 退出
                exitBtn.setEnabled(true);
                // 解锁票箱
                runingLockBox(false);
                break;
            // Unlike case 4, run stays disabled after completion, so exit is the only enabled
            // button left.
            case 5: // 已完成
                // 运行
                runBtn.setEnabled(false);
                // 暂停
                pauseBtn.setEnabled(false);
                // 继续
                resumeBtn.setEnabled(false);
                // 退出
                exitBtn.setEnabled(true);
                // 解锁票箱
                runingLockBox(false);
                break;
            default:
                break;
        }
    }
    
    /**
     * 写提示信息
     *
     * @param msg
     */
    @Override
    public void writeInfoMsg(String msg) {
        // Each call replaces the previous message in the red label above the control buttons. No
        // earlier text is kept.
        infoMsgLbl.setText(msg);
    }

    /**
     * initUiParam calls this before initSortParam. It replaces curOrderVo with a fresh object, so
     * the counters later written by setUICurProduceOrder start from a new OrderVo's values.
     */
    @Override
    protected void initOrderParam() {
        curOrderVo = new OrderVo();
        // No order is loaded for sorting. A fresh OrderVo is built with the order count set to
        // Integer.MAX_VALUE, the largest value an int can hold. No realistic number of sorted
        // cards reaches that count.
        curOrderVo.setOrderNum(Integer.MAX_VALUE);
    }
    
    /**
     * 初始化分拣参数
     */
    private void initSortParam() {
        // 发行状态
        UIUtil.initComBoxValueWithDefault(issueStatusCB, AppConstant.CARD_ISSUE_STATUS);
        // 票种
        List<KeyValueVo> ticketTypeVos = new ArrayList<>();
        // The card type entries are built in the iteration order of AppConstant.ticketTypeVos.
        for (TicketTypeVo ticketTypeVo : AppConstant.ticketTypeVos) {
            // Each ticket type becomes a KeyValueVo of card code and description for the card type
            // combo box.
            ticketTypeVos.add(new KeyValueVo(ticketTypeVo.getCardCode(), ticketTypeVo.getCardDesc()));
        }
        UIUtil.initComBoxValueWithDefault(cardTypeCb, ticketTypeVos);
        // 卡片状态
        UIUtil.initComBoxValueWithDefault(cardStatusCB, AppConstant.CARD_STATUS);
        // 是否坏卡
        UIUtil.initComBoxValueWithDefault(isBadCb, AppConstant.CARD_IS_BAD);

        // 日期
        issueBeginDateCb.setEnabled(false);
        // The picker starts disabled and its checkbox unchecked, keeping the two in step. The
        // checkbox handlers keep them in step after that. getSortConditions reads only the
        // checkbox.
        issueBeginDateCk.setSelected(false);
        // The end date picker and checkbox get the same starting state as the begin pair.
        issueEndDateCb.setEnabled(false);
        issueEndDateCk.setSelected(false);
    }

    
    /**
     * 初始化票箱参数
     */
    private void initBoxParam() {
        // BoxStateVo takes the 1-based box number, while the array index is 0-based. boxStateVos
        // must have at least five slots, or the assignment for box 5 throws
        // ArrayIndexOutOfBoundsException.
        boxStateVos[0] = new BoxStateVo(1, box1TypeNormalRB,
                box1TypeInvalRB, box1TotalNumTxt, box1CurrentNumTxt,
                box1StatusPB, box1ResetBtn, box1UnloadBtn);
        // setSelected does not fire an ActionEvent, so this choice does not go through the pairing
        // handler. On the first init, the invalid button of boxes 1 to 4 is already unselected by
        // initComponents.
        box1TypeNormalRB.setSelected(true);
        // Each capacity is reset to 500 and each count to 0 whenever the box parameters are
        // initialised, overriding anything typed earlier.
        box1TotalNumTxt.setText(String.valueOf(500));
        box1CurrentNumTxt.setText("0");
        box1StatusPB.setValue(0);

        // Enabling these two buttons here undoes any earlier runingLockBox(true) on them.
        box1ResetBtn.setEnabled(true);
        box1UnloadBtn.setEnabled(true);

        // Boxes 2 to 4 are bound the same way: the box number, then the normal and invalid
        // buttons, capacity, count, status bar, reset and unload, in the same argument order as
        // box 1.
        boxStateVos[1] = new BoxStateVo(2, box2TypeNormalRB,
                box2TypeInvalRB, box2TotalNumTxt, box2CurrentNumTxt,
                box2StatusPB, box2ResetBtn, box2UnloadBtn);
        box2TypeNormalRB.setSelected(true);
        box2TotalNumTxt.setText(String.valueOf(500));
        box2CurrentNumTxt.setText("0");
        box2StatusPB.setValue(0);

        box2ResetBtn.setEnabled(true);
        box2UnloadBtn.setEnabled(true);

        boxStateVos[2] = new BoxStateVo(3, box3TypeNormalRB,
                box3TypeInvalRB, box3TotalNumTxt, box3CurrentNumTxt,
                box3StatusPB, box3ResetBtn, box3UnloadBtn);
        box3TypeNormalRB.setSelected(true);
        box3TotalNumTxt.setText(String.valueOf(500));
        box3CurrentNumTxt.setText("0");
        box3StatusPB.setValue(0);

        box3ResetBtn.setEnabled(true);
        box3UnloadBtn.setEnabled(true);

        boxStateVos[3] = new BoxStateVo(4, box4TypeNormalRB,
                box4TypeInvalRB, box4TotalNumTxt, box4CurrentNumTxt,
                box4StatusPB, box4ResetBtn, box4UnloadBtn);
        box4TypeNormalRB.setSelected(true);
        box4TotalNumTxt.setText(String.valueOf(500));
        box4CurrentNumTxt.setText("0");
        box4StatusPB.setValue(0);

        box4ResetBtn.setEnabled(true);
        box4UnloadBtn.setEnabled(true);

        boxStateVos[4] = new BoxStateVo(5, box5TypeNormalRB,
                box5TypeInvalRB, box5TotalNumTxt, box5CurrentNumTxt,
                box5StatusPB, box5ResetBtn, box5UnloadBtn);
        // Box 5 defaults to the invalid-card type, while boxes 1 to 4 default to normal. This
        // matches the selection made in initComponents.
        box5TypeInvalRB.setSelected(true);
        box5TotalNumTxt.setText(String.valueOf(500));
        box5CurrentNumTxt.setText("0");
        box5StatusPB.setValue(0);

        box5ResetBtn.setEnabled(true);
        box5UnloadBtn.setEnabled(true);

        // These are the three shared buttons that runingLockBox switches after its loop. Enabling
        // them here matches the unlocked state that the run button starts in.
        boxAllResetBtn.setEnabled(true);
        boxAllUnloadBtn.setEnabled(true);
        channelResetBtn.setEnabled(true);
    }
    
    private void initSiteStatus() {
        // The seven labels and the checkbox are created here but never added to any panel of this
        // dialog. They exist only so a SiteStatusVo can be built and passed to the sorting thread.
        JLabel[] sites = new JLabel[7];
        int len = sites.length;
        for (int i = 0; i < len; i++) {
            sites[i] = new JLabel();
        }

        // siteStatusVos must be set before run() starts the thread, since startMakeCardThread
        // passes it on. initUiParam runs this before initBtnEnable makes the run button usable.
        siteStatusVos = new SiteStatusVo(new JCheckBox(), sites);
    }

    /**
     * 初始化按钮,只能运行
     */
    private void initBtnEnable() {
        // Only run and exit are enabled at start.
        setBtnStatus(0);
    }
    
    /**
     * 设置订单设置到UI界面
     */
    @Override
    protected void setUICurProduceOrder() {
        // The three counters shown on screen come only from curOrderVo. They change only when this
        // method is called.
        goodCardNumTxt.setText(String.valueOf(curOrderVo.getGoodCardNum()));
        // Each counter is written with String.valueOf, so the field shows the plain decimal value
        // with no separators.
        badCardNumTxt.setText(String.valueOf(curOrderVo.getBadCardNum()));
        finishNumTxt.setText(String.valueOf(curOrderVo.getFinishNum()));
    }

    /**
     * 写进度条
     *
     * @param value
     * @param color
     */
    @Override
    protected void setUIWriteCardProgress(int value,Color color) {
        // The colour is set before the value, so both changes apply to the same update of the bar.
        progressBar.setForeground(color);
        // No range is set on progressBar in this class, so the default 0 to 100 applies. setValue
        // keeps the value inside that range: 150 shows a full bar and -5 an empty one.
        progressBar.setValue(value);
    }

    /**
     * checkSortCons calls this on every run and resume check. Because it is public, code outside
     * this class can call it too.
     */
    public SortCardCondVo getSortConditions() {
        // The cast requires the selected item of each combo box to be a SelectOptionVo. Any other
        // item type throws ClassCastException here, before any condition is stored.
        sortCardCondVo.setIssueStatus(((SelectOptionVo) issueStatusCB.getSelectedItem()).getValue());
        sortCardCondVo.setTicketType(((SelectOptionVo) cardTypeCb.getSelectedItem()).getValue());
        sortCardCondVo.setStatus(((SelectOptionVo) cardStatusCB.getSelectedItem()).getValue());
        // The checkbox decides whether a date is taken, not whether the picker is enabled. When
        // the box is unchecked, "" is stored, which checkSortCons treats as no bound.
        if (issueBeginDateCk.isSelected()) {
            // The picker's selected item becomes text through toString. checkSortCons compares
            // these strings, so their format decides which date counts as later.
            sortCardCondVo.setIssueBeginDate(issueBeginDateCb.getSelectedItem().toString());
        } else {
            sortCardCondVo.setIssueBeginDate("");
        }
        if (issueEndDateCk.isSelected()) {
            sortCardCondVo.setIssueEndDate(issueEndDateCb.getSelectedItem().toString());
        } else {
            sortCardCondVo.setIssueEndDate("");
        }
        sortCardCondVo.setIsBad(((SelectOptionVo) isBadCb.getSelectedItem()).getValue());
        // Count and sequence text is stored exactly as typed, including empty text, which
        // checkSortCons treats as an open bound.
        sortCardCondVo.setLifeBeginCycle(lifeBeginCycleTxt.getText());
        sortCardCondVo.setLifeEndCycle(lifeEndCycleTxt.getText());
        sortCardCondVo.setCardBeginSeqNo(cardBeginSeqTxt.getText());
        sortCardCondVo.setCardEndSeqNo(cardEndSeqTxt.getText());

        // The same sortCardCondVo instance is refilled and returned on every call. A caller
        // holding an earlier result sees its fields change the next time this method runs.
        return sortCardCondVo;
    }
    

    //*********图形变量声明区***********//
    private ButtonGroup box1StatusBG;
    /**
     * Capacity text for box 1. It becomes read-only while runingLockBox(true) is in effect.
     */
    private JTextField box1TotalNumTxt;
    private JComboBox cardTypeCb;
    private JRadioButton box2TypeInvalRB;
    /**
     * Pause is enabled in states 1 and 3 and disabled in states 0, 2, 4 and 5.
     */
    private JButton pauseBtn;
    private JLabel jLabel29;
    private JTextField box1CurrentNumTxt;
    private JCheckBox issueEndDateCk;
    /**
     * Shared reset button for all boxes. runingLockBox enables and disables it with the box
     * controls.
     */
    private JButton boxAllResetBtn;
    private JComboBox isBadCb;
    private JProgressBar box2StatusPB;
    private JButton box2UnloadBtn;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private ButtonGroup box3StatusBG;
    private JLabel jLabel27;
    private JPanel jPanel6;
    /**
     * Red message label in the control section. writeInfoMsg replaces its text.
     */
    private JLabel infoMsgLbl;
    private JPanel jPanel38;
    private JLabel jLabel23;
    /**
     * Decides whether getSortConditions takes the begin date at all. The picker's enabled state
     * plays no part in that.
     */
    private JCheckBox issueBeginDateCk;
    private JLabel jLabel28;
    /**
     * Resume is enabled only in state 2, after a pause. Every other state either disables it or
     * leaves it disabled.
     */
    private JButton resumeBtn;
    private JButton channelResetBtn;
    private JTextField lifeEndCycleTxt;
    private JRadioButton box4TypeInvalRB;
    /**
     * Run is enabled in states 0 and 4. States 1 and 5 disable it, and states 2 and 3 leave it as
     * it was.
     */
    private JButton runBtn;
    private JPanel jPanel3;
    private JTextField box2CurrentNumTxt;
    /**
     * Sorted-card total. It is the only counter with a click listener, which opens the detail view
     * on a double click.
     */
    private JTextField finishNumTxt;
    private JLabel jLabel18;
    private JRadioButton box5TypeNormalRB;
    /**
     * Like issueBeginDateCb, this field is declared as JComboBox but holds a JDatePicker once
     * initComponents has run.
     */
    private JComboBox issueEndDateCb;
    private JButton boxAllUnloadBtn;
    private ButtonGroup box5TypeBG;
    private JTextField goodCardNumTxt;
    private JComboBox issueStatusCB;
    private ButtonGroup box2StatusBG;
    private JTextField cardEndSeqTxt;
    /**
     * Exit is disabled in states 1 and 3 and enabled in states 0, 2, 4 and 5.
     */
    private JButton exitBtn;
    private JButton box3ResetBtn;
    private JPanel jPanel42;
    private ButtonGroup box4TypeBG;
    private JButton box4UnloadBtn;
    private JButton box2ResetBtn;
    private JProgressBar box5StatusPB;
    private JLabel jLabel50;
    private JTextField box3TotalNumTxt;
    private ButtonGroup box1TypeBG;
    private JLabel jLabel54;
    private JPanel jPanel39;
    private JRadioButton box4TypeNormalRB;
    private JButton box5UnloadBtn;
    private JButton box3UnloadBtn;
    private JLabel jLabel52;
    private JTextField box2TotalNumTxt;
    private JProgressBar box3StatusPB;
    private JLabel jLabel49;
    private JRadioButton box1TypeInvalRB;
    private JLabel jLabel63;
    private JButton box1ResetBtn;
    private JPanel jPanel41;
    private JRadioButton box2TypeNormalRB;
    private JTextField box3CurrentNumTxt;
    private ButtonGroup box3TypeBG;
    private JPanel jPanel40;
    private JButton box1UnloadBtn;
    private JTextField badCardNumTxt;
    private JLabel jLabel30;
    private JLabel jLabel19;
    private JLabel jLabel17;
    private JLabel jLabel31;
    private JTextField lifeBeginCycleTxt;
    private JTextField box5CurrentNumTxt;
    private JRadioButton box3TypeInvalRB;
    private ButtonGroup box4StatusBG;
    private JPanel jPanel1;
    private JLabel jLabel20;
    private JRadioButton box1TypeNormalRB;
    private JProgressBar box4StatusPB;
    private JLabel jLabel22;
    private JLabel jLabel59;
    private JButton box5ResetBtn;
    private JTextField cardBeginSeqTxt;
    private JLabel jLabel1;
    private JRadioButton box3TypeNormalRB;
    private JComboBox cardStatusCB;
    private JTextField box5TotalNumTxt;
    private JProgressBar box1StatusPB;
    private JRadioButton box5TypeInvalRB;
    private JLabel jLabel61;
    private JButton box4ResetBtn;
    private ButtonGroup box2TypeBG;
    private JLabel jLabel62;
    /**
     * Main progress bar of the control section. In this class only setUIWriteCardProgress writes
     * its colour and value.
     */
    private JProgressBar progressBar;
    private JLabel jLabel55;
    private JTextField box4TotalNumTxt;
    /**
     * Declared as JComboBox but holding a JDatePicker after initComponents. The assignment
     * compiles only because JDatePicker is a JComboBox subtype, and every use here goes through
     * the JComboBox API.
     */
    private JComboBox issueBeginDateCb;
    private JLabel jLabel60;
    private ButtonGroup box5StatusBG;
    private JLabel jLabel56;
    private JLabel jLabel53;
    private JTextField box4CurrentNumTxt;
    private JLabel jLabel47;
    private JLabel jLabel26;
    private JLabel jLabel21;
    private JLabel jLabel57;
    private JLabel jLabel58;
}
