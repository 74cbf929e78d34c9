package com.seltarel.esmcs.dll.library;

import com.sun.jna.Library;
import com.sun.jna.Native;

public interface EsPrinterDll extends Library {

    /**
     * JNA loads the PrinterAPI native library when this interface is first initialized.
     */
    EsPrinterDll INSTANCE = (EsPrinterDll) Native.loadLibrary("PrinterAPI", EsPrinterDll.class);

    /**
     * Opens the printer port; 0 on success.
     */
    int PRN_Open(short port);

    /**
     * Prints the text; 0 on success.
     */
    int PRN_PrintText(String text);

    int PRN_Close();
}
