package com.seltarel.esmcs.vo;

/**
 * Line state of the channel: whether a card is jammed, and at which site.
 */
public class LineStateVo {

    private final byte jam;
    private final byte jamSite;

    public LineStateVo(byte jam, byte jamSite) {
        this.jam = jam;
        this.jamSite = jamSite;
    }

    public byte getJam() {
        return jam;
    }

    public byte getJamSite() {
        return jamSite;
    }
}
