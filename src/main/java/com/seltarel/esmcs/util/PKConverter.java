/*
 * Looks up channel error texts in a fixed table filled once by the static block, and builds a
 * line-state message from the jam flag and site.
 */
package com.seltarel.esmcs.util;

import com.seltarel.esmcs.vo.LineStateVo;

import java.util.HashMap;
import java.util.Map;

/**
 * Texts of the PK channel's error codes and line state.
 */
public class PKConverter {

    /**
     * 通道错误：发卡箱无卡
     */
    public static final short CHANNEL_ERR_HOPPER_EMPTY = -10;

    /**
     * 通道错误代码表
     */
    private static final Map<Short, String> CHANNEL_ERRORS = new HashMap<Short, String>();

    static {
        CHANNEL_ERRORS.put((short) -1, "通道端口未打开");
        CHANNEL_ERRORS.put((short) -2, "打开通道端口失败");
        CHANNEL_ERRORS.put(CHANNEL_ERR_HOPPER_EMPTY, "发卡箱无卡");
        CHANNEL_ERRORS.put((short) -11, "发卡位置有卡");
        CHANNEL_ERRORS.put((short) -22, "通道卡堵塞");
    }

    public static String getChannelErrorCodeDes(short code) {
        String des = CHANNEL_ERRORS.get(code);
        // A code not in the table, such as -5, gives the generic text followed by the code.
        return des == null ? "通道未知错误：" + code : des;
    }

    public static String getLineStateError(LineStateVo lineStateVo) {
        // Jam 0 means no jam; any other value names the jam site.
        if (lineStateVo.getJam() == 0) {
            return "通道线路正常";
        }
        return "工位" + lineStateVo.getJamSite() + "卡堵塞，请取出票卡";
    }
}
