/*
 * Builds a generic favourites tab whose title, icon, theme and id all come from the caller rather
 * than from a league. The icon is hidden when no image resource is given. The title label exists
 * only when a title stream is passed, and the badge tracks a favourite-count stream.
 * haveTheSameContent compares the theme and the current count and selection values.
 */
package com.evtara.media.sdk.viewmodel.favourites.components

import com.evtara.media.sdk.extensions.getOrNull
import com.evtara.media.sdk.viewmodel.components.imageResource
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.components.tab.TextAndIconTabViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.factory.PropertyFactory
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.reactivestreams.Publisher

@Suppress("LongParameterList")
class LeaguesTabViewModel(
    titleText: Publisher<String>?,
    private val favoriteCount: Publisher<Int>,
    private val imageResource: TrikotImageResource = TrikotImageResource.none,
    override val theme: TextAndIconTabViewModel.TextAndIconTabTheme = TextAndIconTabViewModel.TextAndIconTabTheme.DEFAULT,
    id: String
) : MutableListItemViewModel(), TextAndIconTabViewModel {
    override var comparableId: String = id

    /**
     * Hidden is fixed at creation: passing TrikotImageResource.none, which is the default, yields
     * a hidden icon.
     */
    override val icon: ImageViewModel = imageResource(imageResource).apply {
        hidden = just(imageResource == TrikotImageResource.none)
    }

    /**
     * A null titleText leaves title null, giving an icon-only tab.
     */
    override val title: LabelViewModel? = titleText?.let {
        label {
            text = it
        }
    }

    override val badge: LabelViewModel = label {
        // A count of 0 hides the badge; any other count is shown as its decimal text, for example
        // 12 becomes "12".
        text = favoriteCount.map { it.toString() }
        hidden = favoriteCount.map { it == 0 }
    }

    override var selected: Publisher<Boolean> = PropertyFactory.create(false)

    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (other !is LeaguesTabViewModel) return false

        if (theme != other.theme) return false
        if (favoriteCount.getOrNull() != other.favoriteCount.getOrNull()) return false
        // Only the theme, the current count and the current selection decide sameness here.
        return selected.getOrNull() == other.selected.getOrNull()
    }
}
