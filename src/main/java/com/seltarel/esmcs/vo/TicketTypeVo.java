/*
 * Pairs a ticket type's code with its name. Both are fixed at construction and may be any string,
 * null included.
 */
package com.seltarel.esmcs.vo;

/**
 * A ticket type: its code and name.
 */
public class TicketTypeVo {

    private final String cardCode;
    private final String cardDesc;

    public TicketTypeVo(String cardCode, String cardDesc) {
        this.cardCode = cardCode;
        this.cardDesc = cardDesc;
    }

    public String getCardCode() {
        return cardCode;
    }

    public String getCardDesc() {
        return cardDesc;
    }
}
