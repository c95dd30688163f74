/*
 * Carries the details of an app update offer: what to download, its version name and code, size,
 * md5 and display text. It only stores these values; nothing here compares versions or checks the
 * md5.
 */
package com.tv.overseas.hltv.common.model.bean;

import java.io.Serializable;

/**
 * Function ：版本升级信息
 */

public class UpdateInfo implements Serializable {

    /**
     * The field name starts with a capital I, so mapping by field name expects the key Icon, while
     * the accessors are getIcon and setIcon.
     */
    private String Icon;
    private String appPath;
    private String description;
    /**
     * Read and written through getMD5 and setMD5, while the field, and so any key mapped by field
     * name, is md5.
     */
    private String md5;
    private String packageName;
    /**
     * size, type and versionCode are Integer and stay null when absent. A comparison such as
     * versionCode > current unboxes the value and throws a NullPointerException when it is null.
     */
    private Integer size;
    private String title;
    private Integer type;
    private String version;
    private Integer versionCode;

    public UpdateInfo() {
    }

    public String getAppPath() {
        return appPath;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return Icon;
    }

    public String getMD5() {
        return md5;
    }

    public String getPackageName() {
        return packageName;
    }

    public Integer getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public void setAppPath(String appPath) {
        this.appPath = appPath;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public void setMD5(String md5) {
        this.md5 = md5;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public String toString() {
        // Prints all ten fields, with null values shown as null.
        return "UpdateInfo{" +
                "Icon='" + Icon + '\'' +
                ", packageName='" + packageName + '\'' +
                ", description='" + description + '\'' +
                ", title='" + title + '\'' +
                ", appPath='" + appPath + '\'' +
                ", size=" + size +
                ", md5='" + md5 + '\'' +
                ", version='" + version + '\'' +
                ", versionCode=" + versionCode +
                ", type=" + type +
                '}';
    }
}
