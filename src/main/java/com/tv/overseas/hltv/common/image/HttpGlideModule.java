/*
 * Makes Glide load images through an OkHttp client built here. registerComponents calls
 * createHttpClient, which sets redirects, retries and no HTTP cache, then calls applySslConfig.
 * That method runs initSsl to fill the two static fields with an X509 trust manager and a TLS
 * socket factory built on it, and it installs a hostname verifier that defers to
 * HttpsURLConnection's default one. The static fields are shared and are rewritten on every
 * initSsl call.
 */
package com.tv.overseas.hltv.common.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

@GlideModule
public class HttpGlideModule extends AppGlideModule {

    public static X509TrustManager trustManager;
    public static SSLSocketFactory sslSocketFactory;

    /**
     * If no X509TrustManager is found or any step throws, the exception is only printed and the
     * static fields keep what they held before, which is null on a first call.
     */
    public static void initSsl() {
        try {
            // Use the platform's default trust store
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            // Takes the first X509TrustManager the factory returns and ignores the rest.
            for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                    break;
                }
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean verifyHostname(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    public final OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .followRedirects(true)
                .followSslRedirects(true)
                .retryOnConnectionFailure(true)
                .cache(null);

        applySslConfig(builder);
        return builder.build();
    }

    public final OkHttpClient.Builder applySslConfig(OkHttpClient.Builder builder) {
        initSsl();
        builder.sslSocketFactory(sslSocketFactory, trustManager)
                .hostnameVerifier((hostname, sslSession) -> verifyHostname(hostname, sslSession));
        return builder;
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient okHttpClient = createHttpClient();
        // replace drops Glide's registered GlideUrl-to-InputStream loaders and puts this
        // OkHttp-backed factory in their place.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
    }

}
