/*
 * Shifts each ad break whose start falls inside a timeline section to that section's end, using
 * the latest break list and timeline together.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.api.model.JasperSSAIMetadata
import ca.zenvazo.jasper.api.model.JasperSkippableSection
import ca.zenvazo.jasper.usecase.SkipBreaksUseCase
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine

import org.reactivestreams.Publisher

internal class SkipBreaksUseCaseImpl : SkipBreaksUseCase {

    override fun formatBreaks(
        breaks: Publisher<List<JasperSkippableSection.JasperBreak>>,
        timeline: Publisher<JasperOptional<List<JasperSSAIMetadata.Section>?>>,
    ): Publisher<List<JasperSkippableSection.JasperBreak>> {
        // The first matching section wins and the range is inclusive, so a section 5..30 moves a
        // break at 10 to 30 while a break at 40 stays; a null timeline leaves every break
        // unchanged.
        return breaks.safeCombine(timeline).map { (breaks, sections) ->
            breaks.map { jasperBreak ->
                sections.value?.find { section ->
                    jasperBreak.start in section.start..section.end
                }
                    ?.let { jasperBreak.copy(start = it.end) }
                    ?: jasperBreak
            }
        }
    }
}
