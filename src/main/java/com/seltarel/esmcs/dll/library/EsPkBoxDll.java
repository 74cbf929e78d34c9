package com.seltarel.esmcs.dll.library;

import com.seltarel.esmcs.dll.structure.AlermInf;
import com.seltarel.esmcs.dll.structure.BoxInf;
import com.sun.jna.Library;
import com.sun.jna.Native;

/**
 * The PK ticket box unit library. The int functions return 0 on success.
 */
public interface EsPkBoxDll extends Library {

    EsPkBoxDll INSTANCE = (EsPkBoxDll) Native.loadLibrary("EsPkBox", EsPkBoxDll.class);

    boolean ESBoxAPI_InitCom(short port);

    /**
     * Fills 13 box entries.
     */
    int ESBoxAPI_GetCardBoxState(BoxInf[] boxInfs, AlermInf.ByReference alermInf);

    int ESBoxAPI_ExitCom();

    /**
     * @param box box 1..5, 0 for all
     */
    int ESBoxAPI_ResetBox(byte box);

    /**
     * @param box box 1..5, 0 for all
     */
    int ESBoxAPI_UnloadBox(byte box);

    int ESBoxAPI_GetVersion(byte[] version);
}
