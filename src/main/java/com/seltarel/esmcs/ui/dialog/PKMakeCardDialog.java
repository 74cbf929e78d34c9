/*
 * Builds the screen and runs the make-card cycle. Run and resume check the channel, the site-2
 * reader, the box settings and the box states, then start a fresh PKMakeCardThread. Pause only
 * asks the thread to stop, and the thread sets the buttons itself once it has stopped. The thread
 * calls back here for the order, card numbers, progress, details and status line, handing UI work
 * to the event thread. boxStateVos and siteStatusVos are filled while the screen is built and
 * shared with each thread. Exit waits for the thread before closing the reader.
 */
package com.seltarel.esmcs.ui.dialog;

import com.seltarel.csfrm.util.MessageShowUtil;
import com.seltarel.csfrm.util.UIUtil;
import com.seltarel.csfrm.vo.CallParam;
import com.seltarel.csfrm.vo.CallResult;
import com.seltarel.esmcs.application.PKApplication;
import com.seltarel.esmcs.env.AppConstant;
import com.seltarel.esmcs.env.PKAppConstant;
import com.seltarel.esmcs.exception.PkEsJniException;
import com.seltarel.esmcs.exception.RwJniException;
import com.seltarel.esmcs.service.IPkEsDeviceService;
import com.seltarel.esmcs.service.IRwDeviceService;
import com.seltarel.esmcs.thread.PKMakeCardThread;
import com.seltarel.esmcs.ui.panel.MadeCardPanel;
import com.seltarel.esmcs.util.ConfigUtil;
import com.seltarel.esmcs.vo.BoxInfoVo;
import com.seltarel.esmcs.vo.BoxStateVo;
import com.seltarel.esmcs.vo.OrderVo;
import com.seltarel.esmcs.vo.RwPortParam;
import com.seltarel.esmcs.vo.SiteStatusVo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.apache.log4j.Logger;

/**
 * 【制卡】 The PK model's make-card screen for the order selected in the order list: five ticket
 * boxes, the seven sites, run, pause, resume and exit. From run until exit it holds the
 * machine's reader at site 2 open.
 */
public class PKMakeCardDialog extends MakeCardDialog {

    private static Logger logger = Logger.getLogger(PKMakeCardDialog.class.getName());
    private static final int BOX_NUM = 5;

    /**
     * Services are looked up through AppConstant.application, so MainFrame.start must have
     * installed the PK application before this screen is built.
     */
    protected IPkEsDeviceService pkEsDeviceService = ((PKApplication) AppConstant.application).getPkEsDeviceService();
    protected IRwDeviceService rwDeviceService = ((PKApplication) AppConstant.application).getRwDeviceServices()[0];

    protected PKMakeCardThread makeCardThread;
    /**
     * Filled by createBoxRow during initUiParam at index boxNo - 1, and handed to every thread,
     * which picks boxes from it in index order.
     */
    protected BoxStateVo[] boxStateVos = new BoxStateVo[BOX_NUM];
    protected SiteStatusVo siteStatusVos;
    /**
     * Number of the next card issued.
     */
    private int cardNo = 1;
    /**
     * Whether run opened the site-2 reader.
     */
    private boolean rwPortOpen = false;
    /**
     * 制卡（分拣）明细：序号、逻辑卡号、物理卡号、结果、票箱
     */
    private final List<Object[]> cardDetails = new ArrayList<Object[]>();

    private JLabel orderLbl;
    private JLabel infoMsgLbl;
    private JTextField goodCardNumTxt;
    private JTextField badCardNumTxt;
    private JTextField finishNumTxt;
    private JProgressBar progressBar;
    private JButton runBtn;
    private JButton pauseBtn;
    private JButton resumeBtn;
    private JButton exitBtn;
    private JButton channelResetBtn;

    public PKMakeCardDialog(MadeCardPanel madeCardPanel) {
        super(madeCardPanel);
        // the init hooks run here, after this class's fields exist
        initUiParam();
        pack();
        setLocationRelativeTo(getOwner());
    }

    @Override
    protected void initUiParam() {
        // Reads the current order from the order list again. This and orderLbl below need a
        // non-null MadeCardPanel.
        initOrderParam();
        setTitle("制卡");
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // The window's close button goes through the same confirmations as the exit
                // button.
                exitBtnActionPerformed();
            }
        });

        orderLbl = new JLabel("订单：" + curOrderVo.getOrderNo() + "  " + curOrderVo.getCardTypeDesc()
                + "  任务数量：" + curOrderVo.getOrderNum());
        JPanel boxPnl = new JPanel(new GridLayout(BOX_NUM, 1));
        boxPnl.setBorder(BorderFactory.createTitledBorder("票箱"));
        for (int i = 0; i < BOX_NUM; i++) {
            boxPnl.add(createBoxRow(i + 1));
        }

        JPanel sitePnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        sitePnl.setBorder(BorderFactory.createTitledBorder("工位"));
        JCheckBox showSiteCB = new JCheckBox("显示工位", true);
        sitePnl.add(showSiteCB);
        // Seven site labels; box n receives its cards at site n + 2.
        JLabel[] siteLbls = new JLabel[7];
        for (int i = 0; i < siteLbls.length; i++) {
            sitePnl.add(new JLabel((i + 1) + "："));
            siteLbls[i] = new JLabel();
            siteLbls[i].setPreferredSize(new Dimension(60, 20));
            sitePnl.add(siteLbls[i]);
        }
        siteStatusVos = new SiteStatusVo(showSiteCB, siteLbls);

        runBtn = new JButton("运行");
        pauseBtn = new JButton("暂停");
        resumeBtn = new JButton("继续");
        channelResetBtn = new JButton("复位通道");
        exitBtn = new JButton("退出");
        runBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                run();
            }
        });
        pauseBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                pause();
            }
        });
        resumeBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // The thread stops only after its current pass, so resume is refused until it has
                // actually ended.
                if (null != makeCardThread && makeCardThread.isRunning()) {
                    MessageShowUtil.alertWarnMsg("设备运行中，不能继续！");
                    return;
                }
                resume();
            }
        });
        channelResetBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // A failed reset is reported in the status line before this message appears.
                resetChannel();
                MessageShowUtil.alertInfoMsg("复位通道完成.");
            }
        });
        exitBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                exitBtnActionPerformed();
            }
        });

        goodCardNumTxt = new JTextField(6);
        badCardNumTxt = new JTextField(6);
        finishNumTxt = new JTextField(6);
        goodCardNumTxt.setEditable(false);
        badCardNumTxt.setEditable(false);
        finishNumTxt.setEditable(false);
        progressBar = new JProgressBar();
        progressBar.setStringPainted(true);
        infoMsgLbl = new JLabel(" ");
        infoMsgLbl.setForeground(Color.red);

        JPanel btnPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        btnPnl.add(runBtn);
        btnPnl.add(pauseBtn);
        btnPnl.add(resumeBtn);
        btnPnl.add(channelResetBtn);
        btnPnl.add(exitBtn);
        btnPnl.add(new JLabel("好卡："));
        btnPnl.add(goodCardNumTxt);
        btnPnl.add(new JLabel("坏卡："));
        btnPnl.add(badCardNumTxt);
        btnPnl.add(new JLabel("已完成："));
        btnPnl.add(finishNumTxt);

        JPanel centerPnl = new JPanel(new BorderLayout());
        centerPnl.add(boxPnl, BorderLayout.CENTER);
        centerPnl.add(sitePnl, BorderLayout.SOUTH);
        JPanel southPnl = new JPanel(new GridLayout(3, 1));
        southPnl.add(btnPnl);
        southPnl.add(progressBar);
        southPnl.add(infoMsgLbl);
        getContentPane().add(orderLbl, BorderLayout.NORTH);
        getContentPane().add(centerPnl, BorderLayout.CENTER);
        getContentPane().add(southPnl, BorderLayout.SOUTH);

        // Shows the order's counts so far; state 0 leaves only run and exit enabled.
        setUICurProduceOrder();
        setBtnStatus(0);
    }

    /**
     * One box row: type, capacity, count, fill bar, reset and unload.
     */
    private JPanel createBoxRow(final int boxNo) {
        // Boxes 1 to 4 start as normal boxes and box 5 as the invalid box, so the default settings
        // pass checkBoxSetStatus.
        final JRadioButton normalRB = new JRadioButton("正常", boxNo != BOX_NUM);
        final JRadioButton invalRB = new JRadioButton("废票", boxNo == BOX_NUM);
        // Capacity starts at 500 and stays editable until a run locks it.
        JTextField totalNumTxt = new JTextField("500", 5);
        JTextField currentNumTxt = new JTextField("0", 5);
        currentNumTxt.setEditable(false);
        JButton resetBtn = new JButton("复位");
        JButton unloadBtn = new JButton("拆卸");
        normalRB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                setBoxTypeSelected(normalRB, invalRB);
            }
        });
        invalRB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                setBoxTypeSelected(invalRB, normalRB);
            }
        });
        resetBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                resetOneBox(boxNo);
                clearOneBoxNum(boxNo);
                MessageShowUtil.alertInfoMsg("复位" + boxNo + "#票箱完成.");
            }
        });
        unloadBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                unloadOneBox(boxNo);
                MessageShowUtil.alertInfoMsg("拆卸" + boxNo + "#票箱完成.");
            }
        });
        // The row's controls are held in its BoxStateVo. The checks, the lock and the thread read
        // the box type and count through it.
        boxStateVos[boxNo - 1] = new BoxStateVo(boxNo, normalRB, invalRB, totalNumTxt, currentNumTxt,
                new JProgressBar(), resetBtn, unloadBtn);

        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
        row.add(new JLabel(boxNo + "#票箱"));
        row.add(normalRB);
        row.add(invalRB);
        row.add(new JLabel("容量："));
        row.add(totalNumTxt);
        row.add(new JLabel("当前："));
        row.add(currentNumTxt);
        row.add(boxStateVos[boxNo - 1].boxStatusPB);
        row.add(resetBtn);
        row.add(unloadBtn);
        return row;
    }

    private void exitBtnActionPerformed() {
        // A running thread adds a second confirmation, to exit while the device is running.
        int yesOrNo = MessageShowUtil.confirmInfoMsgYesOrNo("是否确定退出制卡？");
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

    @Override
    public void run() {
        if (!checkBeforeStart()) {
            return;
        }
        // Only an order not yet begun is marked begun, in the local file and at the server. If
        // either step fails, no thread is started.
        if (AppConstant.ES_ORDER_STATUS_BEGIN_NO.equals(curOrderVo.getStatus()) && !updateOrderStatus()) {
            MessageShowUtil.alertErrorMsg("更新订单状态失败！");
            return;
        }
        // The running state is set here; the thread sets the paused or finished state itself when
        // it ends.
        startMakeCardThread();
        setBtnStatus(1);
    }

    /**
     * The device, box-setting and box-state checks made before the thread starts; each failure
     * shows its message.
     */
    private boolean checkBeforeStart() {
        // checkESStatus reports only a general interface error, while the box checks show their
        // own messages. Because of the &&, the device is asked for box states only after the box
        // settings pass.
        if (!checkESStatus()) {
            MessageShowUtil.alertErrorMsg("ES机接口不正常,请检查！");
            return false;
        }
        return checkBoxSetStatus() && checkEsPhyStatus();
    }

    /**
     * The channel answers, and the site-2 reader is open (run opens it).
     */
    public boolean checkESStatus() {
        try {
            if (!pkEsDeviceService.channelGetACCStatus().isSuccess()) {
                return false;
            }
            // The reader is opened once per screen and stays open across pauses until exit.
            if (!rwPortOpen) {
                if (!rwDeviceService.openRwPort(getRwPortParam()).isSuccess()) {
                    return false;
                }
                // setRunHandMakeMode(true) accompanies the open, and exit undoes both together.
                rwPortOpen = true;
                ((PKApplication) AppConstant.application).setRunHandMakeMode(true);
            }
            return true;
        } catch (PkEsJniException | RwJniException ex) {
            logger.error(ex);
            return false;
        }
    }

    /**
     * The machine's reader at site 2.
     */
    private RwPortParam getRwPortParam() {
        RwPortParam rwPortParam = new RwPortParam();
        rwPortParam.setDeviceId(ConfigUtil.getDeviceNo());
        rwPortParam.setDeviceType(ConfigUtil.getDeviceType());
        rwPortParam.setStationId(ConfigUtil.getStationId());
        // The port name comes from the RwDevice section's RwPort setting.
        rwPortParam.setPort(ConfigUtil.getConfigValue("RwDevice", "RwPort"));
        return rwPortParam;
    }

    /**
     * At least one box takes normal cards and one invalid cards.
     */
    public boolean checkBoxSetStatus() {
        boolean normal = false;
        boolean inval = false;
        for (BoxStateVo boxStateVo : boxStateVos) {
            // The flags accumulate over all five boxes. For example, boxes 1 to 4 normal and box 5
            // invalid set both.
            normal |= boxStateVo.boxTypeNormalRB.isSelected();
            inval |= boxStateVo.boxTypeInvalRB.isSelected();
        }
        if (!normal) {
            MessageShowUtil.alertWarnMsg("请设置正常票箱！");
        } else if (!inval) {
            MessageShowUtil.alertWarnMsg("请设置废票票箱！");
        }
        return normal && inval;
    }

    /**
     * Every box is in place and running.
     */
    public boolean checkEsPhyStatus() {
        try {
            CallResult callResult = pkEsDeviceService.getAllBoxState(new CallParam());
            if (!callResult.isSuccess()) {
                MessageShowUtil.alertWarnMsg("取票箱状态失败：" + callResult.getMsg());
                return false;
            }
            // The per-box states are the answer's second object.
            BoxInfoVo[] boxInfoVos = (BoxInfoVo[]) callResult.getObj(1);
            for (int i = 0; i < boxInfoVos.length; i++) {
                boolean ok = false;
                // A box passes if its run state equals any accepted state. The first failing box
                // is reported by its 1-based number, so index 2 shows as box 3.
                for (byte state : PKAppConstant.BOX_RUN_STATE_OKS) {
                    ok |= state == boxInfoVos[i].getBoxRunState();
                }
                if (!ok) {
                    MessageShowUtil.alertWarnMsg((i + 1) + "#票箱不正常，请检查！");
                    return false;
                }
            }
            return true;
        } catch (PkEsJniException ex) {
            logger.error(ex);
            MessageShowUtil.alertErrorMsg(ex.getMessage());
            return false;
        }
    }

    protected void startMakeCardThread() {
        // A new thread for every run and resume, since a Thread cannot be started twice. Each one
        // shares this screen's boxes and sites.
        makeCardThread = new PKMakeCardThread(this, boxStateVos, siteStatusVos);
        makeCardThread.start();
    }

    /**
     * Stops the thread after its current card; the buttons follow when it has stopped.
     */
    public void pause() {
        if (makeCardThread != null) {
            makeCardThread.stopRun();
        }
    }

    /**
     * Starts the thread again after the checks of run, as the boxes may have changed while paused.
     */
    public void resume() {
        if (!checkBeforeStart()) {
            return;
        }
        startMakeCardThread();
        // State 3 enables the same buttons as state 1.
        setBtnStatus(3);
    }

    /**
     * Stops the thread, closes the site-2 reader and the screen.
     */
    public void exit() {
        pause();
        // Waits on the calling thread in 50 ms steps. The thread clears isRunning after pausing
        // the channel and before its final report, so the wait ends once the channel is paused.
        while (makeCardThread != null && makeCardThread.isRunning()) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException ex) {
                logger.error(ex);
            }
        }
        if (rwPortOpen) {
            try {
                // A close failure is only logged; the flag and mode are reset regardless.
                rwDeviceService.closeRwPort(getRwPortParam());
            } catch (RwJniException ex) {
                logger.error(ex);
            }
            rwPortOpen = false;
            ((PKApplication) AppConstant.application).setRunHandMakeMode(false);
        }
        dispose();
    }

    /**
     * Runs a box unit command; a failure is shown in the status line.
     */
    private void boxCommand(boolean reset, int boxNo) {
        CallParam callParam = new CallParam();
        callParam.setParam(boxNo);
        try {
            // boxNo 0 selects the all-box command; 1 to 5 select a single box.
            CallResult callResult = reset
                    ? (boxNo == 0 ? pkEsDeviceService.resetAllBox(callParam) : pkEsDeviceService.resetOneBox(callParam))
                    : (boxNo == 0 ? pkEsDeviceService.unloadAllBox(callParam) : pkEsDeviceService.unloadOneBox(callParam));
            if (!callResult.isSuccess()) {
                MessageShowUtil.errorOpMsg((reset ? "复位" : "拆卸") + "票箱失败：" + callResult.getMsg());
            }
        } catch (PkEsJniException ex) {
            logger.error(ex);
            MessageShowUtil.errorOpMsg(ex.getMessage());
        }
    }

    public void resetAllBox() {
        boxCommand(true, 0);
    }

    public void resetOneBox(int boxNo) {
        boxCommand(true, boxNo);
    }

    public void unloadAllBox() {
        boxCommand(false, 0);
    }

    public void unloadOneBox(int boxNo) {
        boxCommand(false, boxNo);
    }

    public void clearAllBoxNum() {
        for (int boxNo = 1; boxNo <= BOX_NUM; boxNo++) {
            clearOneBoxNum(boxNo);
        }
    }

    public void clearOneBoxNum(int boxNo) {
        // boxNo is 1-based: box 1 is index 0.
        boxStateVos[boxNo - 1].setBoxCurrentNum(0);
    }

    public void resetChannel() {
        try {
            CallResult callResult = pkEsDeviceService.resetChannel(new CallParam());
            if (!callResult.isSuccess()) {
                MessageShowUtil.errorOpMsg("复位通道失败：" + callResult.getMsg());
            }
        } catch (PkEsJniException ex) {
            logger.error(ex);
            MessageShowUtil.errorOpMsg(ex.getMessage());
        }
    }

    /**
     * Shows the cards made (sorted) so far.
     */
    public void showSortCardDetail() {
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.setPreferredSize(new Dimension(600, 300));
        synchronized (cardDetails) {
            // The table is built from a copy taken under the lock, so cards added meanwhile do not
            // change it.
            UIUtil.genResultSetTable(scrollPane, new ArrayList<Object[]>(cardDetails),
                    new String[]{"序号", "逻辑卡号", "物理卡号", "结果", "票箱"}, new int[]{80, 150, 150, 80, 80});
        }
        JOptionPane.showMessageDialog(this, scrollPane, "明细", JOptionPane.PLAIN_MESSAGE);
    }

    public void addCardDetail(Object[] detail) {
        synchronized (cardDetails) {
            // Called from the worker thread for every card routed at site 2.
            cardDetails.add(detail);
        }
    }

    /**
     * The two type buttons of a box exclude each other.
     */
    public void setBoxTypeSelected(JRadioButton rb, JRadioButton otherRb) {
        // The two buttons share no ButtonGroup, so a click toggles the clicked one and the other
        // is set to its opposite. For example, clicking an already selected normal button clears
        // it and selects invalid, leaving exactly one selected.
        otherRb.setSelected(!rb.isSelected());
    }

    /**
     * Locks (true) or frees the box settings and buttons.
     */
    protected void runingLockBox(boolean lock) {
        // Box counts stay read-only either way; only the type buttons, capacity and box buttons
        // follow the lock.
        for (BoxStateVo boxStateVo : boxStateVos) {
            boxStateVo.boxTypeNormalRB.setEnabled(!lock);
            boxStateVo.boxTypeInvalRB.setEnabled(!lock);
            boxStateVo.boxTotalNumTxt.setEditable(!lock);
            boxStateVo.boxResetBtn.setEnabled(!lock);
            boxStateVo.boxUnloadBtn.setEnabled(!lock);
        }
        channelResetBtn.setEnabled(!lock);
    }

    /**
     * 0 initial, 1 running, 2 paused, 3 resumed, 5 finished.
     */
    @Override
    public void setBtnStatus(int btn) {
        // States 1 and 3 both count as running. For example, 5 leaves only exit enabled and
        // unlocks the boxes, while 2 enables resume and exit.
        boolean running = btn == 1 || btn == 3;
        runBtn.setEnabled(btn == 0);
        pauseBtn.setEnabled(running);
        resumeBtn.setEnabled(btn == 2);
        exitBtn.setEnabled(!running);
        runingLockBox(running);
    }

    @Override
    public void writeInfoMsg(String msg) {
        // Reached from PKMakeCardThread.end through the event thread.
        infoMsgLbl.setText(msg);
    }

    @Override
    protected void setUICurProduceOrder() {
        goodCardNumTxt.setText(String.valueOf(curOrderVo.getGoodCardNum()));
        badCardNumTxt.setText(String.valueOf(curOrderVo.getBadCardNum()));
        finishNumTxt.setText(String.valueOf(curOrderVo.getFinishNum()));
    }

    @Override
    protected void setUIWriteCardProgress(int value, Color color) {
        progressBar.setForeground(color);
        progressBar.setValue(value);
    }

    /**
     * Shows the order's counts and progress, on the event thread.
     */
    public void showProgress() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                setUICurProduceOrder();
                // Whole percent of good cards against the order, computed in long. For example, 37
                // of 200 gives 18. The order count must be above zero.
                setUIWriteCardProgress((int) (curOrderVo.getGoodCardNum() * 100L / curOrderVo.getOrderNum()), Color.green);
            }
        });
    }

    public OrderVo getCurOrderVo() {
        // The thread reads and updates this same OrderVo, and showProgress displays it.
        return curOrderVo;
    }

    public int nextCardNo() {
        // Post-increment: the first call returns 1, the next 2.
        return cardNo++;
    }
}
