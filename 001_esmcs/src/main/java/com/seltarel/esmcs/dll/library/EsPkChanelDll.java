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
}
