package com.tv.overseas.hltv;

import android.app.Application;
import android.content.Context;

import com.jx.global.upgrade.XUpdate;
import com.therouter.TheRouter;
import com.therouter.flow.Digraph;
import com.therouter.inject.Interceptor;
import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;
import com.tv.overseas.hltv.user.vip.VipStrategyCenter;

import app.core.AppContextHolder;
import app.core.DecoderSettings;
import app.core.LiveDecodeService;
import app.core.LocaleHelper;
import app.core.LogReport;
import app.core.NetworkManager;
import app.core.NetworkPlayGuard;
import app.core.PaymentGateway;
import app.core.PlayGuard;
import app.core.StartupService;
import app.core.TabManager;
import app.core.UpgradeHttpService;
import app.core.VideoDecodeConfig;
import app.core.VideoDecodeSwitch;
import app.core.VodDecodeService;

import java.util.HashMap;
import java.util.Map;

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
            {"user/exchangeVip", "com.tv.overseas.hltv.user.exchange.ExchangeVipActivity"},
            {"presenter/history", "com.tv.overseas.hltv.personal.history.HistoryActivity"},
            {"presenter/selfBuilt", "com.tv.overseas.hltv.personal.selfbuilt.SelfBuiltLiveActivity"},
            {"setting/netCheck", "com.tv.overseas.hltv.user.network.NetworkActivity"},
            {"setting/videoDecode", "com.tv.overseas.hltv.user.player.VideoDecodeActivity"},
            {"setting/mobileDownload", "com.tv.overseas.hltv.user.mobile.MobileGuideActivity"},
            {"setting/about", "com.tv.overseas.hltv.user.about.AboutActivity"},
            {"setting/contact", "com.tv.overseas.hltv.user.contact.ContactActivity"},
            {"sport/live", "com.tv.overseas.hltv.sport.live.SportLivePlayActivity"},
            {"sport/video", "com.tv.overseas.hltv.sport.video.SportVideoPlayActivity"},
            {"sport/filter", "com.tv.overseas.hltv.sport.filter.SportRaceDateFilterActivity"},
    };

    /**
     * The services the code asks TheRouter for (TheRouter.get(X.class)), each with the class that
     * provides it; one instance of each providing class, made when first asked for. TheRouter's
     * Gradle plugin would collect these from @ServiceProvider.
     */
    private static final Class<?>[][] SERVICES = {
            {PlayGuard.class, NetworkPlayGuard.class},
            {StartupService.class, TabManager.class},
            {PaymentGateway.class, VipStrategyCenter.class},
            // The decoder settings: the live player's (DecoderSettings) and the VOD player's
            // (VideoDecodeConfig, a @ServiceProvider that TheRouter's Gradle plugin would register).
            {LiveDecodeService.class, DecoderSettings.class},
            {VodDecodeService.class, VideoDecodeConfig.class},
            {VideoDecodeSwitch.class, VideoDecodeConfig.class},
    };

    private final Map<Class<?>, Object> services = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.setAppContext(this);
        LocaleHelper.init(this);
        NetworkManager.getInstance().init(this);
        LogReport.INSTANCE.setBaseUrl(NetworkManager.getBaseUrl());
        XUpdate.setHttpService(new UpgradeHttpService());
        TheRouter.init(this);
        for (String[] route : ROUTES) {
            RouteItem item = new RouteItem();
            item.setPath(route[0]);
            item.setClassName(route[1]);
            RouteMapKt.addRouteItem(item);
        }
        RouteMapKt.setInitedRouteMap(true);
        TheRouter.getRouterInject().addInterceptor(new Interceptor() {
            @Override
            public <T> T interception(Class<T> type, Object... params) {
                return type.cast(service(type));
            }

            @Override
            public void initFlowTask(Context context, Digraph digraph) {
            }
        });
        TheRouter.get(VideoDecodeSwitch.class).restoreDecodeType();
    }

    private synchronized Object service(Class<?> type) {
        for (Class<?>[] service : SERVICES) {
            if (service[0] != type) continue;
            if (!services.containsKey(service[1])) {
                try {
                    services.put(service[1], service[1].getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
            return services.get(service[1]);
        }
        return null;
    }
}
