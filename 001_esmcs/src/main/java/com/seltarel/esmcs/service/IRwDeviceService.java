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
}
