/*
 * Wraps a content strip item together with a header title label for the related content list.
 * Action, comparableId, title, duration and thumbnail are read once from the wrapped item at
 * construction. Later reassignment of the two var properties changes only this wrapper, not the
 * wrapped item.
 */
package ca.zenvazo.jasper.common.ui.binding

import ca.zenvazo.jasper.viewmodels.player.strip.JasperContentStripItemViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class RelatedContentItemAndroidViewModel(
    headerTitleLabelViewModel: LabelViewModel?,
    jasperContentStripItemViewModel: JasperContentStripItemViewModel
) : MutableViewModel(), JasperContentStripItemViewModel {
    /**
     * A missing header falls back to a fresh MutableLabelViewModel, so getHeaderTitle never
     * returns null.
     */
    private val headerTitleLabel: LabelViewModel = headerTitleLabelViewModel ?: MutableLabelViewModel()
    override var action: Publisher<ViewModelAction> = jasperContentStripItemViewModel.action
    override var comparableId: String = jasperContentStripItemViewModel.comparableId
    override val title: LabelViewModel = jasperContentStripItemViewModel.title
    override val duration: LabelViewModel = jasperContentStripItemViewModel.duration
    override val thumbnailImage: ImageViewModel = jasperContentStripItemViewModel.thumbnailImage

    fun getHeaderTitle(): LabelViewModel = headerTitleLabel
}
