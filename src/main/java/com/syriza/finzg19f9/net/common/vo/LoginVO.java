/*
 * Immutable pair of user id and name; CacheUtils fills values that were never stored with empty
 * strings.
 */
package com.syriza.finzg19f9.net.common.vo;

public class LoginVO {
    private final String userId;
    private final String userName;

    public LoginVO(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
