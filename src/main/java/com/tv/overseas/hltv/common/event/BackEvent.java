package com.tv.overseas.hltv.common.event;

import android.view.View;

/**
 * Posted when BACK leaves a page at its top; view is the child the page returned to, if any.
 */
public class BackEvent {
    public final View view;

    public BackEvent() {
        this(null);
    }

    public BackEvent(View view) {
        this.view = view;
    }
}
