/*
 * Keeps the current widget configuration in a state flow and fills it from a JSON string.
 * readAndSetConfiguration reads that string from observable settings and hands it to
 * setConfiguration. setConfiguration decodes the string, publishes the result and passes any arcxp
 * part on to the arcxp repository.
 */
package com.evtara.media.widgets.repository

import co.touchlab.kermit.Logger
import com.evtara.media.arcxp.data.repository.ArcxpConfigurationRepository
import com.evtara.media.utils.extensions.withClass
import com.evtara.media.widgets.bootstrap.NwObservableSettingsWrapper
import com.evtara.media.widgets.model.NWConfiguration
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Single

@Single
@Instrumented
internal class NWConfigurationRepositoryImpl(
    private val settingsWrapper: NwObservableSettingsWrapper,
    private val arcxpConfigurationRepository: ArcxpConfigurationRepository,
) : NWConfigurationRepository {

    /**
     * Starts as null, so collectors see null until a string decodes.
     */
    override val configuration = MutableStateFlow<NWConfiguration?>(null)

    private val logger = Logger.withClass(NWConfigurationRepositoryImpl::class)

    override fun readAndSetConfiguration() {
        // Does nothing when the settings or the key are missing, and the current value stays.
        settingsWrapper.observableSettings?.getStringOrNull("NW_CONFIGURATION_KEY")?.let(::setConfiguration)
    }

    override fun setConfiguration(configurationJson: String?) {
        // A null string is ignored, and the current configuration stays as it was.
        configurationJson?.let {
            // An unparsable configuration clears the current one
            this.configuration.value = try {
                Json.decodeFromString<NWConfiguration?>(it)
            } catch (e: SerializationException) {
                logger.e(e) { "Configuration write failed: ${e.message}" }
                null
            }

            // Runs only when decoding gave a configuration with an arcxp part, so after a failed
            // parse the arcxp repository keeps its earlier configuration.
            this.configuration.value?.arcxpConfiguration?.let(arcxpConfigurationRepository::setConfiguration)
        }
    }
}
