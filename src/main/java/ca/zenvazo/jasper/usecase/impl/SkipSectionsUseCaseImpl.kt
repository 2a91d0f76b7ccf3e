/*
 * Exposes the timeline's sections as skippable sections, but only when the bumper-skip setting of
 * the possibly null configuration is enabled.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdSSAIConfiguration
import ca.zenvazo.jasper.api.config.models.isSkipBumperEnabled
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata
import ca.zenvazo.jasper.api.model.JasperSkippableSection
import ca.zenvazo.jasper.usecase.SkipSectionsUseCase
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map

import org.reactivestreams.Publisher

internal class SkipSectionsUseCaseImpl(private val config: JasperBrandAdvertisingVideoAdSSAIConfiguration?): SkipSectionsUseCase {

    override fun getSkippableSections(timeline: Publisher<JasperOptional<List<JasperSSAIMetadata.Section>?>>): Publisher<List<JasperSkippableSection.JasperSection>> {
        // When disabled, a constant empty list is returned and the timeline is never mapped.
        return if (config.isSkipBumperEnabled()) {
            timeline.map {
                // A null timeline value becomes an empty list, so downstream always receives a
                // list.
                it.value?.map(JasperSSAIMetadata.Section::toJasperSkippableSection).orEmpty()
            }
        } else just(emptyList())
    }
}
