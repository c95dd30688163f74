package com.tv.overseas.hltv.common.model.pagedata;

import java.io.Serializable;

/**
 * One main-screen tab: id is the tab index to switch to, name is reported on click.
 */
public class SetBean implements Serializable {
    private int id;
    private String name;

    public SetBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The name, as a tab row shows it. */
    @Override
    public String toString() {
        return name;
    }
}
