/*
 * Builds the widget Koin graph from the bootstrap values, the scanned AppModule and the ArcXp
 * modules, then loads it into an already started Koin context.
 */
package com.evtara.media.widgets.di

import com.evtara.media.arcxp.data.bootstrap.ArcXpDataBootstrap
import com.evtara.media.arcxp.data.di.getArcxpModule
import com.evtara.media.widgets.bootstrap.NwBootstrap
import com.evtara.media.widgets.bootstrap.NwObservableSettingsWrapper
import com.evtara.media.widgets.brand.NWBrand
import com.evtara.media.widgets.network.nwHttpClient
import com.dralanor.trikot.kword.I18N
import com.vipulasri.kachetor.KachetorStorage
import io.ktor.client.HttpClient
import io.ktor.client.plugins.cache.storage.CacheStorage
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.ksp.generated.module

fun getNativeWidgetModule(bootstrap: NwBootstrap) {
    // loadKoinModules adds to the global context, so startKoinApplication must have run before
    // this call.
    loadKoinModules(listOf(bootstrapModule(bootstrap), appModule) + getArcxpModule(ArcXpDataBootstrap(null)).toList())
}

/**
 * The module property is generated by Koin's KSP processor from AppModule's component scan.
 */
private val appModule: Module = AppModule().module

private fun bootstrapModule(bootstrap: NwBootstrap): Module =
    module {
        // The wrapper lets the nullable settings be injected as one non-null object.
        single<NwObservableSettingsWrapper> { NwObservableSettingsWrapper(bootstrap.observableSettings) }
        single<HttpClient>(named(NwQualifier.HTTP_CLIENT)) { nwHttpClient() }
        single<NWBrand> { bootstrap.brand }
        single<I18N> { bootstrap.i18N }
        // Registered as a bare String, so any unqualified String lookup receives the environment
        // id.
        single<String> { bootstrap.environmentId }
        // 50 MB HTTP cache
        single<CacheStorage> {
            // 50L keeps the product a Long: 50 * 1024 * 1024 = 52,428,800 bytes.
            KachetorStorage(
                maxCacheSize = 50L * 1024 * 1024
            )
        }
    }

/**
 * Starts Koin with no modules; getNativeWidgetModule adds them afterwards.
 */
fun startKoinApplication() {
    startKoin {
    }
}
