/*
 * Only baseUrl, interceptors and retryCount can be set. The chained setters return this so calls
 * can be strung together. Every other getter returns its field's default, false or 0, except the
 * verifier and socket factory, which return null.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Interceptor;

/**
 * Settings RetrofitManager builds its client from. Zero timeouts and sizes mean "use the
 * default"; null verifier and socket factory keep OkHttp's own.
 */
public class RetrofitConfig {
    private final String baseUrl;
    /**
     * getInterceptors returns this list itself, so changes made through it reach the config.
     */
    private final List<Interceptor> interceptors = new ArrayList<>();
    private long timeout;
    private long readTimeout;
    private long writeTimeout;
    private long connectTimeout;
    private boolean debug;
    private boolean cacheEnabled;
    private long cacheSize;
    private int retryCount;

    public RetrofitConfig(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Interceptors keep the order they were added in; adding the same one twice lists it twice.
     */
    public RetrofitConfig addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return this;
    }

    /**
     * Stored as given; 0, the default, and negative counts are not checked here.
     */
    public RetrofitConfig setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public long getTimeout() {
        return timeout;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public long getWriteTimeout() {
        return writeTimeout;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public HostnameVerifier getHostnameVerifier() {
        return null;
    }

    public SSLSocketFactory getSslSocketFactory() {
        return null;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public int getRetryCount() {
        return retryCount;
    }
}
