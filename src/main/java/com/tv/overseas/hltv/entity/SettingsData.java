/*
 * Describes one settings entry: an id, two int icon values for normal and focused display, a
 * title, update and login flags, and a head URL string. The constructor sets all seven, and each
 * has a setter that replaces it without checks.
 */
package com.tv.overseas.hltv.entity;

public class SettingsData {

    private int id;
    private int iconId;
    private int iconFocusId;
    private String title;
    private boolean hasUpdate;
    /**
     * The getter is isLogin and the setter is setLogin(boolean login); inside setLogin the bare
     * name isLogin means this field, because the parameter is called login.
     */
    private boolean isLogin;
    private String headUrl;

    /**
     * The arguments are positional and the first three are all ints, so swapping id, iconId and
     * iconFocusId still compiles and silently stores the wrong values.
     */
    public SettingsData(int id, int iconId, int iconFocusId, String title, boolean hasUpdate, boolean isLogin, String headUrl) {
        this.id = id;
        this.iconId = iconId;
        this.iconFocusId = iconFocusId;
        this.title = title;
        this.hasUpdate = hasUpdate;
        this.isLogin = isLogin;
        this.headUrl = headUrl;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getIconFocusId() {
        return iconFocusId;
    }

    public int getIconId() {
        return iconId;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setIconFocusId(int iconFocusId) {
        this.iconFocusId = iconFocusId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
