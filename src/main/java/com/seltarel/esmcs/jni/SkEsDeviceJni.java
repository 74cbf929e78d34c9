/*
 * Printer port calls with fixed results: open returns -1, close returns 0.
 */
package com.seltarel.esmcs.jni;

public class SkEsDeviceJni {


      public long openPrinterCom(short comNo, short comRate) {
          return -1L;

      }

      public long closePrinterCom() {
          return 0L;
      }
}
