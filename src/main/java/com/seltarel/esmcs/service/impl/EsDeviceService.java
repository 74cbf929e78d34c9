/*
 * Prints an order receipt on the receipt printer. It builds the text from the order and the
 * WORK_TYPE table, then opens the printer port from the settings, prints and closes.
 */
package com.seltarel.esmcs.service.impl;

import com.seltarel.csfrm.vo.CallResult;
import com.seltarel.esmcs.dll.library.EsPrinterDll;
import com.seltarel.esmcs.env.AppConstant;
import com.seltarel.esmcs.service.IEsDeviceService;
import com.seltarel.esmcs.util.ConfigUtil;
import com.seltarel.esmcs.util.PubUtil;
import com.seltarel.esmcs.vo.OrderVo;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * The receipt printer, through the PrinterAPI library on the port of the settings
 * ([Printer] PrinterPort).
 */
public class EsDeviceService implements IEsDeviceService {

    private static Logger logger = Logger.getLogger(EsDeviceService.class.getName());

    /**
     * Synchronized so two callers never interleave open, print and close on the one port.
     */
    @Override
    public synchronized CallResult printOrder(OrderVo orderVo) {
        String receipt = "        制卡回执\n"
                + "工作类型：" + PubUtil.getMapString(AppConstant.WORK_TYPE, orderVo.getWorkType()) + "\n"
                + "订单编号：" + orderVo.getOrderNo() + "\n"
                + "面值：" + orderVo.getPrintMoney() + "\n"
                + "任务数量：" + orderVo.getOrderNum() + "\n"
                + "好卡数量：" + orderVo.getGoodCardNum() + "\n"
                + "坏卡数量：" + orderVo.getBadCardNum() + "\n"
                + "操作员：" + orderVo.getEmployeeId() + "\n"
                + "时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "\n\n";
        CallResult callResult = new CallResult();
        try {
            // The port setting must parse as a short.
            int code = EsPrinterDll.INSTANCE.PRN_Open(Short.parseShort(ConfigUtil.getConfigValue("Printer", "PrinterPort")));
            if (code == 0) {
                code = EsPrinterDll.INSTANCE.PRN_PrintText(receipt);
                // Close runs only after a successful open. Its own code is ignored, so the result
                // reflects the print.
                EsPrinterDll.INSTANCE.PRN_Close();
            }
            callResult.setResult(code == 0);
            callResult.setMsg(code == 0 ? "" : "打印失败：" + code);
        } catch (LinkageError e) {
            logger.error(e);
            callResult.setMsg("打印机动态库不可用：" + e.getMessage());
        }
        return callResult;
    }
}
