/*
 * Stand-in for the maker's client framework (com.seltarel.csfrm), which is not served: only the
 * members this program calls.
 */
package com.seltarel.csfrm.ui.common;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A document that takes a number of at most the given integer digits and decimals.
 */
public class NumberDocument extends PlainDocument {

    private final String pattern;

    public NumberDocument(int digits, int decimals) {
        pattern = "\\d{0," + digits + "}" + (decimals > 0 ? "(\\.\\d{0," + decimals + "})?" : "");
    }

    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        if (str == null) {
            return;
        }
        String text = getText(0, getLength());
        if ((text.substring(0, offs) + str + text.substring(offs)).matches(pattern)) {
            super.insertString(offs, str, a);
        }
    }
}
