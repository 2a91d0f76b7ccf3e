/*
 * Derives every shared Up Next member from one stream of optional metadata, so all of them update
 * together. An empty optional hides the whole view model, while the labels emit only when metadata
 * is present. Subclasses supply just the heading label.
 */
package ca.zenvazo.jasper.viewmodels.player.upnext.impl

import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.base.BrandDefaultImageViewModel
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextBaseViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
abstract class UpNextBaseViewModelImpl(
    protected val i18N: I18N,
    protected val upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>,
    private val shouldDisplayThumbnail: Boolean,
    brandImageFlowProvider: JasperImageFlowProvider
) : MutableViewModel(), JasperUpNextBaseViewModel {

    /**
     * For example, JasperOptional(null) emits true and any present metadata emits false.
     */
    override var hidden: Publisher<Boolean> = upNextMetadata.map { it.value == null }

    override val contentTitleLabel: MutableLabelViewModel = label {
        accessibilityElement = just(false)
        // A null title becomes an empty string rather than being dropped, so the label still
        // updates.
        text = upNextMetadata
            .filterNotNull { it.value }
            .map { it.title ?: "" }
    }

    override val contentSubtitleLabel: MutableLabelViewModel = label {
        accessibilityElement = just(false)
        text = upNextMetadata
            .filterNotNull { it.value }
            .map { it.formattedSubtitle(i18N) ?: "" }

        // Hides the subtitle whether formattedSubtitle returns null or empty text, since both end
        // up empty here.
        hidden = text.map { it.isEmpty() }
    }

    /**
     * Rewrapping makes absent metadata and a null thumbnailUrl reach the image view model the same
     * way.
     */
    private val thumbnailUrlPublisher = upNextMetadata.map { JasperOptional(it.value?.thumbnailUrl) }
    override val thumbnailImage: BrandDefaultImageViewModel =
        BrandDefaultImageViewModel(thumbnailUrlPublisher, brandImageFlowProvider).apply {
            // startWith sets visibility before any image state arrives; for example, it starts
            // true when thumbnails are disabled.
            hidden = imageState.map {
                !shouldDisplayThumbnail || it == ImageState.ERROR
            }.startWith(!shouldDisplayThumbnail)
        }

    abstract override val upNextTitleLabel: LabelViewModel
}
