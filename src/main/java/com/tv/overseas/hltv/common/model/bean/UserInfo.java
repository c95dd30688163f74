/*
 * Holds the signed-in user's profile and session values, such as ids, name, email, login type, an
 * expiry time and a stored time. They are plain fields with no logic.
 */
package com.tv.overseas.hltv.common.model.bean;

import java.io.Serializable;

/**
 * Function ：登录的用户信息
 */

public class UserInfo implements Serializable {

    private String avatar;
    private String email;
    /**
     * expireTime and time are longs with no unit stated here, and both read 0 when absent.
     */
    private long expireTime;
    private String googleId;
    private long id;
    /**
     * The field isNew goes with isNew() and setNew(). Mapping by field name expects the key isNew.
     */
    private boolean isNew;
    private int loginType;
    private String name;
    /**
     * The field is time but the accessors are getCurrTime and setCurrTime, so mapping by field
     * name uses the key time.
     */
    private long time;

    public UserInfo() {
    }

    public String getAvatar() {
        return avatar;
    }

    public long getCurrTime() {
        return time;
    }

    public String getEmail() {
        return email;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getGoogleId() {
        return googleId;
    }

    public long getId() {
        return id;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getName() {
        return name;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCurrTime(long time) {
        this.time = time;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setGoogleId(String googleId) {
        this.googleId = googleId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }
}
