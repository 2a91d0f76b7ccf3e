/*
 * Builds the capi Koin modules: one written by hand with the JSON parser and the HTTP client, plus
 * the module generated by scanning.
 */
package com.evtara.media.capi.di

import com.evtara.media.capi.http.JsonParserFactory
import com.evtara.media.capi.http.instantiateCapiApiHttpClient
import io.ktor.client.plugins.cache.storage.CacheStorage
import kotlinx.serialization.json.Json
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.ksp.generated.module

private fun Module.registerDefinitions(json: Json) {
    // The literal must match Component.CAPI_JSON, which the data sources and client inject.
    single(qualifier = named("CAPI_JSON")) { json }

    single(qualifier = named("CAPI_HTTP_CLIENT")) {
        val json = get<Json>(qualifier = named(Component.CAPI_JSON))
        // This is resolved on first request, and it fails unless some loaded module defines
        // CacheStorage.
        val cacheStorage = get<CacheStorage>()
        instantiateCapiApiHttpClient(json, cacheStorage)
    }
}

fun generalModule(): Module {
    val json = JsonParserFactory.capi
    return module {
        registerDefinitions(json)
    }
}

/**
 * Load both modules together, because the scanned data sources need the CAPI_JSON definition.
 */
fun getCapiModule(): Array<Module> {
    return arrayOf(
        generalModule(),
        CapiCommonModule().module
    )
}
