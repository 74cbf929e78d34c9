package com.seltarel.esmcs.vo;

import com.seltarel.esmcs.dll.structure.CardInf;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

/**
 * The card at each of the seven sites of the channel, shown while the check box is ticked.
 */
public class SiteStatusVo {

    private final JCheckBox showCB;
    private final JLabel[] siteLbls;

    public SiteStatusVo(JCheckBox showCB, JLabel[] siteLbls) {
        this.showCB = showCB;
        this.siteLbls = siteLbls;
    }

    public void showSites(CardInf[] cardInfs) {
        for (int site = 1; site <= siteLbls.length; site++) {
            String text = "";
            for (CardInf cardInf : cardInfs) {
                if (showCB.isSelected() && cardInf.CardNo != 0 && cardInf.CurrSite == site) {
                    text = String.valueOf(cardInf.CardNo);
                }
            }
            siteLbls[site - 1].setText(text);
        }
    }
}
