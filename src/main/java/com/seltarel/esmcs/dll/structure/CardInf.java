package com.seltarel.esmcs.dll.structure;

import com.sun.jna.Structure;

/**
 * One card on the channel. The caller writes TagSite (the target site) before a move; the
 * library owns the other fields. An entry without a card has CardNo 0 and CurrSite 0.
 */
@Structure.FieldOrder({"CardNo", "CurrSite", "TagSite", "State"})
public class CardInf extends Structure {

    public int CardNo;
    public byte CurrSite;
    public byte TagSite;
    public byte State;
}
