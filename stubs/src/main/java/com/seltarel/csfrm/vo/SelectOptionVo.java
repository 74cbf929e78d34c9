/*
 * Stand-in for the maker's client framework (com.seltarel.csfrm), which is not served: only the
 * members this program calls.
 */
package com.seltarel.csfrm.vo;

/**
 * A combo box item: its value, and the text it shows.
 */
public class SelectOptionVo {

    private final String value;
    private final String text;

    public SelectOptionVo(String value, String text) {
        this.value = value;
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return text;
    }
}
