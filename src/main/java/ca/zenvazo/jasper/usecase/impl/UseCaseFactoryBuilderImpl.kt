/*
 * Builds the use case factory from the configuration, data adapter provider and playback language
 * provider it is given.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.api.adapter.DataAdapterProvider
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.player.provider.JasperPlaybackLanguageProvider
import ca.zenvazo.jasper.usecase.UseCaseFactory
import ca.zenvazo.jasper.usecase.UseCaseFactoryBuilder

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class UseCaseFactoryBuilderImpl(
    private val configuration: JasperConfigurationProvider,
    private val dataAdapterProvider: DataAdapterProvider,
    private val playbackLanguageProvider: JasperPlaybackLanguageProvider
) : UseCaseFactoryBuilder {
    /**
     * Each call creates a new UseCaseFactoryImpl from the same three providers, passed in this
     * order, so factories built by separate calls are separate instances.
     */
    override fun build(): UseCaseFactory {
        return UseCaseFactoryImpl(
            configuration,
            dataAdapterProvider,
            playbackLanguageProvider
        )
    }
}
