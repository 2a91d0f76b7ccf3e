/*
 * Builds the Koin modules for user management: one generated from UmModule's package scan and one
 * from the host's UmBootStrap. The bootstrap module exposes the host objects and wires the HTTP
 * layer over them through the named UM_JSON parser. Definitions marked single are built once on
 * first request; those marked factory are read again on every injection.
 */
@file:Instrumented
package com.evtara.media.um.di

import com.evtara.media.um.bootstrap.UmBootStrap
import com.evtara.media.um.http.AnonymousAuthHttpHeaderProvider
import com.evtara.media.um.http.ExecutableDataSource
import com.evtara.media.um.http.UmHttpRequestFactory
import com.evtara.media.um.http.UmHttpRequestFactoryImpl
import com.evtara.media.um.http.UserManagementApi
import com.evtara.media.um.jwt.JWTParser
import com.evtara.media.um.jwt.impl.JWTParserImpl
import com.evtara.media.um.model.UmConfiguration
import com.evtara.media.um.model.UserSubscription
import com.evtara.media.um.repository.ConfigurationRepository
import com.evtara.media.um.repository.impl.ConfigurationRepositoryImpl
import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.json.Json
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.ksp.generated.module

/**
 * Uses the module that Koin's annotation processor generates for UmModule.
 */
fun umKoinModule(): Module {
    return UmModule().module
}

/**
 * What the host hands in through [bootstrap], and what user management builds from it for the
 * scanned classes of [umKoinModule]: the configuration repository (starting from the host's
 * platform, brand and environment), the JSON parser, the HTTP request factory and API, the
 * anonymous (basic) header provider and the subscription-info data source.
 */
fun umBootstrapModule(bootstrap: UmBootStrap): Module = module {
    single { bootstrap.platform }
    single { bootstrap.environment }
    single { bootstrap.brand }
    single { bootstrap.dynamicI18N }
    // A factory, so each injection gets the I18N current at that moment.
    factory<I18N> { bootstrap.dynamicI18N.currentI18N }
    single(named(UmKoinNames.REMOTE_CONFIGURATION)) { bootstrap.remoteConfiguration }
    single { bootstrap.inAppPurchaseRepository }
    single { bootstrap.analyticsTracker }
    single { bootstrap.createSecureStorage() }
    // Seeded from the host's platform, brand and environment; the factory below rereads the
    // repository's configuration on every request.
    single<ConfigurationRepository> {
        ConfigurationRepositoryImpl(UmConfiguration(bootstrap.platform, bootstrap.brand, bootstrap.environment))
    }
    factory<UmConfiguration> { get<ConfigurationRepository>().configuration }
    single(named(UmKoinNames.UM_JSON)) { Json { ignoreUnknownKeys = true } }
    single<JWTParser> { JWTParserImpl() }
    // The JSON parser is registered only under UM_JSON, so it has to be fetched by that name here
    // and below.
    single<UmHttpRequestFactory> { UmHttpRequestFactoryImpl(get(named(UmKoinNames.UM_JSON))) }
    single { UserManagementApi(get(), get(), get(), get(named(UmKoinNames.UM_JSON))) }
    single<HttpHeaderProvider> { AnonymousAuthHttpHeaderProvider(get()) }
    // Koin keys definitions by class without type arguments, so the name is how this data source
    // is requested.
    single(named(UmKoinNames.SUBSCRIPTION_INFO_DATA_SOURCE_TYPE)) { ExecutableDataSource<List<UserSubscription>>() }
    single { ApplicationStatePublisher() }
}
