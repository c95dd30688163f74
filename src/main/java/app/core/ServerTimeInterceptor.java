/*
 * OkHttp interceptor that lets each request proceed, then parses the response's Date header with
 * DateUtils and stores the result as the timestamp on the RetrofitManager singleton. The response
 * is returned unchanged.
 */
package app.core;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Response;

public class ServerTimeInterceptor implements Interceptor {
    public final void updateServerTime(Headers headers) {
        if (headers != null) {
            long parseDate = DateUtils.parseDate(headers.get("Date"));
            RetrofitManager.getInstance().setTimestamp(parseDate);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response proceed = chain.proceed(chain.request());
        updateServerTime(proceed.headers());
        return proceed;
    }
}
