package com.tv.overseas.hltv;

import android.util.LruCache;

import com.therouter.TheRouter;
import com.therouter.inject.RecyclerBin;
import com.therouter.inject.RouterInject;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/**
 * The app as every test creates it (robolectric.properties): the backend stand-in is up before the
 * app first reads its address, which the network layer keeps for the rest of the run, and
 * TheRouter, which keeps its services and the interceptors each app adds in statics for the whole
 * run, starts without those of the tests before.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        TestBackend.get();
        try {
            RecyclerBin bin = (RecyclerBin) field(Class.forName("com.therouter.inject.RouterInjectKt"), null, "mRecyclerBin");
            ((LruCache<?, ?>) field(RecyclerBin.class, bin, "mCacher")).evictAll();
            ((Map<?, ?>) field(RecyclerBin.class, bin, "m2ndCacher")).clear();
            ((List<?>) field(RouterInject.class, TheRouter.getRouterInject(), "mCustomInterceptors")).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        super.onCreate();
    }

    private static Object field(Class<?> type, Object owner, String name) throws ReflectiveOperationException {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
