package com.seltarel.esmcs.util;

/**
 * Value conversions.
 */
public class Converter {

    /**
     * The number in the object's text; 0 when there is none.
     */
    public static int objstrToInt(Object obj) {
        try {
            return Integer.parseInt(String.valueOf(obj).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
