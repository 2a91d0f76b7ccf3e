/*
 * Works out which sports environment the SDK uses, and stores that choice plus per-property
 * overrides in key-value settings. The current environment is rebuilt on each access. The stored
 * environment name, or the build environment when none is stored, picks a base configuration,
 * which is then wrapped with the decoded overrides. Relative data URLs are resolved against that
 * combined environment. Writes go through a coroutine view of the same settings, and they clear
 * secure storage only when the stored text actually changes.
 */
package com.evtara.media.sdk.repository.impl

import co.touchlab.kermit.Logger

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.environment.EnvironmentId
import com.evtara.media.sdk.environment.SportsEnvironment
import com.evtara.media.sdk.environment.SportsEnvironmentDevelopment
import com.evtara.media.sdk.environment.SportsEnvironmentOverrides
import com.evtara.media.sdk.environment.SportsEnvironmentProduction
import com.evtara.media.sdk.environment.SportsEnvironmentQA
import com.evtara.media.sdk.environment.SportsEnvironmentStaging
import com.evtara.media.sdk.extensions.isAbsoluteUrl
import com.evtara.media.sdk.model.domain.EnvironmentPropertyKey
import com.evtara.media.sdk.repository.EnvironmentRepository
import com.evtara.media.um.services.SecureStorage
import com.evtara.media.utils.extensions.withClass
import com.newrelic.agent.android.instrumentation.Instrumented
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.coroutines.toFlowSettings

import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

@Instrumented
internal class EnvironmentRepositoryImpl(
    private val json: Json,
    private val settings: ObservableSettings,
    override val buildEnvironmentId: EnvironmentId,
    private val secureStorage: SecureStorage,
    private val brand: Brand
) : EnvironmentRepository {

    companion object {
        const val ENVIRONMENT_KEY = "ENVIRONMENT_KEY"
        const val ENVIRONMENT_OVERRIDES_KEY = "OVERRIDES_KEY"
        /**
         * Both reads and writes use this JSON object shape, keyed by EnvironmentPropertyKey with
         * string values, so stored text must match it.
         */
        private val overridesSerializer =
            MapSerializer(EnvironmentPropertyKey.serializer(), String.serializer())
    }

    private val logger = Logger.withClass(EnvironmentRepositoryImpl::class)

    private val flowSettings = settings.toFlowSettings()

    private fun clearSecureStorage() {
        secureStorage.clear()
    }

    override fun baseEnvironment(environmentId: EnvironmentId): SportsEnvironment {
        // Any id other than these three maps to the development configuration.
        val base = when (environmentId) {
            EnvironmentId.PRODUCTION -> SportsEnvironmentProduction(brand)
            EnvironmentId.STAGING -> SportsEnvironmentStaging(brand)
            EnvironmentId.QA -> SportsEnvironmentQA(brand)
            else -> SportsEnvironmentDevelopment(brand)
        }
        return base
    }

    override val currentEnvironment: SportsEnvironment
        get() {
            // EnvironmentId.valueOf throws IllegalArgumentException if the stored name matches no
            // enum constant. Names are stored from environmentId.name, so values written by this
            // class round-trip.
            val environmentName: String = settings.getString(ENVIRONMENT_KEY, buildEnvironmentId.name)
            return SportsEnvironmentOverrides(
                baseEnvironment = baseEnvironment(EnvironmentId.valueOf(environmentName)),
                overrides = environmentOverrides
            )
        }

    override fun getDatacrunchUrl(absoluteOrRelativeUrl: String): String {
        return if (absoluteOrRelativeUrl.isAbsoluteUrl) {
            absoluteOrRelativeUrl
        } else {
            // removePrefix drops at most one leading slash, so "/scores" and "scores" give the
            // same result. The base URL is prepended exactly as configured, with no separator
            // added.
            currentEnvironment.dataCrunchBaseUrl + absoluteOrRelativeUrl.removePrefix("/")
        }
    }

    override fun getNextGenStatsUrl(absoluteOrRelativeUrl: String): String {
        return if (absoluteOrRelativeUrl.isAbsoluteUrl) {
            absoluteOrRelativeUrl
        } else {
            currentEnvironment.nextGenSportsBaseUrl + absoluteOrRelativeUrl.removePrefix("/")
        }
    }

    override suspend fun setCurrentEnvironment(environmentId: EnvironmentId): Boolean {
        val environmentName: String = environmentId.name

        // The comparison uses the stored value, not the build default. The first explicit write of
        // the build environment therefore still counts as a change and clears secure storage.
        return if (settings.getStringOrNull(ENVIRONMENT_KEY) != environmentName) {
            flowSettings.putString(
                ENVIRONMENT_KEY,
                environmentName
            )
            // Secure storage is cleared only after the new name is written, and true tells the
            // caller the environment changed.
            clearSecureStorage()
            true
        } else {
            false
        }
    }

    override val environmentOverrides: Map<EnvironmentPropertyKey, String>
        get() {
            return settings.getStringOrNull(ENVIRONMENT_OVERRIDES_KEY)
                ?.let {
                    try {
                        json.decodeFromString(overridesSerializer, it)
                    } catch (exception: SerializationException) {
                        logger.w {
                            "Something went wrong while deserializing the environment properties overrides, clearing the cached map"
                        }
                        settings.remove(ENVIRONMENT_OVERRIDES_KEY)
                        return@let null
                    }
                } ?: emptyMap()
        }

    override suspend fun setEnvironmentOverrides(overrides: Map<EnvironmentPropertyKey, String>): Boolean {
        val stringOverrides = json.encodeToString(overridesSerializer, overrides)
        // Change detection compares encoded JSON text. An equal map whose entries iterate in
        // another order encodes differently and is treated as a change.
        return if (settings.getStringOrNull(ENVIRONMENT_OVERRIDES_KEY) != stringOverrides) {
            flowSettings.putString(ENVIRONMENT_OVERRIDES_KEY, stringOverrides)
            clearSecureStorage()
            true
        } else {
            false
        }
    }
}
