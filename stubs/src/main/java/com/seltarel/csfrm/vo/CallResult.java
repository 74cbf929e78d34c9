/*
 * Stand-in for the maker's client framework (com.seltarel.csfrm), which is not served: only the
 * members this program calls.
 */
package com.seltarel.csfrm.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a service call: success flag, result code, message, object slots and a row list.
 */
public class CallResult {

    private boolean result;
    private String code = "";
    private String msg = "";
    private List<Object> objs = new ArrayList<Object>();

    public CallResult() {
    }

    public CallResult(boolean result) {
        this.result = result;
    }

    public boolean isSuccess() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The object in slot 0, or null.
     */
    public Object getObj() {
        return getObj(0);
    }

    public Object getObj(int index) {
        return index < objs.size() ? objs.get(index) : null;
    }

    /**
     * Appends an object in the next slot.
     */
    public void addObj(Object obj) {
        objs.add(obj);
    }

    /**
     * The rows or objects of the result.
     */
    @SuppressWarnings("rawtypes")
    public List getObjs() {
        return objs;
    }
}
