package com.seltarel.esmcs.util;

import com.seltarel.csfrm.vo.KeyValueVo;

/**
 * Code table look-ups.
 */
public class PubUtil {

    /**
     * The text of the code in the table; the code itself when the table has no such code.
     */
    public static String getMapString(KeyValueVo[] table, String code) {
        for (KeyValueVo keyValueVo : table) {
            if (keyValueVo.getKey().equals(code)) {
                return keyValueVo.getValue();
            }
        }
        return code;
    }
}
