/*
 * Builds Retrofit service proxies on top of an OkHttp client put together from a NetworkConfig, a
 * converter list and an interceptor list held by each instance. Network.Builder gathers
 * converters, interceptors and an optional AuthProvider. The private constructor then copies the
 * interceptors, putting the auth interceptor in front and the logging interceptor at the end.
 * newRetrofitClient adds the converters, the required-header interceptor followed by the stored
 * interceptors, the cache, timeouts and cookie jar, then builds a client and keeps it in
 * okHttpClient. getCookies, release, equals and hashCode all read state left by the latest
 * newRetrofitClient call, so that call has to come first.
 */
package ca.zenvazo.lib.shared.network;

import android.net.Uri;

import ca.zenvazo.lib.shared.exception.BMNullArgumentException;
import ca.zenvazo.lib.shared.network.auth.AuthProvider;
import ca.zenvazo.lib.shared.util.DefensiveUtil;
import ca.zenvazo.lib.vidi.util.log.Log;
import ca.zenvazo.lib.shared.util.log.LogFactory;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.File;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@Deprecated
public class Network {
    /**
     * Same list object the builder holds, read each time newRetrofitClient runs.
     */
    private List<Converter.Factory> converters;
    private Log log = LogFactory.newInstance();
    private NetworkConfig networkConfig;
    /**
     * Replaced on every newRetrofitClient call, so getCookies only sees the jar of the most
     * recently created client.
     */
    private SimpleCookieJar cookieJar;
    private List<Interceptor> interceptors;
    /**
     * Null until newRetrofitClient runs; equals, hashCode and release all read whatever client was
     * built last.
     */
    private OkHttpClient okHttpClient;
    /**
     * Created on first need and then reused, so every later client of this instance shares one
     * disk cache.
     */
    private Cache cache;
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType DEFAULT = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    /**
     * Initialising the factory with a null KeyStore loads the platform's default trust store. The
     * first X509TrustManager found is paired with a fresh TLS socket factory, because OkHttp takes
     * both together. If no such manager exists the builder is left untouched. Algorithm, key store
     * and key management failures are only printed, which also leaves the builder's own TLS setup
     * in place.
     */
    private void applySslCertificates(OkHttpClient.Builder builder) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) tm;
                    break;
                }
            }
            if (trustManager == null) {
                return;
            }
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            builder.sslSocketFactory(ssl.getSocketFactory(), trustManager);
        } catch (NoSuchAlgorithmException | KeyStoreException | KeyManagementException e) {
            e.printStackTrace();
        }
    }

    /**
     * A cache is set up only when both a directory and a positive size are configured; for
     * example, size 0 skips caching entirely. A missing directory is created, and if that fails an
     * IllegalArgumentException propagates out of newRetrofitClient.
     */
    private void setUpCache(OkHttpClient.Builder builder) {
        File cacheDirectory = networkConfig.getCacheDirectory();
        int cacheSize = networkConfig.getCacheSize();
        if (cacheDirectory != null && cacheSize > 0) {
            if (!cacheDirectory.exists() && !cacheDirectory.mkdirs()) {
                throw new IllegalArgumentException("could not create " + cacheDirectory);
            }
            if (cache == null) {
                cache = new Cache(cacheDirectory, cacheSize);
            }
            builder.cache(cache);
        }
    }

    /**
     * Factories are added in list order, and Retrofit asks them in that order, so with the builder
     * defaults scalars is tried before Gson.
     */
    private void setUpConverterFactories(Retrofit.Builder builder) {
        if (converters != null) {
            for (Converter.Factory converter : converters) {
                builder.addConverterFactory(converter);
            }
        }
    }

    /**
     * Besides a fresh jar seeded from the config's global cookies, this also applies the connect,
     * read and write timeouts, each with its own unit.
     */
    private void setUpCookieJar(OkHttpClient.Builder builder) {
        cookieJar = new SimpleCookieJar(networkConfig.getGlobalCookies());
        builder.connectTimeout(networkConfig.getConnectTimeout(), networkConfig.getConnectTimeUnit())
                .readTimeout(networkConfig.getReadTimeout(), networkConfig.getReadTimeUnit())
                .writeTimeout(networkConfig.getWriteTimeout(), networkConfig.getWriteTimeUnit())
                .cookieJar(cookieJar);
    }

    private void setUpInterceptors(OkHttpClient.Builder builder) {
        // required headers are added first
        Set<NetworkHeader> networkHeaderSet = networkConfig.getRequiredHeaders();
        if (!networkHeaderSet.isEmpty()) {
            builder.addInterceptor(new RequestHeaderInterceptor(networkHeaderSet));
        }
        // add all other interceptors
        if (interceptors != null) {
            // Resulting call order for a request: the required-header interceptor, then the auth
            // interceptor if any, then the builder's interceptors in the order added, and logging
            // last.
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
    }

    /**
     * Equality rests only on the current OkHttp clients, so two instances that have not created a
     * client yet compare equal whatever their configs are.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Network network = (Network) o;

        return okHttpClient != null ? okHttpClient.equals(network.okHttpClient) : network.okHttpClient == null;

    }

    /**
     * Returns name and value snapshots of every cookie in the jar, seeded global ones and expired
     * ones included. Locking on the jar uses the same monitor as its synchronized methods, so a
     * response being saved cannot change the list mid-iteration. The list is empty before any
     * client exists.
     */
    public List<NetworkCookie> getCookies() {
        List<NetworkCookie> networkCookies = new ArrayList<>();
        if (cookieJar != null) {
            synchronized (cookieJar) {
                for (Cookie cookie : cookieJar.cookies) {
                    networkCookies.add(new NetworkCookie(cookie.name(), cookie.value()));
                }
            }
        }
        return networkCookies;
    }

    /**
     * Each call builds a new client with its own callback executor and dispatcher pool, and
     * replaces the stored client and cookie jar. Services created earlier keep their own client,
     * but release and getCookies then act only on the newest one.
     */
    public <T> T newRetrofitClient(Class<T> service) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();

        retrofitBuilder.baseUrl(networkConfig.getBaseUri().toString());
        // Retrofit callbacks run one at a time on a single thread in submission order; letting the
        // core thread time out ends it after 60 idle seconds.
        ThreadPoolExecutor callbackExecutor = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        callbackExecutor.allowCoreThreadTimeOut(true);
        retrofitBuilder.callbackExecutor(callbackExecutor);

        // set up all the things
        setUpConverterFactories(retrofitBuilder);
        setUpInterceptors(okHttpBuilder);
        setUpCache(okHttpBuilder);
        setUpCookieJar(okHttpBuilder);
        if (networkConfig.isSslDisabled()) {
            applySslCertificates(okHttpBuilder);
        }
        // Each client gets its own cached thread pool for asynchronous calls; release shuts down
        // this pool.
        okHttpBuilder.dispatcher(new Dispatcher(Executors.newCachedThreadPool()));


        // Stored before Retrofit is built so that the cookie, release and equality methods refer
        // to the client this service uses.
        okHttpClient = okHttpBuilder.build();
        retrofitBuilder.client(okHttpClient);

        // build, then create
        return retrofitBuilder.build().create(service);

    }

    /**
     * The interceptor list passed in is copied, so the auth and logging interceptors are added
     * only to this network's copy.
     */
    private Network(NetworkConfig networkConfig, List<Converter.Factory> converters, List<Interceptor> interceptors, AuthProvider authProvider) {
        this.networkConfig = networkConfig;
        this.interceptors = new ArrayList<>(interceptors);
        this.converters = converters;
        if (authProvider != null) {
            // inserted first so its headers are present for all following interceptors
            this.interceptors.add(0, new AuthProviderInterceptor(authProvider));
        }
        // logging is added last
        this.interceptors.add(new NetworkLoggingInterceptor(networkConfig.getLoggingTag()));
    }

    public NetworkConfig getConfig() {
        return networkConfig;
    }

    @Override
    public int hashCode() {
        return okHttpClient != null ? okHttpClient.hashCode() : 0;
    }

    /**
     * Shuts down only the dispatcher pool of the latest client; the callback executor and the
     * pools of earlier clients are not touched. Throws NullPointerException if newRetrofitClient
     * has not run.
     */
    public void release() {
        okHttpClient.dispatcher().executorService().shutdown();
    }

    @Override
    public String toString() {
        return "Network{" +
                "networkConfig=" + networkConfig +
                '}';
    }

    /**
     * Lets an AuthProvider rewrite each request's URL and attach cookies as headers, asking the
     * provider again for every request instead of once at build time.
     */
    @Instrumented
    private static class AuthProviderInterceptor implements Interceptor {
        private final AuthProvider authProvider;

        @Override
        public Response intercept(Chain chain) throws IOException {
            Uri.Builder uriBuilderForRequest = null;
            NetworkConfig networkConfigForRequest = null;
            // call the auth provider to get any query params and or cookies for this request
            try {
                // The OkHttp URL is re-parsed as an Android Uri builder for the provider. A
                // provider that throws UnsupportedOperationException leaves uriBuilderForRequest
                // null, and the URL is kept as it was.
                uriBuilderForRequest = authProvider.getUriBuilder(Uri.parse(chain.request().url().toString()).buildUpon());
            } catch (UnsupportedOperationException ignored) {
            }
            try {
                // The provider's config builder is built only to read its global cookies;
                // UnsupportedOperationException means no cookies are added.
                networkConfigForRequest = authProvider.getNetworkConfigBuilder(null).build();
            } catch (UnsupportedOperationException ignored) {
            }
            // build updated request
            Request.Builder newRequestBuilder = chain.request().newBuilder();

            if (uriBuilderForRequest != null) {
                newRequestBuilder.url(uriBuilderForRequest.toString());
            }

            if (networkConfigForRequest != null) {
                // Each cookie's name becomes a header name and its value the header value.
                // addHeader appends, so a name that is already a header yields a second header
                // instead of replacing it.
                for (NetworkCookie networkCookie : networkConfigForRequest.getGlobalCookies()) {
                    // send any provided cookies as headers...
                    newRequestBuilder.addHeader(networkCookie.getName(), networkCookie.getValue());
                }
            }


            Request updatedRequest;

            if(newRequestBuilder instanceof Request.Builder) {
                updatedRequest = OkHttp3Instrumentation.build(newRequestBuilder);
            } else {
                updatedRequest = newRequestBuilder.build();
            }

            return chain.proceed(updatedRequest);
        }

        private AuthProviderInterceptor(AuthProvider authProvider) {
            this.authProvider = authProvider;
        }
    }

    /**
     * Sets every configured header on each request; header() replaces any existing value of the
     * same name, unlike the auth interceptor's addHeader.
     */
    @Instrumented
    private static class RequestHeaderInterceptor implements Interceptor {
        private final Set<NetworkHeader> networkHeaders;

        @Override
        public Response intercept(Chain chain) throws IOException {
            final Request original = chain.request();

            final Request.Builder builder = original.newBuilder();

            for (NetworkHeader header : networkHeaders) {
                builder.header(header.getName(), header.getValue());
            }

            Request newRequest;

            if(builder instanceof Request.Builder) {
                newRequest = OkHttp3Instrumentation.build(builder);
            } else {
                newRequest = builder.build();
            }

            return chain.proceed(newRequest);
        }

        private RequestHeaderInterceptor(Set<NetworkHeader> networkHeaders) {
            this.networkHeaders = DefensiveUtil.copySet(networkHeaders);
        }
    }

    /**
     * In-memory jar seeded with the global cookies. Cookies from responses replace any with the
     * same name, domain and path. loadForRequest returns the global cookies plus unexpired
     * cookies that match the URL.
     */
    private static class SimpleCookieJar implements CookieJar {

        /**
         * Every cookie, seeded ones included; guarded by the jar's monitor, which getCookies also
         * takes.
         */
        private final List<Cookie> cookies = new ArrayList<>();
        /**
         * Seeded cookies. They are sent on every request whatever the URL, but only while an equal
         * cookie is still in cookies. A response cookie with the same name, domain and path
         * removes that entry, and after that the seeded value is no longer sent.
         */
        private final List<Cookie> globalCookies = new ArrayList<>();

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> matching = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (Cookie cookie : cookies) {
                if (globalCookies.contains(cookie) || (cookie.expiresAt() > now && cookie.matches(url))) {
                    matching.add(cookie);
                }
            }
            return matching;
        }

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            // Within one response, a later cookie with the same name, domain and path removes an
            // earlier one, so the last one wins.
            for (Cookie cookie : cookies) {
                for (Iterator<Cookie> it = this.cookies.iterator(); it.hasNext(); ) {
                    Cookie old = it.next();
                    if (old != null && old.name().equals(cookie.name()) && old.domain().equals(cookie.domain()) && old.path().equals(cookie.path())) {
                        it.remove();
                    }
                }
                this.cookies.add(cookie);
            }
        }

        private SimpleCookieJar(Set<NetworkCookie> networkCookies) {
            // Seeded cookies are parsed against this fixed URL, so they take its host as their
            // domain. loadForRequest returns them through the globalCookies check without URL
            // matching.
            HttpUrl url = HttpUrl.parse("http://www.broadcaster.example");
            for (NetworkCookie networkCookie : networkCookies) {
                Cookie cookie = Cookie.parse(url, networkCookie.getName() + "=" + networkCookie.getValue());
                cookies.add(cookie);
                globalCookies.add(cookie);
            }

        }
    }

    /**
     * Starts with scalars at index 0 and Gson after it as default converters; the two enable
     * setters keep that relative order when they re-add one.
     */
    public static class Builder {
        private final List<Converter.Factory> converterFactories = new ArrayList<>();
        private final List<Interceptor> interceptors = new ArrayList<>();
        private final NetworkConfig.Builder networkConfigBuilder;
        private Converter.Factory gsonConverterFactory = GsonConverterFactory.create();
        private Converter.Factory scalarConverterFactory = ScalarsConverterFactory.create();
        private AuthProvider authProvider;

        /**
         * Works on a NetworkConfig.Builder started from the given config, so setters called on it
         * later do not change the caller's object.
         */
        public Builder(NetworkConfig networkConfig) {
            if (networkConfig == null) {
                throw new BMNullArgumentException("network config can not be null.");
            }
            this.networkConfigBuilder = new NetworkConfig.Builder(networkConfig);

            // by default, add these
            converterFactories.add(scalarConverterFactory);
            converterFactories.add(gsonConverterFactory);
        }

        /**
         * Uses the given config builder itself, so changes made through it later show up in
         * networks built afterward.
         */
        public Builder(NetworkConfig.Builder builder) {
            if (builder == null) {
                throw new BMNullArgumentException("network config builder can not be null.");
            }

            this.networkConfigBuilder = builder;

            // by default, add these
            converterFactories.add(scalarConverterFactory);
            converterFactories.add(gsonConverterFactory);
        }

        /**
         * Each call builds a new Network over the converter list held by this builder and a copy
         * of its interceptor list.
         */
        public Network build() {
            NetworkConfig networkConfig = networkConfigBuilder.build();
            Network network = new Network(networkConfig, converterFactories, interceptors, authProvider);
            LogFactory.newInstance().d("Network.Builder completed building " + network.toString());
            return network;
        }

        /**
         * Example: with the defaults, adding a factory does nothing; after
         * setScalarConverterEnabled(false) the factory is appended after Gson.
         */
        public Builder addConverterFactory(Converter.Factory factory) {
            // the factory is ignored while a scalars converter is present
            boolean isGenericWarning = true;
            for (Converter.Factory fact : converterFactories) {
                if (ScalarsConverterFactory.class.isAssignableFrom(fact.getClass())) {
                    isGenericWarning = false;
                }
            }
            if (!isGenericWarning) {
                return this;
            }

            converterFactories.add(factory);
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder setAuthProvider(AuthProvider authProvider) {
            this.authProvider = authProvider;
            return this;
        }

        public Builder setGsonConverterEnabled(boolean enabled) {
            if (enabled) {
                if (gsonConverterFactory == null) {
                    gsonConverterFactory = GsonConverterFactory.create();
                    // Math.min puts Gson at index 1, right after scalars when scalars is first,
                    // and at index 0 in an empty list. With only one custom factory in the list it
                    // goes to index 1, after that factory.
                    converterFactories.add(Math.min(1, converterFactories.size()), gsonConverterFactory);
                }
            } else {
                if (gsonConverterFactory != null) {
                    converterFactories.remove(gsonConverterFactory);
                }
                gsonConverterFactory = null;
            }
            return this;
        }

        public Builder setScalarConverterEnabled(boolean enabled) {
            if (enabled) {
                if (scalarConverterFactory == null) {
                    scalarConverterFactory = ScalarsConverterFactory.create();
                    // Index 0 makes scalars the first factory Retrofit asks.
                    converterFactories.add(0, scalarConverterFactory);
                }
            } else {
                if (scalarConverterFactory != null) {
                    converterFactories.remove(scalarConverterFactory);
                }
                scalarConverterFactory = null;
            }
            return this;
        }
    }

}
