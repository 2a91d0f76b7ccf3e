/*
 * Builds the overlay's main title, series subtitle and content title labels from a metadata
 * stream. All three labels share one visibility stream computed once at construction, so they hide
 * and show together. Each label derives its accessibility flag from its own hidden stream combined
 * with controlsShouldBeAccessible. The presenter formats the subtitle and title text, using the
 * configuration's season-trim setting.
 */
package ca.zenvazo.jasper.viewmodels.player.factory.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.viewmodels.player.isAccessibilityElement
import ca.zenvazo.jasper.api.config.models.isInvalidSeasonTrimEnabled
import ca.zenvazo.jasper.api.config.models.showTitleOnPreviewOrDefault
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.factory.JasperOverlayTitleViewModelFactory
import ca.zenvazo.jasper.viewmodels.player.overlay.isAccessibilityElement
import ca.zenvazo.jasper.viewmodels.presenters.JasperContentMetadataPresenter
import ca.zenvazo.jasper.viewmodels.presenters.impl.ContentMetadataPresenterImpl
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
internal class OverlayTitleViewModelFactoryImpl(
    private val i18n: I18N,
    isFullscreen: Publisher<Boolean>,
    private val playerConfiguration: JasperBrandPlayerConfiguration? = null,
    private val controlsShouldBeAccessible: Publisher<Boolean>,
    private val contentMetadataPresenter: JasperContentMetadataPresenter = ContentMetadataPresenterImpl(i18n)
) : JasperOverlayTitleViewModelFactory {

    /**
     * When showTitleOnPreviewOrDefault is true for the possibly null configuration, visibility
     * follows the fullscreen stream; otherwise it is a constant false, so the labels stay hidden
     * permanently.
     */
    private val titleVisible = if (playerConfiguration.showTitleOnPreviewOrDefault) isFullscreen else just(false)

    override fun createContentMainTitle(contentMetadata: Publisher<JasperContentMetadata>): LabelViewModel {
        return label {
            // A null main title becomes an empty string rather than null text.
            text = contentMetadata.map { it.mainTitle.orEmpty() }
            // Negated so the label is hidden exactly when the title is not visible; for example,
            // fullscreen false gives hidden true.
            hidden = titleVisible.reverse()
            isAccessibilityElement = controlsShouldBeAccessible.isAccessibilityElement(hidden)
        }
    }

    override fun createContentSeriesSubtitle(contentMetadata: Publisher<JasperContentMetadata>): LabelViewModel {
        return label {
            text = contentMetadata.map {
                // Recomputed on every metadata emission, with the trim flag read from the
                // configuration each time.
                contentMetadataPresenter.subtitleWithSeasonAndEpisode(it, playerConfiguration.isInvalidSeasonTrimEnabled)
            }
            hidden = titleVisible.reverse()
            isAccessibilityElement = controlsShouldBeAccessible.isAccessibilityElement(hidden)
        }
    }

    override fun createContentTitle(contentMetadata: Publisher<JasperContentMetadata>): LabelViewModel {
        return label {
            text = contentMetadata.map {
                contentMetadataPresenter.contentTitle(it, playerConfiguration.isInvalidSeasonTrimEnabled)
            }
            hidden = titleVisible.reverse()
            isAccessibilityElement = controlsShouldBeAccessible.isAccessibilityElement(hidden)
        }
    }
}
