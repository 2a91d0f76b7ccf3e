/*
 * Supplies a list view model whose elements publisher emits a single empty list, so anything bound
 * to it shows no content-switcher items.
 */
package ca.zenvazo.jasper.viewmodels.player.contentSwitcher.impl

import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherListItemViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

internal class NoopContentListViewModel : MutableViewModel(), ListViewModel<JasperContentSwitcherListItemViewModel> {
    override val elements: Publisher<List<JasperContentSwitcherListItemViewModel>> = just(emptyList())
}
