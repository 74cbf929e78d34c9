/*
 * Stand-in for the maker's client framework (com.seltarel.csfrm), which is not served: only the
 * members this program calls.
 */
package com.seltarel.csfrm.ui.panel;

import com.seltarel.csfrm.vo.CallParam;
import com.seltarel.csfrm.vo.CallResult;

import javax.swing.JPanel;

/**
 * A panel that the main window asks before it closes.
 */
public class BasePanel extends JPanel {

    /**
     * Allows closing unless a subclass says otherwise.
     */
    public CallResult closingEventCallBack(CallParam callParam) {
        return new CallResult(true);
    }
}
