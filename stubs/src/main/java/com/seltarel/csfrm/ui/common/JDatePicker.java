/*
 * Stand-in for the maker's client framework (com.seltarel.csfrm), which is not served: only the
 * members this program calls.
 */
package com.seltarel.csfrm.ui.common;

import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComboBox;

/**
 * An editable combo box whose selected item is a date "yyyy-MM-dd", today unless given.
 */
public class JDatePicker extends JComboBox<String> {

    public JDatePicker(int style) {
        this(style, new Date(), null);
    }

    public JDatePicker(int style, Date date, Font font) {
        setEditable(true);
        addItem(new SimpleDateFormat("yyyy-MM-dd").format(date));
        if (font != null) {
            setFont(font);
        }
    }
}
