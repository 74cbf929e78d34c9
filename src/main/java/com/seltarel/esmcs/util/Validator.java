/*
 * Reports whether the array holds a string equal to the value, case-sensitive; an empty array
 * gives false.
 */
package com.seltarel.esmcs.util;

/**
 * Value checks.
 */
public class Validator {

    public static boolean contain(String[] values, String value) {
        for (String v : values) {
            if (v.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
