package com.seltarel.esmcs.service;

import com.seltarel.csfrm.vo.CallResult;
import com.seltarel.esmcs.exception.FileException;
import com.seltarel.esmcs.vo.OrderParam;
import com.seltarel.esmcs.vo.OrderVo;

/**
 * The local order files: orders being made, finished or ended orders, good cards and bad cards.
 */
public interface IFileService {

    /**
     * The operator's orders of the work type being made: each the 26 order fields joined by "|".
     */
    CallResult getMakingOrders(OrderParam orderParam) throws FileException;

    /**
     * Finished and ended orders of the operator, work type ("" for all) and order date range:
     * rows of the work type name and the 26 order fields.
     */
    CallResult getFinishOrders(OrderParam orderParam) throws FileException;

    /**
     * The good cards of the order number: rows of 20 fields.
     */
    CallResult getGoodOrder(OrderParam orderParam) throws FileException;

    /**
     * The bad cards of the order number: rows of 22 fields.
     */
    CallResult getBadOrder(OrderParam orderParam) throws FileException;

    /**
     * Records the order as being made, with its progress.
     */
    CallResult writeMakingOrder(OrderVo orderVo) throws FileException;

    /**
     * Records the order as finished or ended (its status); it leaves the orders being made.
     */
    CallResult writeFinishOrder(OrderVo orderVo) throws FileException;

    CallResult writeGoodCard(String[] fields) throws FileException;

    CallResult writeBadCard(String[] fields) throws FileException;
}
