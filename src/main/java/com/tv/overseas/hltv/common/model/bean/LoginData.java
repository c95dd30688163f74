package com.tv.overseas.hltv.common.model.bean;

import java.io.Serializable;

/**
 * Reply of a successful login: the session token and the user's profile.
 */
public class LoginData implements Serializable {
    private String token;
    private UserInfo user;

    public String getToken() {
        return token;
    }

    public UserInfo getUser() {
        return user;
    }
}
