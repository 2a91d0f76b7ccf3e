package com.evtara.media.sdk.usecase.impl

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.environment.EnvironmentId
import com.evtara.media.sdk.environment.EnvironmentViewData
import com.evtara.media.sdk.environment.SportsEnvironment
import com.evtara.media.sdk.model.domain.EnvironmentProperty
import com.evtara.media.sdk.model.domain.EnvironmentPropertyKey
import com.evtara.media.sdk.repository.EnvironmentRepository
import com.evtara.media.sdk.usecase.EnvironmentUseCase
import com.dralanor.trikot.kword.I18N
import org.koin.core.annotation.Single

/**
 * The environments the debug screen offers, and the current one with its overrides, as the
 * repository keeps them.
 */
@Single
internal class EnvironmentUseCaseImpl(
    private val environmentRepository: EnvironmentRepository,
    private val i18N: I18N,
) : EnvironmentUseCase {
    override val isProductionBuild: Boolean
        get() = environmentRepository.buildEnvironmentId.isProduction()

    override val currentEnvironment: SportsEnvironment
        get() = environmentRepository.currentEnvironment

    override val environments: List<EnvironmentViewData>
        get() = EnvironmentId.entries.map { EnvironmentViewData(it, environmentName(it)) }

    /**
     * Every key, with the environment's own value as the initial one; the override is the stored
     * one only for the current environment (overrides apply to it alone). Each key also carries
     * its value in every environment, labelled with the environment's name.
     */
    override fun getOverridableProperties(environmentId: EnvironmentId): List<EnvironmentProperty> {
        val overrides = if (environmentId == environmentRepository.currentEnvironment.environmentId) {
            environmentRepository.environmentOverrides
        } else {
            emptyMap()
        }
        val baseEnvironment = environmentRepository.baseEnvironment(environmentId)
        return EnvironmentPropertyKey.entries.map { key ->
            EnvironmentProperty(
                environmentId = environmentId,
                environmentPropertyKey = key,
                initialValue = baseEnvironment.get(key),
                overrideValue = overrides[key],
                valuesForEnvironment = EnvironmentId.entries.map { id ->
                    environmentName(id) to environmentRepository.baseEnvironment(id).get(key)
                },
            )
        }
    }

    override suspend fun setCurrentEnvironment(
        environmentId: EnvironmentId,
        overrides: Map<EnvironmentPropertyKey, String>,
    ) {
        environmentRepository.setCurrentEnvironment(environmentId)
        environmentRepository.setEnvironmentOverrides(overrides)
    }

    private fun environmentName(environmentId: EnvironmentId): String = i18N[
        when (environmentId) {
            EnvironmentId.PRODUCTION -> KWordTranslation.ENVIRONMENT_PRODUCTION
            EnvironmentId.STAGING -> KWordTranslation.ENVIRONMENT_STAGING
            EnvironmentId.QA -> KWordTranslation.ENVIRONMENT_QA
            EnvironmentId.DEVELOPMENT -> KWordTranslation.ENVIRONMENT_DEVELOPMENT
        }
    ]
}
