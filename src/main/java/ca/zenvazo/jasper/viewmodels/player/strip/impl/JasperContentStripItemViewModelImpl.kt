/*
 * Builds one content strip item from fixed content data. Its thumbnail, title and duration are
 * each exposed as single-value streams. The whole item is one accessibility element read with the
 * title, while the title label itself is kept out of accessibility.
 */
package ca.zenvazo.jasper.viewmodels.player.strip.impl

import ca.zenvazo.jasper.utils.toTimestampLabel
import ca.zenvazo.jasper.viewmodels.player.strip.JasperContentStripItemViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.ImageFlow
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import kotlin.time.Duration
import org.reactivestreams.Publisher

class JasperContentStripItemViewModelImpl(
    val contentId: String,
    val contentTitle: String,
    contentThumbnailUrl: String?,
    contentDuration: Duration?
) : MutableListItemViewModel(), JasperContentStripItemViewModel {
    override val thumbnailImage: MutableImageViewModel
    val contentDuration: Duration? = contentDuration
    /**
     * Built once and returned for every image request. The URL is passed as the last argument and
     * may be null.
     */
    private val thumbnailFlow: Publisher<ImageFlow> =
        just(SimpleImageFlow(null, null, null, null, contentThumbnailUrl))
    override val title: MutableLabelViewModel
    override val duration: MutableLabelViewModel
    override var isAccessibilityElement: Publisher<Boolean> = just(true)
    override var accessibilityLabel: Publisher<String> = just(contentTitle)
    override var comparableId: String = contentId

    init {
        // Both lambda arguments are ignored, so every request gets the same flow. startWith(true)
        // keeps the image hidden until the first load state arrives.
        thumbnailImage = MutableImageViewModel { _, _ -> thumbnailFlow }.apply {
            // Hide the thumbnail when it fails to load
            hidden = imageState.map { imageState -> imageState == ImageState.ERROR }.startWith(true)
        }

        title = MutableLabelViewModel().apply {
            isAccessibilityElement = just(false)
            text = just(contentTitle)
        }

        duration = MutableLabelViewModel().apply {
            // A null duration gives an empty text, and the next line hides the label in that case.
            text = just(contentDuration?.toTimestampLabel() ?: "")
            hidden = just(contentDuration == null)
        }
    }
}
