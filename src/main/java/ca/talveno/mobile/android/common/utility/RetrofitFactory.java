/*
 * Builds Retrofit service proxies that share one TLS and connection policy, decode JSON with a
 * lenient Gson, and give every RxJava2 call a 30-second timeout. newGsonInstance() obtains a
 * preconfigured builder, adds the converter and creates the interface. The builder installs
 * TimeoutCallAdapterFactory, which wraps the standard RxJava2 adapter, and its TimeoutCallAdapter
 * applies the timeout to whatever Single, Observable or Completable that adapter returns. The HTTP
 * cache lives under the App instance's cache directory, so App.getInstance() must already be
 * available when a service is created.
 */
package ca.talveno.mobile.android.common.utility;

import ca.talveno.mobile.android.common.App;

import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.Instrumented;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Instrumented
public class RetrofitFactory {
    /**
     * Clients may use plain HTTP, the broadly compatible TLS profile, or the modern profile
     * restricted to TLS 1.2, in that order of preference.
     */
    private static final List<ConnectionSpec> connectionSpecs = Arrays.asList(ConnectionSpec.CLEARTEXT, ConnectionSpec.COMPATIBLE_TLS, new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(TlsVersion.TLS_1_2).build());

    private static Retrofit.Builder createRetrofitBuilder(String apiBaseUrl, boolean enableLogging) {
        // Each call creates a new OkHttpClient and a new Cache over the same "http_cache"
        // directory, capped at 52428800 bytes (50 × 1024 × 1024, that is, 50 MiB). Logging is
        // either headers only or none at all, and redirects and connection retries are always
        // enabled.
        return new Retrofit.Builder().baseUrl(apiBaseUrl).addCallAdapterFactory(TimeoutCallAdapterFactory.create(enableLogging)).client(new OkHttpClient.Builder().addInterceptor(new HttpLoggingInterceptor().setLevel(enableLogging ? HttpLoggingInterceptor.Level.HEADERS : HttpLoggingInterceptor.Level.NONE)).cache(new Cache(new File(App.getInstance().getCacheDir(), "http_cache"), 52428800L)).followRedirects(true).followSslRedirects(true).retryOnConnectionFailure(true).connectionSpecs(connectionSpecs).build());
    }

    public static <T> T newGsonInstance(String apiBaseUrl, boolean enableLogging, Class<T> retrofitInterfaceClass) {
        // Lenient Gson parsing accepts malformed JSON that strict parsing would reject; the
        // converter is added here rather than in the shared builder.
        return createRetrofitBuilder(apiBaseUrl, enableLogging).addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create())).build().create(retrofitInterfaceClass);
    }

    /** Wraps the RxJava2 call adapters so every Single, Observable and Completable times out after 30 seconds. */
    static class TimeoutCallAdapterFactory extends CallAdapter.Factory {
        private static final Random random = new Random();
        private final RxJava2CallAdapterFactory rxJava2Factory = RxJava2CallAdapterFactory.create();
        private final boolean verbose;

        private TimeoutCallAdapterFactory(boolean verbose) {
            this.verbose = verbose;
        }

        @Override
        public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Each service method's adapter is the standard RxJava2 adapter for that return type,
            // wrapped so that its output receives the timeout.
            return new TimeoutCallAdapter(this.rxJava2Factory.get(type, annotations, retrofit), this.verbose);
        }

        static CallAdapter.Factory create(boolean verbose) {
            return new TimeoutCallAdapterFactory(verbose);
        }

        static class TimeoutCallAdapter implements CallAdapter<Object, Object> {
            private final CallAdapter delegate;
            private final boolean logging;

            TimeoutCallAdapter(CallAdapter delegate, boolean logging) {
                this.delegate = delegate;
                this.logging = logging;
            }

            @Override
            public Type responseType() {
                // The response type comes unchanged from the wrapped adapter, so body conversion
                // is the same as without the timeout.
                return this.delegate.responseType();
            }

            @Override
            public Object adapt(Call<Object> call) {
                // The wrapped adapter builds the reactive type first; the timeout is layered on
                // top of it, so a call that does not finish within 30000 ms fails with a
                // TimeoutException.
                Object adapt = this.delegate.adapt(call);
                if (adapt instanceof Single) {
                    return ((Single) adapt).timeout(30000L, TimeUnit.MILLISECONDS);
                }
                if (adapt instanceof Observable) {
                    return ((Observable) adapt).timeout(30000L, TimeUnit.MILLISECONDS);
                }
                if (adapt instanceof Completable) {
                    return ((Completable) adapt).timeout(30000L, TimeUnit.MILLISECONDS);
                }
                // Any other adapted type, for example Flowable or Maybe, is rejected at
                // call-creation time rather than being passed through without a timeout.
                throw new RuntimeException("Unsupported return type = [" + adapt.getClass() + "]");
            }
        }
    }
}
