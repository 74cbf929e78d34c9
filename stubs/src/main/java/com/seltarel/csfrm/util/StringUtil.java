/*
 * Stand-in for the maker's client framework (com.seltarel.csfrm), which is not served: only the
 * members this program calls.
 */
package com.seltarel.csfrm.util;

/**
 * String helpers.
 */
public class StringUtil {

    public static String reverse(String s) {
        return new StringBuilder(s).reverse().toString();
    }

    /**
     * The eight bits of b, high bit first.
     */
    public static String getString(byte b) {
        StringBuilder sb = new StringBuilder();
        for (int i = 7; i >= 0; i--) {
            sb.append((b >> i) & 1);
        }
        return sb.toString();
    }

    public static boolean isInt(String s) {
        try {
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
