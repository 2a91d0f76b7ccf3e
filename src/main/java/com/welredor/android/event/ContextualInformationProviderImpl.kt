/*
 * Fetches contextual information for a URL and republishes its cohorts and activations through
 * three state flows. Each call reads the first configuration value and asks ContextualFlagMapper
 * which path applies: a locally mapped state or a full API request. It then pushes any cohorts
 * into the flows that contextualCohorts, gamCohorts and appNexusCohorts expose. The flows start
 * empty and keep their last value, so collectors see the latest published result.
 */
package com.welredor.android.event

import com.newrelic.agent.android.instrumentation.Instrumented
import com.welredor.android.EventProperties
import com.welredor.android.config.ConfigProvider
import com.welredor.android.event.api.ContextualInformationApi
import com.welredor.android.event.api.model.ContextualInformation
import com.welredor.android.event.api.model.ContextualInformationMapper
import com.welredor.android.event.api.model.ContextualInformationRequestMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import javax.inject.Inject

@Instrumented
internal class ContextualInformationProviderImpl @Inject constructor(
    private val api: ContextualInformationApi,
    private val contextualInformationMapper: ContextualInformationMapper,
    private val requestMapper: ContextualInformationRequestMapper,
    private val configProvider: ConfigProvider,
    private val contextualFlagMapper: ContextualFlagMapper
) : ContextualInformationProvider {

    /**
     * Each flow holds its last emitted list, so a result whose field is null leaves the previous
     * value in place; tryEmit on a state flow does not fail.
     */
    private val contextualCohortsState: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())
    private val gamCohortsState: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())
    private val appNexusCohortsState: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())
    override fun contextualCohorts(): Flow<List<String>> = contextualCohortsState
    override fun gamCohorts(): Flow<List<String>> = gamCohortsState
    override fun appNexusCohorts(): Flow<List<String>> = appNexusCohortsState

    override suspend fun contextualInformation(
        url: String,
        eventProperties: EventProperties?
    ): ContextualInformation {
        val state = api.getState(url)
        // If the configuration flow completes without a value, config is null and segmentation
        // counts as disabled.
        val config = configProvider.configurationFlow.firstOrNull()
        val segmentationEnabled = config?.contextual?.segmentationEnabled ?: false
        val contextualFlag = contextualFlagMapper.map(segmentationEnabled, state.requiresSegmentation)
        val result = when (contextualFlag) {
            ContextualFlagMapper.ContextualFlag.SEGMENTATION_DISABLED -> {
                // Cohorts are not published when segmentation is disabled
                return contextualInformationMapper.map(state, false)
            }
            ContextualFlagMapper.ContextualFlag.SEGMENTATION_ENABLED -> {
                contextualInformationMapper.map(state, true)
            }
            ContextualFlagMapper.ContextualFlag.REQUIRES_SEGMENTATION -> {
                val request = requestMapper.map(url, eventProperties)
                api.getContextualInformation(request)
            }
        }
        // Only the enabled and required branches reach this point; the disabled branch has already
        // returned and publishes nothing.
        result.cohorts?.let { contextualCohortsState.tryEmit(it) }
        // Map keys are unique, so each filter passes at most one entry and each flow gets at most
        // one emit per call.
        result.activations?.filterKeys { it == ACTIVATIONS.GOOGLE_AD_MANAGER.activation }
            ?.forEach { (_, v) -> gamCohortsState.tryEmit(v) }
        result.activations?.filterKeys { it == ACTIVATIONS.APPNEXUS.activation }
            ?.forEach { (_, v) -> appNexusCohortsState.tryEmit(v) }
        return result
    }
}
