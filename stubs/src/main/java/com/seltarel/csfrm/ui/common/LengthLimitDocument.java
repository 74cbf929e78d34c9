/*
 * Stand-in for the maker's client framework (com.seltarel.csfrm), which is not served: only the
 * members this program calls.
 */
package com.seltarel.csfrm.ui.common;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A document that takes no more than max characters.
 */
public class LengthLimitDocument extends PlainDocument {

    private final int max;

    public LengthLimitDocument(int max, boolean b1, boolean b2) {
        this.max = max;
    }

    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        if (str != null && getLength() + str.length() <= max) {
            super.insertString(offs, str, a);
        }
    }
}
