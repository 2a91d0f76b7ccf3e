/*
 * Builds one strip entry from fixed content data, wrapping each value with just so it never
 * changes after construction. The only exception is the thumbnail's visibility, which follows the
 * image's load state. The item as a whole is the accessibility element, labelled with the title,
 * so the title label is excluded on its own.
 */
package ca.zenvazo.jasper.viewmodels.player.strip.impl

import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.toTimestampLabel
import ca.zenvazo.jasper.viewmodels.base.BrandDefaultImageViewModel
import ca.zenvazo.jasper.viewmodels.player.strip.JasperContentStripItemViewModel

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState

import org.reactivestreams.Publisher

import kotlin.time.Duration

internal class ContentStripItemViewModelImpl(
    val contentId: String,
    val contentTitle: String,
    contentThumbnailUrl: String?,
    val contentDuration: Duration?,
    brandImageFlowProvider: JasperImageFlowProvider,
) : MutableListItemViewModel(), JasperContentStripItemViewModel {
    /**
     * The content id serves as the list comparison id, so two items for the same content compare
     * as the same entry.
     */
    override var comparableId: String = contentId

    override var isAccessibilityElement: Publisher<Boolean> = just(true)
    override var accessibilityLabel: Publisher<String> = just(contentTitle)

    override val thumbnailImage: BrandDefaultImageViewModel =
        BrandDefaultImageViewModel(just(JasperOptional(contentThumbnailUrl)), brandImageFlowProvider).apply {
            // Hides the thumbnail whenever its image state is ERROR; any other state leaves it
            // shown.
            hidden = imageState.map { isImageInError(it) }
        }

    override val title: MutableLabelViewModel = MutableLabelViewModel().apply {
        isAccessibilityElement = just(false)
        text = just(contentTitle)
    }

    override val duration: MutableLabelViewModel = MutableLabelViewModel().apply {
        // Without a duration the text is empty and the label is hidden, e.g. a null duration gives
        // text "" and hidden true.
        text = just(contentDuration?.toTimestampLabel() ?: "")
        hidden = just(contentDuration == null)
    }

    private fun isImageInError(imageState: ImageState) = imageState == ImageState.ERROR
}
