/*
 * Supplies the dependency graph with values passed to the constructor (context, optional engine
 * tracker, metric date-time flag, workspace id), facts read from the Android platform, clock and
 * UUID functions, shared Rx subjects and typed repositories. The user id, device id and external
 * query state repositories all go through one "repositoryAdapterFactory" binding, which needs a
 * "configRepository" Repository, Moshi and an ErrorReporter from elsewhere in the graph. The
 * nested Bindings module maps interfaces to implementations; as a separate Dagger module it takes
 * effect only where a component or module includes it.
 */
package com.welredor.android.di

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.runtime.internal.StabilityInferred
import com.newrelic.agent.android.instrumentation.Instrumented
import com.welredor.android.common.Repository
import com.welredor.android.common.RepositoryAdapterFactory
import com.welredor.android.common.RepositoryKey
import com.welredor.android.context.ClientContextProvider
import com.welredor.android.context.ClientContextProviderImpl
import com.welredor.android.context.ClientContextRecorder
import com.welredor.android.device.DeviceArchitecture
import com.welredor.android.engine.DeviceIdProvider
import com.welredor.android.engine.DeviceIdProviderImpl
import com.welredor.android.engine.EngineTracker
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.event.EventAggregator
import com.welredor.android.event.EventAggregatorImpl
import com.welredor.android.event.ShouldPublishTransitionEventsProvider
import com.welredor.android.event.ShouldPublishTransitionEventsProviderImpl
import com.welredor.android.metrics.DefaultMetricUpdater
import com.welredor.android.metrics.MetricUpdater
import com.welredor.android.metrics.api.MetricApi
import com.welredor.android.network.NetworkConnectivityProvider
import com.welredor.android.network.NetworkConnectivityProviderImpl
import com.welredor.android.network.NetworkErrorHandler
import com.welredor.android.network.NetworkErrorHandlerImpl
import com.welredor.queryengine.queries.QueryStates
import com.squareup.moshi.Moshi
import dagger.Binds
import dagger.Provides
import io.reactivex.subjects.BehaviorSubject
import java.util.Date
import java.util.UUID
import javax.inject.Named
import javax.inject.Singleton
import kotlin.Pair
import retrofit2.Retrofit

@dagger.Module
@StabilityInferred(parameters = 0)
@Instrumented
internal class SdkModule(
    private val context: Context,
    private val engineTracker: EngineTracker?,
    private val enableMetricDateTime: Boolean,
    private val workspaceId: String
) {

    @Provides
    @Singleton
    @Named("enableMetricDateTime")
    fun providesEnableMetricDateTime() = enableMetricDateTime

    @Provides
    @Singleton
    fun providesContext(): Context = context

    @Provides
    @Singleton
    fun providesEngineTracker(): EngineTracker? = engineTracker

    /**
     * Unscoped and returned as a function, so each invocation reads the clock anew instead of
     * freezing one timestamp at injection time.
     */
    @Provides
    internal fun provideCurrentTimeFunc(): () -> Long = System::currentTimeMillis

    /**
     * Each call of the returned function allocates a new Date holding the moment of that call.
     */
    @Provides
    internal fun provideDate(): () -> Date = ::currentDate

    private fun currentDate(): Date {
        return java.util.Date()
    }

    /**
     * Each call of the returned function yields a fresh random UUID string; nothing is cached
     * between calls.
     */
    @Provides
    @Named("uuid")
    fun provideUuid(): () -> String = ::randomUuid

    private fun randomUuid(): String = UUID.randomUUID().toString()

    @Provides
    @Singleton
    @Named("sdkVersion")
    fun provideSdkVersion(): String = "1.10.0"

    @Provides
    @Singleton
    @Named("packageName")
    fun providePackageName(): String = context.packageName

    /**
     * Yields null when the package manager cannot find the package; versionName itself may also be
     * null, so consumers must handle null in either case.
     */
    @Provides
    @Singleton
    @Named("appVersionName")
    internal fun provideAppVersionName(@Named("packageName") appId: String): String? = try {
        context.packageManager.getPackageInfo(appId, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    @Provides
    @Singleton
    @Named("buildType")
    fun provideBuildType() = Build.VERSION.RELEASE

    @Provides
    @Singleton
    @Named("deviceArchitecture")
    fun provideDeviceArchitecture(): DeviceArchitecture {
        // SUPPORTED_ABIS is ordered by preference, so the first entry is the primary ABI; an empty
        // array also ends in "unknown".
        val arch = try {
            Build.SUPPORTED_ABIS
        } catch (e: Exception) {
            // Fall back to the deprecated single-ABI field
            @Suppress("DEPRECATION")
            arrayOf(Build.CPU_ABI ?: "unknown")
        }.firstOrNull() ?: "unknown"

        // Order matters because the shorter prefix also matches the longer name: "arm64-v8a" must
        // hit the arm64 branch before the arm test, and "x86_64" before "x86". "armeabi-v7a"
        // becomes ARM32, and an unmatched value such as "mips" is kept inside UNKNOWN.
        return when {
            arch.startsWith("arm64") -> DeviceArchitecture.ARM64
            arch.startsWith("arm") -> DeviceArchitecture.ARM32
            arch.startsWith("x86_64") -> DeviceArchitecture.X86_64
            arch.startsWith("x86") -> DeviceArchitecture.X86_32
            else -> DeviceArchitecture.UNKNOWN(arch)
        }
    }

    @Provides
    @Singleton
    @Named("manufacturer")
    fun provideManufacturer() = Build.MANUFACTURER

    /**
     * One singleton subject shared by every consumer; it starts empty, so subscribers get nothing
     * until the first pair is emitted, then each new subscriber receives the latest pair.
     */
    @Provides
    @Singleton
    fun provideQueryStatesSubject(): BehaviorSubject<Pair<String, QueryStates>> = BehaviorSubject.create()

    /**
     * Seeded with 1000, so any subscriber immediately receives that value until another one is
     * pushed.
     */
    @Provides
    @Singleton
    @Named("jitterTimeEnd")
    internal fun provideJitterSubject() = BehaviorSubject.createDefault(1000L)

    /**
     * Each repository is built from its RepositoryKey through the shared adapter factory, so all
     * of them sit on the same config repository, Moshi instance and error reporter.
     */
    @Provides
    @Singleton
    @Named("userIdRepository")
    internal fun provideUserIdRepository(@Named("repositoryAdapterFactory") factory: RepositoryAdapterFactory) =
        RepositoryKey.UserId.repository(factory)

    @Provides
    @Singleton
    @Named("deviceIdRepository")
    internal fun provideDeviceIdRepository(@Named("repositoryAdapterFactory") factory: RepositoryAdapterFactory) =
        RepositoryKey.DeviceId.repository(factory)

    @Provides
    @Singleton
    @Named("externalStateRepository")
    internal fun provideExternalStateRepositoryRepository(@Named("repositoryAdapterFactory") factory: RepositoryAdapterFactory) =
        RepositoryKey.ExternalQueryStates.repository(factory)

    @Provides
    @Singleton
    @Named("workspaceId")
    internal fun provideWorkspaceId() = workspaceId

    /**
     * Singleton so every RepositoryKey-based repository in this and other modules reuses one
     * factory instance.
     */
    @Provides
    @Singleton
    @Named("repositoryAdapterFactory")
    internal fun provideRepositoryFactory(
        @Named("configRepository") repository: Repository,
        moshi: Moshi,
        errorReporter: ErrorReporter
    ) = RepositoryAdapterFactory(repository, moshi, errorReporter)

    /**
     * Retrofit generates the MetricApi implementation from the interface, using the Retrofit
     * instance qualified as "default".
     */
    @Provides
    @Singleton
    internal fun provideMetricApi(@Named("default") apiRetrofit: Retrofit): MetricApi = apiRetrofit.create(MetricApi::class.java)

    @dagger.Module
    @StabilityInferred(parameters = 1)
    @Instrumented
    internal abstract class Bindings {

        // Qualified as "default", so only requests that also carry @Named("default") resolve to
        // this handler.
        @Binds
        @Singleton
        @Named("default")
        internal abstract fun provideNetworkErrorHandler(impl: NetworkErrorHandlerImpl): NetworkErrorHandler

        @Binds
        internal abstract fun provideMetricUpdater(impl: DefaultMetricUpdater): MetricUpdater

        @Binds
        @Singleton
        internal abstract fun provideEventAggregator(impl: EventAggregatorImpl): EventAggregator

        @Binds
        @Singleton
        internal abstract fun provideNetworkConnectivityProvider(impl: NetworkConnectivityProviderImpl): NetworkConnectivityProvider

        @Binds
        internal abstract fun provideShouldPublishTransitionEventsProviderImpl(impl: ShouldPublishTransitionEventsProviderImpl): ShouldPublishTransitionEventsProvider

        @Binds
        internal abstract fun provideClientContextProvider(impl: ClientContextProviderImpl): ClientContextProvider

        // ClientContextProviderImpl backs both ClientContextProvider and ClientContextRecorder;
        // because neither binding is scoped here, both interfaces see the same object only if the
        // implementation class carries its own scope.
        @Binds
        internal abstract fun provideClientContextRecorder(impl: ClientContextProviderImpl): ClientContextRecorder

        @Binds
        internal abstract fun bindDeviceIdProvider(impl: DeviceIdProviderImpl): DeviceIdProvider
    }
}
