/*
 * A list item view model that shows a fixed title as its label and compares by a key built from
 * that title, which the comparableId setter can replace.
 */
package ca.zenvazo.jasper.viewmodels.player.settings.impl

import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.settings.JasperTvCaptionsStylingTitleListItemViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel

internal class TvCaptionsStylingTitleListItemViewModelImpl(
    title: String
) : MutableListItemViewModel(), JasperTvCaptionsStylingTitleListItemViewModel {
    override val label = label {
        text = title.just()
    }

    /**
     * The default key embeds the title, so two items with the same title start with equal keys.
     */
    private var comparableKey = "jasper_tv_captions_styling_title_list_item_viewmodel_$title"
    override var comparableId: String
        get() = comparableKey
        set(value) {
            comparableKey = value
        }
}
