/*
 * Holds the one value of a login reply, a token String that stays null until it is set.
 */
package com.obnoria.bogueducation.entity;

/**
 * The answer to a login (UserInterface.loginAccount and loginVip). LoginActivity keeps the token
 * and then reads the user itself through UserInterface.getUserInfo.
 */
public class UserLoginEntity {

    /**
     * Sent as the "token" header of every later request (NetWorkManager.headers).
     */
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
