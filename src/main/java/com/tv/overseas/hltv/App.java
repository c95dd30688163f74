package com.tv.overseas.hltv;

import android.app.Application;

import com.therouter.TheRouter;
import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

import app.core.AppContextHolder;
import app.core.NetworkManager;

/**
 * The application: what the screens need before any of them opens. The backend address is
 * NetworkManager's (-Dhltv.base.url points a JVM run at another server).
 */
public class App extends Application {
    public static boolean debugMode;

    /**
     * The route paths the code navigates to, with their activities. TheRouter's Gradle plugin
     * would collect these from annotations; here they are added at start-up.
     */
    private static final String[][] ROUTES = {
            {"main", "com.tv.overseas.hltv.activity.MainActivity"},
            {"user/center", "com.tv.overseas.hltv.user.setting.UserCenterActivity"},
            {"user/login", "com.tv.overseas.hltv.user.login.LoginActivity"},
            {"user/info", "com.tv.overseas.hltv.user.info.UserInfoActivity"},
            {"user/giftsJf", "com.tv.overseas.hltv.user.login.GiftsVipActivity"},
            {"user/jfQrCode", "com.tv.overseas.hltv.user.exchange.JfQrCodeActivity"},
            {"presenter/history", "com.tv.overseas.hltv.personal.history.HistoryActivity"},
            {"setting/netCheck", "com.tv.overseas.hltv.user.network.NetworkActivity"},
            {"setting/videoDecode", "com.tv.overseas.hltv.user.player.VideoDecodeActivity"},
            {"setting/mobileDownload", "com.tv.overseas.hltv.user.mobile.MobileGuideActivity"},
            {"setting/about", "com.tv.overseas.hltv.user.about.AboutActivity"},
            {"setting/contact", "com.tv.overseas.hltv.user.contact.ContactActivity"},
    };

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.setAppContext(this);
        NetworkManager.getInstance().init(this);
        TheRouter.init(this);
        for (String[] route : ROUTES) {
            RouteItem item = new RouteItem();
            item.setPath(route[0]);
            item.setClassName(route[1]);
            RouteMapKt.addRouteItem(item);
        }
        RouteMapKt.setInitedRouteMap(true);
    }
}
