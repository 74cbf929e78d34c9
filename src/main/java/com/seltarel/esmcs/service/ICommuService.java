package com.seltarel.esmcs.service;

import com.seltarel.csfrm.vo.CallResult;
import com.seltarel.esmcs.exception.CommuException;
import com.seltarel.esmcs.vo.OrderParam;
import com.seltarel.esmcs.vo.OrderVo;

/**
 * The order server.
 */
public interface ICommuService {

    /**
     * The operator's orders of the work type not yet finished or ended: rows of 30 columns, the
     * status text, the 26 order fields, the status code, the work type and the employee id.
     */
    CallResult queryProduceOrders(OrderParam orderParam) throws CommuException;

    /**
     * Tells the server the order's status and counts.
     */
    CallResult sendOrderStatus(OrderVo orderVo) throws CommuException;
}
