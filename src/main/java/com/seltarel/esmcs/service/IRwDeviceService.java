package com.seltarel.esmcs.service;

import com.seltarel.csfrm.vo.CallParam;
import com.seltarel.csfrm.vo.CallResult;
import com.seltarel.esmcs.exception.RwJniException;
import com.seltarel.esmcs.vo.RwPortParam;

/**
 * A card reader/writer.
 */
public interface IRwDeviceService {

    CallResult openRwPort(RwPortParam rwPortParam) throws RwJniException;

    CallResult closeRwPort(RwPortParam rwPortParam) throws RwJniException;

    /**
     * Reads the card on the reader: an AnalyzeVo on success; a code starting "02" when there is no
     * card.
     */
    CallResult readCard(CallParam callParam) throws RwJniException;

    /**
     * Writes the 28 card fields of the parameter (String[], null keeps the card's value) on the
     * card on the reader: the AnalyzeVo of the written card on success.
     */
    CallResult writeCard(CallParam callParam) throws RwJniException;
}
