/*
 * Drives the ES channel one card at a time from a worker thread, reading the device service's card
 * table on every pass. Each pass routes and records any card waiting at site 2, issues a card when
 * site 1 is free and more good cards are needed, moves the channel one step and refreshes the site
 * display. Counts go into the dialog's current order and the box rows, and details and progress go
 * to the dialog. The dialog starts the thread, stops it with stopRun and polls isRunning.
 * encodeCard, isGoodCard and recordCard are the hooks a subclass replaces.
 */
package com.seltarel.esmcs.thread;

import com.seltarel.csfrm.util.MessageShowUtil;
import com.seltarel.csfrm.vo.CallParam;
import com.seltarel.csfrm.vo.CallResult;
import com.seltarel.esmcs.application.PKApplication;
import com.seltarel.esmcs.dll.structure.CardInf;
import com.seltarel.esmcs.env.AppConstant;
import com.seltarel.esmcs.exception.FileException;
import com.seltarel.esmcs.exception.RwJniException;
import com.seltarel.esmcs.service.IFileService;
import com.seltarel.esmcs.service.IPkEsDeviceService;
import com.seltarel.esmcs.service.IRwDeviceService;
import com.seltarel.esmcs.service.impl.PkEsDeviceService;
import com.seltarel.esmcs.ui.dialog.PKMakeCardDialog;
import com.seltarel.esmcs.util.ConfigUtil;
import com.seltarel.esmcs.util.PKConverter;
import com.seltarel.esmcs.util.PubUtil;
import com.seltarel.esmcs.vo.AnalyzeVo;
import com.seltarel.esmcs.vo.BoxStateVo;
import com.seltarel.esmcs.vo.OrderVo;
import com.seltarel.esmcs.vo.SiteStatusVo;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Card making: issues cards, encodes each at site 2 with the order's data, routes good cards to
 * the boxes set normal and bad ones to the boxes set invalid, and counts them, until the order's
 * count of good cards is made (the order is then finished), the operator pauses, a box type has
 * no room or the hopper is empty.
 */
public class PKMakeCardThread extends Thread {

    private static Logger logger = Logger.getLogger(PKMakeCardThread.class.getName());
    private static final int SLEEP_TIME = 100;

    protected final PKMakeCardDialog dialog;
    protected final BoxStateVo[] boxStateVos;
    protected final SiteStatusVo siteStatusVo;
    protected final IPkEsDeviceService esDeviceService = ((PKApplication) AppConstant.application).getPkEsDeviceService();
    /**
     * The first reader service, the same one PKMakeCardDialog opens at site 2 before starting this
     * thread.
     */
    protected final IRwDeviceService rwDeviceService = ((PKApplication) AppConstant.application).getRwDeviceServices()[0];
    protected final IFileService fileService = ((PKApplication) AppConstant.application).getFileService();
    /**
     * The device service's card table, taken once. The loop reads CardNo and CurrSite from it on
     * every pass and writes TagSite, so it relies on the service keeping these entries current
     * after each send and move. A CardNo of 0 marks an empty entry.
     */
    private final CardInf[] cardInfs = ((PkEsDeviceService) esDeviceService).getEsBaseInfo().cardInfs;

    /**
     * Cleared only in run's finally block, before end runs, so the dialog's exit wait ends even
     * while end is still reporting.
     */
    private volatile boolean running = true;
    /**
     * Set from the event thread by stopRun and read only at the top of each pass, so a pause takes
     * effect after the current pass completes.
     */
    private volatile boolean stopped = false;

    public PKMakeCardThread(PKMakeCardDialog dialog, BoxStateVo[] boxStateVos, SiteStatusVo siteStatusVo) {
        this.dialog = dialog;
        this.boxStateVos = boxStateVos;
        this.siteStatusVo = siteStatusVo;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Stops the run after the current card.
     */
    public void stopRun() {
        stopped = true;
    }

    @Override
    public void run() {
        OrderVo order = dialog.getCurOrderVo();
        String pauseMsg = null;
        boolean finished = false;
        boolean hopperEmpty = false;
        try {
            // The matching channelPause is in the finally block, so every way out of the loop
            // leaves the channel paused.
            esDeviceService.channelContinue();
            while (!stopped) {
                // Finished needs both the good count reaching the order and an empty channel. For
                // example, with 200 ordered and 200 good, a bad card still travelling to its box
                // keeps the loop moving until it is gone.
                if (order.getGoodCardNum() >= order.getOrderNum() && countCards(0) == 0) {
                    finished = true;
                    break;
                }
                // Site 2 is handled before a new card is issued. A box-full pause therefore leaves
                // the unrouted card at site 2 for the next run or resume.
                pauseMsg = routeCardsAtSite2(order);
                if (pauseMsg != null) {
                    break;
                }
                // A card is issued only when site 1 is free and the good cards plus those waiting
                // at site 2 fall short of the order. For example, with 200 ordered, 198 good and 2
                // at site 2, nothing is issued, since both may still come out good. Cards past
                // site 2 are already counted.
                if (countCards(1) == 0 && order.getGoodCardNum() + countCards(2) < order.getOrderNum() && !hopperEmpty) {
                    CallParam callParam = new CallParam();
                    callParam.resetParam(dialog.nextCardNo());
                    CallResult callResult = esDeviceService.sendCard(callParam);
                    // The cast runs only when sending failed, because of the &&. The hopper-empty
                    // code is not treated as an error; it stops issuing for the rest of this run.
                    hopperEmpty = !callResult.isSuccess() && (Short) callResult.getObj() == PKConverter.CHANNEL_ERR_HOPPER_EMPTY;
                    if (!callResult.isSuccess() && !hopperEmpty) {
                        pauseMsg = "发卡失败：" + callResult.getMsg();
                        break;
                    }
                }
                // The hopper-empty pause waits until no card is left anywhere on the channel.
                if (hopperEmpty && countCards(0) == 0) {
                    pauseMsg = "发卡箱无卡，请加卡！";
                    break;
                }
                // Advances the channel on every pass, even when nothing was issued, so routed
                // cards travel on to their TagSite.
                CallResult callResult = esDeviceService.moveCard(null);
                if (!callResult.isSuccess()) {
                    pauseMsg = "走卡失败：" + callResult.getMsg();
                    break;
                }
                showSites();
                Thread.sleep(SLEEP_TIME);
            }
        } catch (Exception ex) {
            // Any exception becomes a pause with its message. This includes a file write failure
            // or a non-numeric begin number in encodeCard.
            logger.error(ex);
            pauseMsg = "制卡异常：" + ex.getMessage();
        } finally {
            try {
                esDeviceService.channelPause();
            } catch (Exception ex) {
                logger.error(ex);
            }
            // The display refresh and the running flag are done even when pausing the channel
            // fails.
            showSites();
            running = false;
        }
        end(finished, pauseMsg);
    }

    /**
     * Encodes each card that reached site 2 and sends it to a box of its type; answers the reason
     * to pause when a box type has no room.
     */
    private String routeCardsAtSite2(OrderVo order) throws RwJniException, FileException {
        for (CardInf cardInf : cardInfs) {
            // Only cards at site 2 whose target is still site 2 are handled. Setting TagSite below
            // marks a card as done, so it is not encoded again while it waits to move.
            if (cardInf.CardNo == 0 || cardInf.CurrSite != 2 || cardInf.TagSite != 2) {
                continue;
            }
            // Room in both box types is required before encoding, because which box the card needs
            // is known only after the write or read.
            BoxStateVo normalBox = receiveBox(true);
            BoxStateVo invalBox = receiveBox(false);
            if (normalBox == null || invalBox == null) {
                return normalBox == null ? "正常票箱已满，请更换票箱！" : "废票票箱已满，请更换票箱！";
            }
            CallResult callResult = encodeCard();
            boolean good = isGoodCard(callResult);
            BoxStateVo box = good ? normalBox : invalBox;
            // Box n is at site n + 2, so box 1 is site 3 and box 5 is site 7, the last of the
            // seven sites.
            cardInf.TagSite = (byte) (box.boxNo + 2);
            // The box count rises when the card is routed, before it physically reaches the box.
            box.setBoxCurrentNum(box.getBoxCurrentNum() + 1);
            if (good) {
                order.setGoodCardNum(order.getGoodCardNum() + 1);
            } else {
                order.setBadCardNum(order.getBadCardNum() + 1);
            }
            // A failed write or read may carry no AnalyzeVo, hence the blank IDs in the detail
            // row.
            AnalyzeVo card = (AnalyzeVo) callResult.getObj();
            dialog.addCardDetail(new Object[]{cardInf.CardNo, card == null ? "" : card.getcLogicalID(),
                card == null ? "" : card.getcPhysicalID(), good ? "正常" : "废票", box.boxNo});
            recordCard(callResult, good);
            dialog.showProgress();
        }
        return null;
    }

    /**
     * The first box of the type (normal or invalid) with room, or null.
     */
    private BoxStateVo receiveBox(boolean normal) {
        for (BoxStateVo boxStateVo : boxStateVos) {
            // Boxes are tried in array order, so the lowest-numbered box of the type that can
            // receive fills first.
            if (boxStateVo.canReceive(normal)) {
                return boxStateVo;
            }
        }
        return null;
    }

    /**
     * Cards on the channel: at the site, or anywhere for site 0.
     */
    private int countCards(int site) {
        int n = 0;
        for (CardInf cardInf : cardInfs) {
            if (cardInf.CardNo != 0 && (site == 0 || cardInf.CurrSite == site)) {
                n++;
            }
        }
        return n;
    }

    private void showSites() {
        // The table is read later on the event thread, so the display may already show a later
        // pass than the one that asked.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                siteStatusVo.showSites(cardInfs);
            }
        });
    }

    /**
     * Writes the order's data on the card at site 2.
     */
    protected CallResult encodeCard() throws RwJniException {
        OrderVo order = dialog.getCurOrderVo();
        String[] fields = new String[28];
        fields[0] = getIssueStatus(order.getWorkType());
        fields[2] = order.getCardTypeCode();
        // The logical ID is the card type code, four zeros, then an eight-digit sequence: the
        // begin number plus the cards already good. For example, begin number 100 with 5 good
        // gives 00000105, so bad cards use up no numbers.
        fields[3] = order.getCardTypeCode() + "0000"
                + String.format("%08d", Long.parseLong(order.getBeginSeqNo()) + order.getGoodCardNum());
        // The issue date is today as eight digits, year first.
        fields[6] = new SimpleDateFormat("yyyyMMdd").format(new Date());
        fields[8] = order.getPrintMoney();
        fields[9] = order.getDeposit();
        fields[10] = order.getLineCode();
        fields[11] = order.getStationCode();
        fields[13] = order.getCardEffTime();
        fields[19] = order.getLimitExitLineCode();
        fields[20] = order.getLimitExitStationCode();
        fields[21] = order.getLimitMode();
        CallParam callParam = new CallParam();
        callParam.setParam(fields);
        return rwDeviceService.writeCard(callParam);
    }

    /**
     * 发行状态 of the work type: 初始化 → 已初始化, 预赋值 and 重编码 → 已预赋值, 注销 → 已注销.
     */
    private static String getIssueStatus(String workType) {
        // Work type 00 gives 01, 03 gives 03, and any other value, null included, gives 02.
        return "00".equals(workType) ? "01" : "03".equals(workType) ? "03" : "02";
    }

    protected boolean isGoodCard(CallResult callResult) {
        // In make mode a card is good exactly when the write succeeded.
        return callResult.isSuccess();
    }

    /**
     * Records the card in the good-card or bad-card file and the order's progress.
     */
    protected void recordCard(CallResult callResult, boolean good) throws FileException {
        OrderVo order = dialog.getCurOrderVo();
        AnalyzeVo card = (AnalyzeVo) callResult.getObj();
        // The row has twenty-two columns; the last two are the answer's code and message. Bad
        // cards get blank logical and physical IDs.
        String[] fields = {
            PubUtil.getMapString(AppConstant.WORK_TYPE, order.getWorkType()), order.getOrderNo(), order.getCardTypeCode(),
            order.getBeginReqNo(), good ? card.getcLogicalID() : "", good ? card.getcLogicalID() : "",
            good ? card.getcPhysicalID() : "", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
            order.getPrintMoney(), order.getCardEffTime(), ConfigUtil.getDeviceNo(), order.getLineCode(),
            order.getStationCode(), order.getTctEffBeginTime(), order.getTctEffTime(), order.getLimitExitLineCode(),
            order.getLimitExitStationCode(), order.getLimitMode(), "", "", callResult.getCode(), callResult.getMsg()
        };
        if (good) {
            // Good cards are written without the answer code and message; bad cards keep all
            // twenty-two columns.
            fileService.writeGoodCard(Arrays.copyOf(fields, 20));
        } else {
            fileService.writeBadCard(fields);
        }
        // Saves the order's progress after every card, so the local file of orders being made
        // tracks each card as it is routed.
        dialog.writeMakingOrder();
    }

    /**
     * Finishes the order, or shows why the run paused or that finishing failed (its reason is in
     * the status line).
     */
    private void end(boolean finished, String pauseMsg) {
        // finishOrder runs only when the loop finished. If it fails, the buttons still go to the
        // finished state 5, with the failure message shown.
        boolean done = finished && dialog.finishOrder();
        if (finished) {
            pauseMsg = done ? "订单制卡完成！" : "订单完成失败！";
        }
        // 5 is the finished button state and 2 the paused one, as PKMakeCardDialog.setBtnStatus
        // reads them.
        final int btn = finished ? 5 : 2;
        final String msg = pauseMsg;
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                dialog.setBtnStatus(btn);
                if (msg != null) {
                    dialog.writeInfoMsg(msg);
                }
            }
        });
        // A plain operator pause has no message, so it shows no alert, only the paused buttons.
        if (done) {
            MessageShowUtil.alertInfoMsg(msg);
        } else if (msg != null) {
            MessageShowUtil.alertWarnMsg(msg);
        }
    }
}
