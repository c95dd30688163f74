package app.core;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sets up the app's HTTP stack once: RetrofitManager gets the backend address, the common headers
 * (RequestParams plus the current token) and the login-expiry check, which opens the "login
 * expired" screen.
 */
public class NetworkManager {
    /**
     * The backend. A JVM run (tests, the start command) can point the app at another server with
     * -Dhltv.base.url=http://host:port.
     */
    public static final String DEFAULT_BASE_URL = "https://app.streaming.example";

    private static volatile NetworkManager instance;

    private boolean initialized;

    public static NetworkManager getInstance() {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager();
                }
            }
        }
        return instance;
    }

    public static String getBaseUrl() {
        return System.getProperty("hltv.base.url", DEFAULT_BASE_URL);
    }

    /**
     * Only the first call builds the client; later calls (the live plugin's start-up) keep it.
     */
    public synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ApiLoginInterceptor loginInterceptor = new ApiLoginInterceptor();
        // The application that runs when the token expires (a JVM may create more than one).
        loginInterceptor.setListener(() -> showLoginExpired(AppContextHolder.getAppContext()));
        RetrofitConfig config = new RetrofitConfig(getBaseUrl())
                .addInterceptor(NetworkManager::addCommonHeaders)
                .addInterceptor(loginInterceptor);
        RetrofitManager.getInstance().init(appContext, config);
        initialized = true;
    }

    private static Response addCommonHeaders(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> entry : RequestParams.getParams().entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        // The token changes on login and logout, so it is read for every request.
        String token = AppContext.getInstance().getToken();
        builder.header("token", token == null ? "" : token);
        return chain.proceed(builder.build());
    }

    /**
     * Opens the "login expired" screen unless it is already up.
     */
    private static void showLoginExpired(Context context) {
        if (ForegroundState.get()) {
            return;
        }
        ForegroundState.set(true);
        Intent intent = new Intent();
        intent.setClassName(context, "com.tv.overseas.hltv.common.global.TokenOutActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ForegroundState.set(false);
        }
    }
}
