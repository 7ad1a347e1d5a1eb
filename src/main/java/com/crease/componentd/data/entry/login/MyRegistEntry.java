/*
 * Getter-only bean that the data of ApiService.register's answer is parsed into; its fields stay 0
 * or null when the answer omits them.
 */
package com.crease.componentd.data.entry.login;

/** The server's answer to a registration: the new user and its token. */
public class MyRegistEntry {
    private int user_id;
    private String account;
    private String nickname;
    private String head_img;
    private String token;

    public int getUser_id() {
        return user_id;
    }

    public String getAccount() {
        return account;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getToken() {
        return token;
    }
}
