/*
 * Wires the SDK's HTTP stack for Dagger. It provides one Moshi instance with the SDK's own
 * adapters, one disk cache, and several Retrofit instances, each with an OkHttp client that
 * createRetrofitBuilder assembles from the flags of an EndpointType. @Named qualifiers ("default",
 * "cached", "cdn", "scriptRetrofit") tell the Retrofit instances apart, and each API interface is
 * created from the instance its provider names. The constructor values are the only inputs that
 * other modules don't supply: the two base URLs, the API key used in the default headers, and the
 * workspace id passed to the config repository.
 */
package com.welredor.android.di

import android.content.Context
import com.newrelic.agent.android.instrumentation.Instrumented
import com.welredor.android.JitterDistributor
import com.welredor.android.addLoggingInterceptor
import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.common.Repository
import com.welredor.android.common.RepositoryImpl
import com.welredor.android.common.UserAgentProvider
import com.welredor.android.common.UserAgentProviderImpl
import com.welredor.android.common.moshi.CRDTStateAdapter
import com.welredor.android.common.moshi.DateAdapter
import com.welredor.android.common.moshi.EitherAdapterFactory
import com.welredor.android.common.moshi.ObjectAdapterFactory
import com.welredor.android.common.moshi.PairAdapterFactory
import com.welredor.android.common.moshi.PlatformAdapter
import com.welredor.android.common.moshi.QueryStateAdapter
import com.welredor.android.common.moshi.QueryStatesAdapter
import com.welredor.android.config.ConfigProvider
import com.welredor.android.context.ClientContextProvider
import com.welredor.android.context.PlatformProvider
import com.welredor.android.context.PlatformProviderImpl
import com.welredor.android.device.DeviceArchitecture
import com.welredor.android.engine.api.ScriptApi
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.event.api.EventApi
import com.welredor.android.event.db.EventDao
import com.welredor.android.identify.UserIdProvider
import com.welredor.android.identify.api.IdentifyApi
import com.welredor.android.internal.errorreporting.api.ErrorsApi
import com.welredor.android.lookalike.api.LookalikeDataApi
import com.welredor.android.metrics.MetricInterceptor
import com.welredor.android.metrics.MetricTracker
import com.welredor.android.metrics.MetricTrackerImpl
import com.welredor.android.metrics.MetricUpdater
import com.welredor.android.metrics.db.MetricDao
import com.welredor.android.network.DefaultHeadersInterceptor
import com.welredor.android.network.DelayRequestInterceptor
import com.welredor.android.network.EndpointType
import com.welredor.android.network.OverrideCacheInterceptor
import com.welredor.android.state.api.QueryStateApi
import com.welredor.queryengine.queries.QueryStates
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Binds
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Date
import javax.inject.Named
import javax.inject.Singleton
import kotlin.Pair
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Dagger cannot create a module that has constructor parameters, so this instance must be built
 * with its four values and passed to the component builder; every provider that reads these fields
 * depends on that instance.
 */
@Module
@Instrumented
internal class NetworkModule(
    private val baseUrl: String,
    private val cdnBaseUrl: String,
    private val apiKey: String,
    private val workspaceId: String
) {

    @Provides
    @Singleton
    internal fun provideMoshi(): Moshi {
        // Moshi asks adapters and factories in the order they are added, so the custom adapters
        // listed first win over the reflective KotlinJsonAdapterFactory, which comes last and
        // handles any Kotlin class the others decline.
        return Moshi.Builder()
            .add(EitherAdapterFactory)
            .add(PairAdapterFactory)
            .add(ObjectAdapterFactory)
            .add(DateAdapter)
            .add(PlatformAdapter)
            .add(CRDTStateAdapter)
            .add(QueryStateAdapter)
            .add(QueryStatesAdapter)
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    @Named("default")
    @Singleton
    @Provides
    fun providesBaseUrl(): String = baseUrl

    @Named("cdn")
    @Singleton
    @Provides
    fun providesCdnBaseUrl(): String = cdnBaseUrl

    /**
     * The Rx computation pool is shared as the default scheduler; its threads are sized for CPU
     * work rather than for blocking I/O.
     */
    @Provides
    @Named("default")
    @Singleton
    internal fun provideScheduler(): Scheduler = Schedulers.computation()

    /**
     * Returns an unbuilt Retrofit.Builder for CDN endpoints with no converter attached, so the
     * caller chooses how bodies are parsed. Unlike provideCdnRetrofit, it passes the real
     * MetricTracker, so metrics are recorded if the CDN type sets interceptMetrics.
     */
    @Singleton
    @Provides
    @Named("cdnRetrofitBuilder")
    internal fun provideCdnRetrofitBuilder(
        cache: Cache,
        metricTracker: MetricTracker,
        @Named("default") baseUrl: String,
        @Named("cdn") cdnBaseUrl: String,
        delayRequestInterceptor: DelayRequestInterceptor,
        headersInterceptor: DefaultHeadersInterceptor
    ): Retrofit.Builder = EndpointType.CDN.createRetrofitBuilder(
        cache = cache,
        metricTracker = metricTracker,
        baseUrl = baseUrl,
        cdnBaseUrl = cdnBaseUrl,
        delayRequestInterceptor = delayRequestInterceptor,
        headersInterceptor = headersInterceptor
    )

    /**
     * Adds only the scalars converter, so ScriptApi bodies are read as Strings or primitives
     * instead of through Moshi.
     */
    @Singleton
    @Provides
    @Named("scriptRetrofit")
    internal fun provideRetrofit(
        @Named("cdnRetrofitBuilder") cdnRetrofitBuilder: Retrofit.Builder
    ): Retrofit = cdnRetrofitBuilder
        .addConverterFactory(ScalarsConverterFactory.create())
        .build()

    /**
     * The main JSON API client uses the API endpoint flags, a base URL chosen by apiUrl, and Moshi
     * for bodies. EventApi, ErrorsApi, IdentifyApi and QueryStateApi are all created from it.
     */
    @Singleton
    @Provides
    @Named("default")
    internal fun provideApi(
        moshi: Moshi,
        cache: Cache,
        metricTracker: MetricTracker,
        @Named("default") baseUrl: String,
        @Named("cdn") cdnBaseUrl: String,
        delayRequestInterceptor: DelayRequestInterceptor,
        headersInterceptor: DefaultHeadersInterceptor
    ): Retrofit = EndpointType.API.createRetrofitBuilder(
        cache = cache,
        metricTracker = metricTracker,
        baseUrl = baseUrl,
        cdnBaseUrl = cdnBaseUrl,
        delayRequestInterceptor = delayRequestInterceptor,
        headersInterceptor = headersInterceptor
    ).addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    /**
     * Same wiring as the default API but driven by the CACHED_API flags, so whether the disk cache
     * and the cache-header override apply depends on that type's values.
     */
    @Singleton
    @Provides
    @Named("cached")
    internal fun provideCachedApi(
        moshi: Moshi,
        cache: Cache,
        metricTracker: MetricTracker,
        @Named("default") baseUrl: String,
        @Named("cdn") cdnBaseUrl: String,
        delayRequestInterceptor: DelayRequestInterceptor,
        headersInterceptor: DefaultHeadersInterceptor
    ): Retrofit = EndpointType.CACHED_API.createRetrofitBuilder(
        cache = cache,
        metricTracker = metricTracker,
        baseUrl = baseUrl,
        cdnBaseUrl = cdnBaseUrl,
        delayRequestInterceptor = delayRequestInterceptor,
        headersInterceptor = headersInterceptor
    ).addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    /**
     * Passes null for metricTracker, so addMetricInterceptor leaves this client without a
     * MetricInterceptor even if the CDN type sets interceptMetrics. LookalikeDataApi is created
     * from this instance.
     */
    @Singleton
    @Provides
    @Named("cdn")
    internal fun provideCdnRetrofit(
        moshi: Moshi,
        cache: Cache,
        @Named("default") baseUrl: String,
        @Named("cdn") cdnBaseUrl: String,
        delayRequestInterceptor: DelayRequestInterceptor,
        headersInterceptor: DefaultHeadersInterceptor
    ): Retrofit = EndpointType.CDN.createRetrofitBuilder(
        cache = cache,
        metricTracker = null,
        baseUrl = baseUrl,
        cdnBaseUrl = cdnBaseUrl,
        delayRequestInterceptor = delayRequestInterceptor,
        headersInterceptor = headersInterceptor
    ).addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    /**
     * Builds one OkHttp client per call from the receiver's flags, then wraps it in a
     * Retrofit.Builder with the RxJava2 call adapter. Application interceptors run in the order
     * they are added: cache-header override, delay, default headers, metrics, then the logging
     * extension. Example: a type with apiUrl true gets the delay interceptor and points at
     * baseUrl, while a type with apiUrl false gets no delay and points at cdnBaseUrl.
     */
    private fun EndpointType.createRetrofitBuilder(
        cache: Cache,
        metricTracker: MetricTracker?,
        baseUrl: String,
        cdnBaseUrl: String,
        delayRequestInterceptor: DelayRequestInterceptor,
        headersInterceptor: DefaultHeadersInterceptor
    ): Retrofit.Builder = OkHttpClient.Builder()
        .applyIf(cached) { applyCache(cache) }
        .applyIf(overrideCacheHeader) { addOverrideCacheInterceptor() }
        .applyIf(apiUrl) { addDelayRequestInterceptor(delayRequestInterceptor) }
        .addInterceptor(headersInterceptor)
        .applyIf(interceptMetrics) { addMetricInterceptor(metricTracker) }
        .addLoggingInterceptor()
        .build()
        .let { client ->
            Retrofit.Builder()
                .client(client)
                .baseUrl(if (apiUrl) baseUrl else cdnBaseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        }

    /**
     * Attaches the shared disk Cache, so every client whose type sets cached reads and writes the
     * same directory under the same size limit.
     */
    private fun OkHttpClient.Builder.applyCache(cache: Cache): OkHttpClient.Builder = this.cache(cache)

    /**
     * OverrideCacheInterceptor is used without being constructed, so one instance serves every
     * client that asks for it.
     */
    private fun OkHttpClient.Builder.addOverrideCacheInterceptor(): OkHttpClient.Builder =
        this.addInterceptor(OverrideCacheInterceptor)

    /**
     * Takes the injected DelayRequestInterceptor as a plain Interceptor; only clients whose type
     * has apiUrl set reach this step.
     */
    private fun OkHttpClient.Builder.addDelayRequestInterceptor(interceptor: Interceptor): OkHttpClient.Builder =
        this.addInterceptor(interceptor)

    /**
     * With a null tracker the builder is returned untouched, so requesting metrics without a
     * tracker adds nothing and does not fail.
     */
    private fun OkHttpClient.Builder.addMetricInterceptor(metricTracker: MetricTracker?): OkHttpClient.Builder =
        metricTracker?.let { this.addInterceptor(MetricInterceptor(it)) } ?: this

    /**
     * Keeps the builder chain unbroken: when predicate is false the step is skipped and the same
     * builder is returned. Because the function is inline, the lambda is not allocated.
     */
    private inline fun OkHttpClient.Builder.applyIf(
        predicate: Boolean,
        function: OkHttpClient.Builder.() -> OkHttpClient.Builder
    ): OkHttpClient.Builder = if (predicate) {
        function(this)
    } else {
        this
    }

    /**
     * Event calls go through the default client, so they carry the API type's interceptors and
     * baseUrl.
     */
    @Provides
    @Singleton
    internal fun provideEventApi(
        @Named("default") apiRetrofit: Retrofit
    ): EventApi = apiRetrofit.create(EventApi::class.java)

    @Provides
    @Singleton
    internal fun provideErrorApi(
        @Named("default") apiRetrofit: Retrofit
    ): ErrorsApi = apiRetrofit.create(ErrorsApi::class.java)

    @Provides
    @Singleton
    internal fun provideIdentityApi(
        @Named("default") apiRetrofit: Retrofit
    ): IdentifyApi = apiRetrofit.create(IdentifyApi::class.java)

    /**
     * Lookalike data is fetched through the "cdn" Retrofit, so it follows the CDN type's flags and
     * never records metrics, because that client is built with a null tracker.
     */
    @Provides
    @Singleton
    internal fun provideLookalikeDataApi(
        @Named("cdn") apiRetrofit: Retrofit
    ): LookalikeDataApi = apiRetrofit.create(LookalikeDataApi::class.java)

    /**
     * Repository bound to this module's workspaceId; injection sites must ask for it by the
     * "configRepository" name.
     */
    @Provides
    @Named("configRepository")
    @Singleton
    internal fun provideRepository(
        context: Context,
        moshi: Moshi
    ): Repository {
        return RepositoryImpl(workspaceId = workspaceId, context = context, moshi = moshi)
    }

    /**
     * Not scoped, so each client built above receives its own DefaultHeadersInterceptor. All of
     * them carry the same apiKey and app package name, and a null package name is replaced by an
     * empty string.
     */
    @Provides
    internal fun provideDefaultHeadersInterceptor(
        userAgentProvider: UserAgentProvider,
        platformProvider: PlatformProvider,
        context: Context
    ): DefaultHeadersInterceptor = DefaultHeadersInterceptor(
        userAgentProvider = userAgentProvider,
        platformProvider = platformProvider,
        apiKey = apiKey,
        packageName = context.packageName ?: ""
    )

    /**
     * This is the only Cache instance for the directory. The limit is 1 * 1024 * 1024 = 1,048,576
     * bytes, stored under cacheDir/welredor.
     */
    @Provides
    @Singleton
    internal fun provideCache(context: Context): Cache = Cache(File(context.cacheDir, "welredor"), 1 * 1024 * 1024)

    /**
     * Hands out the Default distributor held by the companion rather than creating a new instance.
     */
    @Provides
    @Singleton
    internal fun provideJitterDistributor(): JitterDistributor {
        return JitterDistributor.Companion.Default
    }

    /**
     * ScriptApi is built on "scriptRetrofit", so its responses pass through the scalars converter,
     * not Moshi.
     */
    @Provides
    @Singleton
    internal fun provideScriptApi(
        @Named("scriptRetrofit") scriptRetrofit: Retrofit
    ): ScriptApi = scriptRetrofit.create(ScriptApi::class.java)

    /**
     * Query state calls share the default client with the event, error and identify APIs.
     */
    @Provides
    @Singleton
    internal fun provideQueryStateApi(
        @Named("default") apiRetrofit: Retrofit
    ): QueryStateApi = apiRetrofit.create(QueryStateApi::class.java)

    /**
     * Builds the single MetricTrackerImpl from its twelve dependencies in constructor order. The
     * 1-to-100 random source and the current date come in as injected functions, and the named
     * "metricRepository" adapter stores String-to-Int pairs.
     */
    @Provides
    @Singleton
    internal fun provideMetricTrackerImpl(
        queryStatesObservable: Observable<QueryStates>,
        configProvider: ConfigProvider,
        userIdProvider: UserIdProvider,
        @Named("metricRepository") metricChanceRepository: NamedRepositoryAdapter<Pair<String, Int>>,
        eventDao: EventDao,
        metricDao: MetricDao,
        clientContext: ClientContextProvider,
        errorReporter: ErrorReporter,
        metricUpdater: MetricUpdater,
        @Named("random1To100") randomNumberFrom1To100GeneratorFunc: () -> Int,
        currentDateFunc: () -> Date,
        @Named("deviceArchitecture") architecture: DeviceArchitecture
    ): MetricTrackerImpl = MetricTrackerImpl(
        queryStatesObservable,
        configProvider,
        userIdProvider,
        metricChanceRepository,
        eventDao,
        metricDao,
        clientContext,
        errorReporter,
        metricUpdater,
        randomNumberFrom1To100GeneratorFunc,
        currentDateFunc,
        architecture
    )

    /**
     * Exposes the same singleton MetricTrackerImpl under its interface, so the MetricTracker
     * passed to the default, cached and CDN builder clients is this one instance.
     */
    @Provides
    @Singleton
    internal fun provideMetricTracker(
        metricTrackerImpl: MetricTrackerImpl
    ): MetricTracker = metricTrackerImpl

    @Module
    @Instrumented
    internal abstract class Bindings {
        /**
         * Makes DelayRequestInterceptor available wherever a plain Interceptor is requested.
         */
        @Binds
        @Singleton
        internal abstract fun provideDelayRequestInterceptor(impl: DelayRequestInterceptor): Interceptor

        /**
         * Lets provideDefaultHeadersInterceptor request the UserAgentProvider and PlatformProvider
         * interfaces while Dagger constructs the implementations bound here and below.
         */
        @Binds
        @Singleton
        internal abstract fun provideUserAgentProvider(impl: UserAgentProviderImpl): UserAgentProvider

        @Binds
        @Singleton
        internal abstract fun providePlatformProvider(impl: PlatformProviderImpl): PlatformProvider
    }
}
