package com.seltarel.esmcs.ui.dialog;

import com.seltarel.csfrm.util.MessageShowUtil;
import com.seltarel.csfrm.vo.CallResult;
import com.seltarel.esmcs.application.Application;
import com.seltarel.esmcs.env.AppConstant;
import com.seltarel.esmcs.exception.CommuException;
import com.seltarel.esmcs.exception.FileException;
import com.seltarel.esmcs.service.ICommuService;
import com.seltarel.esmcs.service.IEsDeviceService;
import com.seltarel.esmcs.service.IFileService;
import com.seltarel.esmcs.ui.panel.MadeCardPanel;
import com.seltarel.esmcs.vo.OrderVo;

import java.awt.Color;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Card making for the order selected in the order list: the order's status steps (begun,
 * finished or ended, server told) and the hooks a model's make-card screen fills in. Used
 * unshown by the order list to end an order.
 */
public class MakeCardDialog extends JDialog {

    private static Logger logger = Logger.getLogger(MakeCardDialog.class.getName());

    protected ICommuService commuService = ((Application) AppConstant.application).getCommuService();
    protected IFileService fileService = ((Application) AppConstant.application).getFileService();
    protected IEsDeviceService esDeviceService = ((Application) AppConstant.application).getEsDeviceService();

    /**
     * The order list, null when there is none (sorting).
     */
    protected MadeCardPanel madeCardPanel;
    /**
     * 当前订单
     */
    protected OrderVo curOrderVo;

    public MakeCardDialog(MadeCardPanel madeCardPanel) {
        super(AppConstant.mainFrame, true);
        this.madeCardPanel = madeCardPanel;
        if (madeCardPanel != null) {
            curOrderVo = madeCardPanel.getUICurProduceOrder();
        }
    }

    /**
     * Builds the screen.
     */
    protected void initUiParam() {
    }

    /**
     * Takes the order to make.
     */
    protected void initOrderParam() {
        curOrderVo = madeCardPanel.getUICurProduceOrder();
    }

    /**
     * Shows the order's counts.
     */
    protected void setUICurProduceOrder() {
    }

    protected void setUIWriteCardProgress(int value, Color color) {
    }

    public void setBtnStatus(int btn) {
    }

    public void writeInfoMsg(String msg) {
    }

    /**
     * Starts making cards.
     */
    public void run() {
    }

    /**
     * Marks the order begun: in the local file of orders being made, and at the server.
     */
    public boolean updateOrderStatus() {
        curOrderVo.setStatus(AppConstant.ES_ORDER_STATUS_BEGIN_YES);
        return writeMakingOrder() && finishOrderMsg();
    }

    /**
     * Records the order's progress in the local file of orders being made and in the order list.
     */
    public boolean writeMakingOrder() {
        writeBackOrder();
        try {
            fileService.writeMakingOrder(curOrderVo);
            return true;
        } catch (FileException ex) {
            logger.error(ex);
            MessageShowUtil.errorOpMsg(ex.getMessage());
            return false;
        }
    }

    /**
     * Records the order as finished or ended (the status); it leaves the orders being made.
     */
    public boolean writeFinishOrder(String status) {
        curOrderVo.setStatus(status);
        writeBackOrder();
        try {
            return fileService.writeFinishOrder(curOrderVo).isSuccess();
        } catch (FileException ex) {
            logger.error(ex);
            MessageShowUtil.errorOpMsg(ex.getMessage());
            return false;
        }
    }

    /**
     * Tells the server the order's status.
     */
    public boolean finishOrderMsg() {
        try {
            return commuService.sendOrderStatus(curOrderVo).isSuccess();
        } catch (CommuException ex) {
            logger.error(ex);
            MessageShowUtil.errorOpMsg(ex.getMessage());
            return false;
        }
    }

    /**
     * Finishes the order: finished-order file, server told, receipt printed when the order list
     * asks for it.
     */
    public boolean finishOrder() {
        boolean result = writeFinishOrder(AppConstant.ES_ORDER_STATUS_FINISH) && finishOrderMsg();
        if (result && madeCardPanel != null && madeCardPanel.isPrintOrder()) {
            CallResult callResult = esDeviceService.printOrder(curOrderVo);
            if (!callResult.isSuccess()) {
                MessageShowUtil.errorOpMsg(callResult.getMsg());
            }
        }
        return result;
    }

    /**
     * Writes the order's progress back to the order list's row, on the event thread.
     */
    protected void writeBackOrder() {
        if (madeCardPanel != null) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    madeCardPanel.setUICurProduceOrder(curOrderVo);
                }
            });
        }
    }
}
