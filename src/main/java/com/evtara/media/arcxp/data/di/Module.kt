/*
 * Builds the Koin definitions for the ArcXP data layer. generalModule registers the named JSON
 * parsers and HTTP clients. When the bootstrap supplies a permanent directory, it also registers
 * the file-system data sources. getArcxpModule pairs that module with the annotation-scanned one.
 * Every definition is a single, so each is created once, on first lookup.
 */
package com.evtara.media.arcxp.data.di

import com.evtara.media.arcxp.data.bootstrap.ArcXpDataBootstrap
import com.evtara.media.arcxp.data.datasources.ArcxpPermanentFileSystemDataSource
import com.evtara.media.arcxp.data.datasources.ArcxpViewPermanentFileSystemDataSource
import com.evtara.media.arcxp.data.http.JsonParserFactory
import com.evtara.media.arcxp.data.http.instantiateArcxpApiHttpClient
import com.evtara.media.arcxp.data.http.instantiateQuerylyApiHttpClient
import kotlinx.serialization.json.Json
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import org.koin.ksp.generated.module

internal fun generalModule(bootstrap: ArcXpDataBootstrap) = module {
    val arcxpJsonParser = JsonParserFactory.arcxp
    registerComponents(bootstrap, arcxpJsonParser)
}

/**
 * Library module
 */
fun getArcxpModule(bootstrap: ArcXpDataBootstrap): Array<Module> = arrayOf(
    generalModule(bootstrap),
    ArcXPDataModule().module
)

private fun Module.registerComponents(
    bootstrap: ArcXpDataBootstrap,
    json: Json
) {
    // Registering the ArcXP parser under its qualifier lets provideArcxpHttpClient receive the
    // same instance that was passed in as json.
    single(named(Component.ARCXP_JSON)) { provideArcxpJson(json) }
    single(named(Component.ARCXP_HTTP_CLIENT)) { provideArcxpHttpClient() }

    // Queryly gets its own parser from JsonParserFactory.default instead of sharing the ArcXP one.
    single(named(Component.QUERYLY_JSON)) { provideQuerylyJson() }
    single(named(Component.QUERYLY_HTTP_CLIENT)) { provideQuerylyHttpClient() }

    val systemPermanentDirectory = bootstrap.systemPermanentDirectory
    // Without a directory, neither file-system data source is registered, so resolving either one
    // throws at lookup.
    if (systemPermanentDirectory != null) {
        // These data sources take json directly rather than resolving the ARCXP_JSON single; both
        // are the same parser instance.
        single { provideArcxpPermanentDataSource(json, systemPermanentDirectory) }
        single { provideArcxpViewPermanentDataSource(json, systemPermanentDirectory) }
    }
}

private fun Scope.provideArcxpJson(clientJsonParser: Json) = clientJsonParser
/**
 * cacheStorage is resolved by type with no qualifier, so exactly one such definition must exist in
 * some loaded module.
 */
private fun Scope.provideArcxpHttpClient() = instantiateArcxpApiHttpClient(
    jsonParser = get(named(Component.ARCXP_JSON)),
    cacheStorage = get()
)

private fun Scope.provideQuerylyJson() = JsonParserFactory.default
private fun Scope.provideQuerylyHttpClient() = instantiateQuerylyApiHttpClient(
    jsonParser = get(named(Component.QUERYLY_JSON)),
    cacheStorage = get()
)

private fun Scope.provideArcxpPermanentDataSource(
    json: Json,
    systemPermanentDirectory: String
) = ArcxpPermanentFileSystemDataSource(
    json = json,
    arcXpDataBookmarkService = get(),
    systemPermanentDirectory = systemPermanentDirectory
)

private fun Scope.provideArcxpViewPermanentDataSource(
    json: Json,
    systemPermanentDirectory: String
) = ArcxpViewPermanentFileSystemDataSource(
    json = json,
    arcXpDataBookmarkService = get(),
    systemPermanentDirectory = systemPermanentDirectory
)
