package com.seltarel.esmcs.ui.panel;

import com.seltarel.esmcs.ui.dialog.PKMakeCardDialog;

/**
 * The order list of the PK model: makes cards in the PK make-card screen.
 */
public class PKMadeCardPanel extends MadeCardPanel {

    @Override
    protected void showMakeCardDialog() {
        makeCardDialog = new PKMakeCardDialog(this);
        makeCardDialog.setVisible(true);
    }
}
