package com.zenvazo.grandpool.di

import com.dralanor.trikot.datasources.flow.ExecutableFlowDataSource
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import com.zenvazo.grandpool.configuration.GPConfiguration
import com.zenvazo.grandpool.environment.GPEnvironment
import com.zenvazo.grandpool.network.httpClient
import com.zenvazo.grandpool.repository.GPExpertRepository
import com.zenvazo.grandpool.repository.GPExpertRepositoryImpl
import com.zenvazo.grandpool.repository.GPGroupsRepository
import com.zenvazo.grandpool.repository.GPGroupsRepositoryImpl
import com.zenvazo.grandpool.repository.GPInjuriesRepository
import com.zenvazo.grandpool.repository.GPInjuriesRepositoryImpl
import com.zenvazo.grandpool.repository.GPPoolerRepository
import com.zenvazo.grandpool.repository.GPPoolerRepositoryImpl
import com.zenvazo.grandpool.repository.GPStandingsRepository
import com.zenvazo.grandpool.repository.GPStandingsRepositoryImpl
import com.zenvazo.grandpool.usecase.GPPlatformFormFactor
import com.zenvazo.grandpool.utils.GPJsonParserFactory
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.ksp.generated.module

/**
 * What the host app hands GrandPool (GPBootstrap), with the HTTP client, JSON parser, data sources
 * and repositories that GPModule's definitions are built with.
 */
fun gpBootstrapModule(bootstrap: GPBootstrap): Module = module {
    single { bootstrap.analyticsTracker }
    single { bootstrap.assetDataSource }
    single { bootstrap.colorResourceProvider }
    single { serverEnvironment() ?: bootstrap.environment }
    single { bootstrap.formFactor }
    single { bootstrap.i18N }
    single { bootstrap.logger }
    single { bootstrap.platform }
    single { bootstrap.pushNotificationManager }
    single { bootstrap.screenDensity }
    single { bootstrap.settings }
    single { bootstrap.tokenRepository }
    single<GPPlatformFormFactor> { bootstrap.platform to bootstrap.formFactor }
    single(GrandPoolQualifier) { httpClient() }
    single(GrandPoolQualifier) { GPJsonParserFactory.configuration }
    single { ExecutableFlowDataSource<GPConfiguration>() }
    single<GPPoolerRepository> { GPPoolerRepositoryImpl(get()) }
    single<GPGroupsRepository> { GPGroupsRepositoryImpl(get()) }
    single<GPExpertRepository> { GPExpertRepositoryImpl(get(), ExpiringExecutableFlowDataSource()) }
    single<GPInjuriesRepository> { GPInjuriesRepositoryImpl(get(), ExpiringExecutableFlowDataSource()) }
    single<GPStandingsRepository> {
        GPStandingsRepositoryImpl(get(), ExpiringExecutableFlowDataSource(), ExpiringExecutableFlowDataSource())
    }
}

/**
 * GrandPool's own HTTP client and JSON parser, named so that loading GrandPool into the host's Koin
 * leaves the host's unnamed HttpClient and Json as they are.
 */
val GrandPoolQualifier = named("GrandPool")

/**
 * GrandPool's modules, loaded into the started Koin application by the host app.
 */
fun loadGrandPool(bootstrap: GPBootstrap) = loadKoinModules(listOf(gpBootstrapModule(bootstrap), GPModule().module, gpViewModelModule(), platformModule()))

/**
 * The setting a run points GrandPool at a local server with (the start's content server): its
 * API under /grandpool there, the configuration at /grandpool/config/grandpool.json.
 */
const val SERVER_URL_SETTING = "content.server.url"

private fun serverEnvironment(): GPEnvironment? = System.getProperty(SERVER_URL_SETTING)?.let { url ->
    object : GPEnvironment {
        override val apiBaseUrl = "${url.trimEnd('/')}/grandpool"
        override val configurationUrl = "$apiBaseUrl/config/grandpool.json"
    }
}
