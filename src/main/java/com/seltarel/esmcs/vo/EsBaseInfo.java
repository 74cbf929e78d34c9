package com.seltarel.esmcs.vo;

import com.seltarel.esmcs.dll.structure.CardInf;

/**
 * The cards on the channel: the very array the channel library fills in.
 */
public class EsBaseInfo {

    public CardInf[] cardInfs = (CardInf[]) new CardInf().toArray(15);
}
