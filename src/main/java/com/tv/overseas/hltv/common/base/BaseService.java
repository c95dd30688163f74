/*
 * Base service whose base context is passed through LocaleHelper.wrapContext before it is
 * attached; onBind returns null, so it cannot be bound.
 */
package com.tv.overseas.hltv.common.base;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.core.LocaleHelper;

public class BaseService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrapContext(newBase));
    }
}
