/*
 * Keeps the signed-in operator's account name, fixed when the object is made.
 */
package com.seltarel.esmcs.vo;

/**
 * The signed-in operator.
 */
public class UserVo {

    private final String account;

    public UserVo(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
