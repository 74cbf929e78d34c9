package com.seltarel.esmcs.dll.library;

import com.sun.jna.Library;
import com.sun.jna.Native;

public interface EsPrinterDll extends Library {

    /**
     * JNA loads the PrinterAPI native library when this interface is first initialized.
     */
    EsPrinterDll INSTANCE = (EsPrinterDll) Native.loadLibrary("PrinterAPI", EsPrinterDll.class);
}
