/*
 * Command-line entry point that holds one shared device wrapper, created once when the class
 * loads, before main runs.
 */
package com.seltarel.esmcs.test;

import com.seltarel.esmcs.jni.SkEsDeviceJni;

import java.io.UnsupportedEncodingException;

public class TestPrinterDll {
    private static SkEsDeviceJni skEsDeviceJni = new SkEsDeviceJni();
    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) throws UnsupportedEncodingException, Exception {
    }
}
