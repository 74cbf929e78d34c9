/*
 * Holds the program-wide state and the code tables that turn stored codes into display text. The
 * three public static fields are filled in at start-up and are not final, so they are null until
 * then; application is typed Object, so callers cast it to the application class they expect. Each
 * table pairs a code with its text, and WORK_TYPE is looked up by PubUtil.getMapString when
 * receipts and finished-order rows are built. The lists made with Arrays.asList are fixed-size
 * views: add or remove throws UnsupportedOperationException.
 */
package com.seltarel.esmcs.env;

import com.seltarel.csfrm.vo.KeyValueVo;
import com.seltarel.esmcs.vo.TicketTypeVo;
import com.seltarel.esmcs.vo.UserVo;

import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;

/**
 * The program's shared state and code tables.
 */
public class AppConstant {

    /**
     * The running application, set by the start.
     */
    public static Object application;
    /**
     * The main window, set by the start.
     */
    public static JFrame mainFrame;
    /**
     * The signed-in operator, set by the start.
     */
    public static UserVo user;

    /**
     * 工作类型
     */
    public static final KeyValueVo[] WORK_TYPE = {
        new KeyValueVo("00", "初始化"),
        new KeyValueVo("01", "预赋值"),
        new KeyValueVo("02", "重编码"),
        new KeyValueVo("03", "注销")
    };

    /**
     * 订单状态：未开始、制卡中、已完成、已结束
     */
    public static final String ES_ORDER_STATUS_BEGIN_NO = "0";
    /**
     * The "making" code, the status of an order whose cards are being produced.
     */
    public static final String ES_ORDER_STATUS_BEGIN_YES = "1";
    public static final String ES_ORDER_STATUS_FINISH = "2";
    public static final String ES_ORDER_STATUS_END = "3";
    /**
     * The ES_ORDER_STATUS entry for code "1" reuses this constant, so that entry's text and this
     * constant stay the same.
     */
    public static final String ES_ORDER_STATUS_BEGIN_YES_DES = "制卡中";
    /**
     * Keyed by the four status constants above, so a lookup by any of them finds its text here.
     */
    public static final KeyValueVo[] ES_ORDER_STATUS = {
        new KeyValueVo(ES_ORDER_STATUS_BEGIN_NO, "未开始"),
        new KeyValueVo(ES_ORDER_STATUS_BEGIN_YES, ES_ORDER_STATUS_BEGIN_YES_DES),
        new KeyValueVo(ES_ORDER_STATUS_FINISH, "已完成"),
        new KeyValueVo(ES_ORDER_STATUS_END, "已结束")
    };

    /**
     * 发行状态
     */
    public static final KeyValueVo[] ISSUE_STATUS = {
        new KeyValueVo("00", "未发行"),
        new KeyValueVo("01", "已初始化"),
        new KeyValueVo("02", "已预赋值"),
        new KeyValueVo("03", "已注销")
    };
    /**
     * 票卡状态
     */
    public static final KeyValueVo[] TICKET_STATUS = {
        new KeyValueVo("00", "正常"),
        new KeyValueVo("01", "已售"),
        new KeyValueVo("02", "已进站"),
        new KeyValueVo("03", "已出站"),
        new KeyValueVo("04", "锁卡")
    };
    /**
     * 票卡主类型
     */
    public static final KeyValueVo[] TICKET_TYPE = {
        new KeyValueVo("01", "单程票"),
        new KeyValueVo("02", "出站票"),
        new KeyValueVo("06", "储值票"),
        new KeyValueVo("08", "纪念票")
    };
    /**
     * 物理类型
     */
    public static final KeyValueVo[] PHY_CHARACTER = {
        new KeyValueVo("01", "UL卡"),
        new KeyValueVo("02", "M1卡")
    };
    /**
     * 线路
     */
    public static final KeyValueVo[] C_LINE = {
        new KeyValueVo("00", "无"),
        new KeyValueVo("01", "1号线"),
        new KeyValueVo("02", "2号线")
    };
    /**
     * 站点
     */
    public static final KeyValueVo[] C_STATION_NO = {
        new KeyValueVo("0000", "无"),
        new KeyValueVo("0101", "1号线1站"),
        new KeyValueVo("0102", "1号线2站"),
        new KeyValueVo("0103", "1号线3站"),
        new KeyValueVo("0201", "2号线1站")
    };
    /**
     * 限制模式
     */
    public static final KeyValueVo[] C_LIMIT_MODE = {
        new KeyValueVo("00", "不限制"),
        new KeyValueVo("01", "限制进站"),
        new KeyValueVo("02", "限制出站"),
        new KeyValueVo("03", "限制进出站")
    };
    /**
     * Who holds the certificate: "0" a person, "1" a company.
     */
    public static final KeyValueVo[] CERTIFICATE_ISCOMPANY = {
        new KeyValueVo("0", "个人"),
        new KeyValueVo("1", "单位")
    };
    /**
     * Yes/no table: "0" no, "1" yes.
     */
    public static final KeyValueVo[] CERTIFICATE_ISMETRO = {
        new KeyValueVo("0", "否"),
        new KeyValueVo("1", "是")
    };
    /**
     * Certificate kinds: "00" identity card, "01" officer's card, "02" passport.
     */
    public static final KeyValueVo[] CERTIFICATE_TYPE = {
        new KeyValueVo("00", "身份证"),
        new KeyValueVo("01", "军官证"),
        new KeyValueVo("02", "护照")
    };
    /**
     * Sex codes: "1" male, "2" female.
     */
    public static final KeyValueVo[] CERTIFICATE_SEX = {
        new KeyValueVo("1", "男"),
        new KeyValueVo("2", "女")
    };
    /**
     * 单程票类（token）的票种，无物理有效期
     */
    public static final String[] CARD_TYPE_TOKEN = {"0100", "0200"};

    /**
     * 票种表
     */
    public static List<TicketTypeVo> ticketTypeVos = Arrays.asList(
        new TicketTypeVo("0100", "单程票"),
        new TicketTypeVo("0200", "出站票"),
        new TicketTypeVo("0601", "储值票"),
        new TicketTypeVo("0800", "纪念票"));

    /**
     * 分拣条件：发行状态、卡片状态、是否坏卡
     */
    public static final List<KeyValueVo> CARD_ISSUE_STATUS = Arrays.asList(ISSUE_STATUS);
    /**
     * Backed by TICKET_STATUS, so a set on this list writes into that array, and the array's order
     * is the list's order.
     */
    public static final List<KeyValueVo> CARD_STATUS = Arrays.asList(TICKET_STATUS);
    /**
     * Sort condition for card quality: "0" good card, "1" bad card.
     */
    public static final List<KeyValueVo> CARD_IS_BAD = Arrays.asList(
        new KeyValueVo("0", "好卡"),
        new KeyValueVo("1", "坏卡"));
}
