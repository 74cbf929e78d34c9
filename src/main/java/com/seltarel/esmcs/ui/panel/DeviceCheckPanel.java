package com.seltarel.esmcs.ui.panel;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * Base of the device check screens of every ES model: the card numbering of the check runs,
 * and the checks common to every model.
 */
public class DeviceCheckPanel extends JPanel {

    /**
     * Number of the next card issued by a check run.
     */
    protected int cardNo = 1;
    /**
     * True while a continuous check run drives the device.
     */
    protected volatile boolean IS_RUNNING = false;

    protected void sleepTime(int millis) throws InterruptedException {
        Thread.sleep(millis);
    }

    /**
     * Adds the checks common to every ES model: the reader tab, scrolled when the tab is
     * smaller than the reader panel.
     */
    protected void addCommonPanel(JTabbedPane tabbedPane) {
        tabbedPane.addTab("读写器", new JScrollPane(new ReadCardPanel()));
    }
}
