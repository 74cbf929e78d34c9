package com.seltarel.esmcs.vo;

/**
 * Run state and full state of one ticket box.
 */
public class BoxInfoVo {

    private final byte boxRunState;
    private final byte boxFullState;

    public BoxInfoVo(byte boxRunState, byte boxFullState) {
        this.boxRunState = boxRunState;
        this.boxFullState = boxFullState;
    }

    public byte getBoxRunState() {
        return boxRunState;
    }

    public byte getBoxFullState() {
        return boxFullState;
    }
}
