package com.seltarel.esmcs.dll.library;

import com.seltarel.esmcs.dll.structure.CardInf;
import com.sun.jna.Library;
import com.sun.jna.Native;

/**
 * The PK card channel library. Every function returns 0 on success, otherwise an error code of
 * the channel error table. The CardInf arrays hold 15 entries that the library fills in.
 */
public interface EsPkChanelDll extends Library {

    EsPkChanelDll INSTANCE = (EsPkChanelDll) Native.loadLibrary("EsPkChanel", EsPkChanelDll.class);

    int ACCAPI_Open(short port);

    int ACCAPI_Init();

    int ACCAPI_Close();

    int ACCAPI_ResetACC(CardInf[] cardInfs, short[] errInf);

    int ACCAPI_MADAToZero();

    /**
     * @param flag 0 pause, 1 continue
     */
    int ACCAPI_PauseOrContinue(byte flag);

    int ACCAPI_SendCard(int cardNo, CardInf[] cardInfs, short[] errInf);

    int ACCAPI_MoveCard(CardInf[] cardInfs, short[] errInf);

    int ACCAPI_GetSiteInf(CardInf[] cardInfs);

    /**
     * Fills 6 status bytes: [0] start 0 / pause 1, [3..5] sensors 1 to 24.
     */
    int ACCAPI_GetACCStatus(byte[] status);

    /**
     * Fills [0] jam flag and [1] the jammed site.
     */
    int ACCAPI_GetLineState(byte[] state);

    int ACCAPI_GetDllVersion(byte[] version);

    int ACCAPI_GetDevVersion(byte[] version);
}
