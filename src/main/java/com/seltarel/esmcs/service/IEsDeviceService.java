package com.seltarel.esmcs.service;

import com.seltarel.csfrm.vo.CallResult;
import com.seltarel.esmcs.vo.OrderVo;

/**
 * Devices common to every ES model: the receipt printer.
 */
public interface IEsDeviceService {

    /**
     * Prints the order's receipt.
     */
    CallResult printOrder(OrderVo orderVo);
}
