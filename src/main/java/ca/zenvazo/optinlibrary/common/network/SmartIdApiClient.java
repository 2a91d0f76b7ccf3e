/*
 * Lazily builds and caches one Retrofit service for the base URL set by configure, and rebuilds it
 * when that URL changes. configure must run before getApiService, which otherwise throws
 * IllegalStateException. The URL is read once into a local, so a concurrent configure cannot mix
 * two URLs within one call. The build uses double-checked locking on the class object, and the
 * volatile fields make a finished build visible to other threads.
 */
package ca.zenvazo.optinlibrary.common.network;

import com.newrelic.agent.android.instrumentation.Instrumented;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Instrumented
public class SmartIdApiClient {

    private static volatile String baseUrl;
    private static volatile Retrofit retrofit;
    private static volatile RetrofitServiceSmartId apiService;

    public static void configure(String endpoint) {
        baseUrl = endpoint.endsWith("/") ? endpoint : endpoint + "/";
    }

    public static RetrofitServiceSmartId getApiService() {
        String url = baseUrl;
        if (url == null) {
            throw new IllegalStateException("SmartIdApiClient has not been configured. " +
                    "Please call SmartIdApiClient.configure(baseUrl) first.");
        }

        // Create retrofit only if we have not already create a retrofit with the same baseUrls
        if (retrofit == null || !retrofit.baseUrl().toString().equals(url)) {
            synchronized (SmartIdApiClient.class) {
                if (retrofit == null || !retrofit.baseUrl().toString().equals(url)) {
                    HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
                    // Headers and bodies carry credentials and subscriber data, so they are not logged.
                    logInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

                    OkHttpClient httpClient = new OkHttpClient.Builder()
                            .addInterceptor(logInterceptor)
                            .build();

                    Retrofit newRetrofit = new Retrofit.Builder()
                            .baseUrl(url)
                            .client(httpClient)
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();

                    // apiService is written before retrofit so that a thread which sees the new
                    // retrofit through the volatile read also sees the matching service.
                    apiService = newRetrofit.create(RetrofitServiceSmartId.class);
                    retrofit = newRetrofit;
                }
            }
        }
        return apiService;
    }
}
