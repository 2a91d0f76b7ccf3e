package com.evtara.media.sdk.bootstrap

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import co.touchlab.kermit.crashlytics.CrashlyticsLogWriter
import com.evtara.media.articles.bootstrap.AcBootstrap
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.environment.SportsEnvironment
import com.evtara.media.sdk.factories.ServiceLocator
import com.evtara.media.sdk.factories.ServiceLocatorImpl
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
        // Outside debug only Assert passes this global filter, so the Crashlytics writer receives
        // messages only when debug logging is on.
        Logger.setMinSeverity(if (isDebugLoggingEnabled) Severity.Verbose else Severity.Assert)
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
    }

}
