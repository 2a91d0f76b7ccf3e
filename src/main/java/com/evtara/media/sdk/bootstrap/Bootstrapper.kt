package com.evtara.media.sdk.bootstrap

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import co.touchlab.kermit.crashlytics.CrashlyticsLogWriter
import com.evtara.media.articles.bootstrap.AcBootstrap
import com.evtara.media.articles.repository.AcConfigurationRepository
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.environment.SportsEnvironment
import com.evtara.media.sdk.extensions.toAcConfiguration
import com.evtara.media.sdk.factories.ServiceLocator
import com.evtara.media.sdk.factories.ServiceLocatorImpl
import com.evtara.media.sdk.repository.ConfigurationRepository
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.subscribe
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Bootstrap the application. Create a ServiceLocator from the arguments provided to
 * createServiceLocator()
 */
@Instrumented
object Bootstrapper {

    private fun configureLogging(isDebug: Boolean, currentEnvironment: SportsEnvironment) {
        // Either the environment flag or the debug build flag enables verbose logging.
        val isDebugLoggingEnabled = currentEnvironment.appDebugLogs || isDebug
        // Kermit's Crashlytics writer forwards Warn and above as logs and records Error and above
        // as non-fatal reports.
        Logger.addLogWriter(CrashlyticsLogWriter(Severity.Warn, Severity.Error))
        // Outside debug only Warn and above pass this global filter, so the Crashlytics writer still
        // receives warnings and errors when debug logging is off.
        Logger.setMinSeverity(if (isDebugLoggingEnabled) Severity.Verbose else Severity.Warn)
    }

    private fun initializeKoin(bootstrap: Bootstrap) {
        KoinBootstrap.initialize(
            bootstrap,
            bootstrap.environmentRepository,
        )
        // Eager instances are built here, so they log under the settings configured just before.
        KoinBootstrap.getKoin().createEagerInstances()
    }
    /**
     * Requires KoinBootstrap.startKoin() to have run; loading modules into an unstarted Koin
     * throws.
     */
    fun createServiceLocator(bootstrap: Bootstrap): ServiceLocator {
        val environmentProvider = bootstrap.environmentRepository
        configureLogging(bootstrap.isDebug, environmentProvider.currentEnvironment)
        initializeKoin(bootstrap)
        return ServiceLocatorImpl()
    }

    fun initializeKoinCoreModule(brand:Brand){
        KoinBootstrap.initializeCoreModule(brand)
    }

    fun injectArticleModule(acBootstrap: AcBootstrap) {
        KoinBootstrap.injectArticlesModule(acBootstrap)
        // The article modules' eager instances (the ArcXP bookmark service) start as the SDK's do.
        KoinBootstrap.getKoin().createEagerInstances()
        // The app's configuration reaches the article screens as it does the ArcXP, feed and capi libraries: the one set
        // before the article modules loaded (the SDK's repository replays it), then each one set after.
        val koin = KoinBootstrap.getKoin()
        koin.getOrNull<ConfigurationRepository>()?.configuration?.subscribe(CancellableManager()) { koin.get<AcConfigurationRepository>().setConfiguration(it.toAcConfiguration()) }
    }

}
