/*
 * Stand-in for the maker's client framework (com.seltarel.csfrm), which is not served: only the
 * members this program calls.
 */
package com.seltarel.csfrm.util;

/**
 * Date text conversions.
 */
public class DateHelper {

    /**
     * "yyyy-MM-dd" to "yyyyMMdd".
     */
    public static String str10yyyy_MM_ddToStr8yyyyMMdd(String date) {
        return date.replace("-", "");
    }
}
