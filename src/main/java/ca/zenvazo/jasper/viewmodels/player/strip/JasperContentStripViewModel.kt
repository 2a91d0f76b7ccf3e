/*
 * Defines the contract for a content strip: a stream of item view models, a title label, next and
 * previous buttons, and a plain flag telling views whether to skip animations.
 */
package ca.zenvazo.jasper.viewmodels.player.strip

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperContentStripViewModel : ViewModel {
    val items: Publisher<List<JasperContentStripItemViewModel>>

    val title: LabelViewModel
    val nextButton: ButtonViewModel
    val previousButton: ButtonViewModel

    val shouldDisableAnimations: Boolean
}
