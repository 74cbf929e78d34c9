/*
 * Stand-in for the maker's client framework (com.seltarel.csfrm), which is not served: only the
 * members this program calls.
 */
package com.seltarel.csfrm.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * Parameters of a service call, in the order they were set.
 */
public class CallParam {

    private final List<Object> params = new ArrayList<Object>();

    public void setParam(Object param) {
        params.add(param);
    }

    /**
     * Clears the parameters, then sets this one.
     */
    public void resetParam(Object param) {
        params.clear();
        params.add(param);
    }

    /**
     * The first parameter, or null.
     */
    public Object getParam() {
        return params.isEmpty() ? null : params.get(0);
    }
}
