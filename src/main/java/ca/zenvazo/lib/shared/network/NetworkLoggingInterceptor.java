package ca.zenvazo.lib.shared.network;

import ca.zenvazo.lib.vidi.util.log.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request of a {@link Network} (method and URL) and its answer (code and time taken), or its failure,
 * under the network configuration's logging tag.
 */
class NetworkLoggingInterceptor implements Interceptor {
    private final Log log;

    NetworkLoggingInterceptor(String loggingTag) {
        this.log = Log.getInstance(loggingTag);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        log.d("--> " + request.method() + " " + request.url());
        long start = System.nanoTime();
        try {
            Response response = chain.proceed(request);
            long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
            log.d("<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)");
            return response;
        } catch (IOException e) {
            log.e("<-- HTTP FAILED: " + request.url(), e);
            throw e;
        }
    }
}
