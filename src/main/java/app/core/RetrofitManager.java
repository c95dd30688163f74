/*
 * Process-wide holder that turns a RetrofitConfig into an OkHttpClient and a Retrofit instance for
 * creating services. Callers run init with a context and config first. buildClient then applies
 * timeouts, TLS settings, logging and interceptors, an optional disk cache and a retry flag, and
 * ends by calling buildRetrofit. getRetrofit rebuilds everything when no Retrofit exists yet, so
 * it returns null if no config was set or building failed.
 */
package app.core;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {
    public static volatile RetrofitManager instance;

    public RetrofitConfig config;

    public Context context;
    public String baseUrl;
    public OkHttpClient httpClient;

    public Retrofit retrofit;

    public long timestamp;

    /**
     * Cache directory inside the app cache dir; buildClient passes it the context stored by init.
     */
    public static String getCachePath(Context context) {
        return context.getCacheDir().getAbsolutePath() + File.separator + "ULiveTvCache";
    }

    /**
     * Double-checked locking on the volatile instance so only one manager is created.
     */
    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    public static void logMessage(String message) {
        AppLogger.log("retrofitBack = " + message);
    }

    public void init(Context context, RetrofitConfig config) {
        this.context = context;
        this.config = config;

        buildClient(config);
    }

    public final void buildClient(RetrofitConfig config) {
        if (config == null) {
            return;
        }

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

        // A positive overall timeout sets read, write and connect alike. Otherwise each one falls
        // back to 10000 ms when its own value is not positive. Example: timeout 0 and read 5000
        // give read 5000, write 10000 and connect 10000.
        if (config.getTimeout() > 0) {
            httpClientBuilder.readTimeout(config.getTimeout(), TimeUnit.MILLISECONDS);
            httpClientBuilder.writeTimeout(config.getTimeout(), TimeUnit.MILLISECONDS);
            httpClientBuilder.connectTimeout(config.getTimeout(), TimeUnit.MILLISECONDS);
        } else {
            if (config.getReadTimeout() > 0) {
                httpClientBuilder.readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS);
            } else {
                httpClientBuilder.readTimeout(10000, TimeUnit.MILLISECONDS);
            }
            if (config.getWriteTimeout() > 0) {
                httpClientBuilder.writeTimeout(config.getWriteTimeout(), TimeUnit.MILLISECONDS);
            } else {
                httpClientBuilder.writeTimeout(10000, TimeUnit.MILLISECONDS);
            }
            if (config.getConnectTimeout() > 0) {
                httpClientBuilder.connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS);
            } else {
                httpClientBuilder.connectTimeout(10000, TimeUnit.MILLISECONDS);
            }
        }

        if (config.getHostnameVerifier() != null) {
            httpClientBuilder.hostnameVerifier(config.getHostnameVerifier());
        }

        if (config.getSslSocketFactory() != null) {
            httpClientBuilder.sslSocketFactory(config.getSslSocketFactory());
        }

        // Runs after the config's own verifier and socket factory have been applied to the
        // builder.
        TlsSocketFactoryHelper.apply(httpClientBuilder);
        config.isDebug();

        HttpLoggingInterceptor logging =
                new HttpLoggingInterceptor(message -> logMessage(message));
        // Logs the headers and full body of every call only when the config enables debug.
        logging.setLevel(config.isDebug()
                ? HttpLoggingInterceptor.Level.BODY
                : HttpLoggingInterceptor.Level.NONE);
        // Interceptors run in the order added: logging, then ServerTimeInterceptor, then the
        // config's list in its own order.
        httpClientBuilder.addInterceptor(logging);

        httpClientBuilder.addInterceptor(new ServerTimeInterceptor());

        if (config.getInterceptors() != null && !config.getInterceptors().isEmpty()) {
            for (Interceptor interceptor : config.getInterceptors()) {
                httpClientBuilder.addInterceptor(interceptor);
            }
        }

        if (config.isCacheEnabled()) {
            // Default is 10 * 1024 * 1024 = 10485760 bytes, replaced by any positive configured
            // size.
            long cacheSize = 10 * 1024 * 1024;
            if (config.getCacheSize() > 0) {
                cacheSize = config.getCacheSize();
            }
            File cacheFile = new File(getCachePath(this.context));
            Cache cache = new Cache(cacheFile, cacheSize);
            httpClientBuilder.cache(cache);
        }

        // A positive retry count only switches on OkHttp's retry on connection failure; no count
        // is passed to OkHttp.
        if (config.getRetryCount() > 0) {
            httpClientBuilder.retryOnConnectionFailure(true);
        }

        this.baseUrl = config.getBaseUrl();
        this.httpClient = httpClientBuilder.build();

        // Retrofit depends on both fields set just above.
        buildRetrofit();
    }

    public final void buildRetrofit() {
        // A null or malformed base URL makes the builder throw. The throwable is printed and
        // retrofit keeps its previous value, which is null on the first build.
        try {
            retrofit = new Retrofit.Builder()
                    .client(this.httpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(this.baseUrl)
                    .build();
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    public <S> S createService(Class<S> serviceClass) {
        return getRetrofit().create(serviceClass);
    }

    public Retrofit getRetrofit() {
        // A null Retrofit triggers a full rebuild from the stored config, including a new client.
        if (retrofit == null) {
            buildClient(config);
        }
        return retrofit;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
