/*
 * Describes a list-item tab with an icon, optional title and badge; selection arrives through a
 * Publisher<Boolean> and styling picks one of two themes.
 */
package com.evtara.media.sdk.viewmodel.components.tab

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import org.reactivestreams.Publisher

interface TextAndIconTabViewModel : ListItemViewModel {
    val selected: Publisher<Boolean>
    val theme: TextAndIconTabTheme
    val icon: ImageViewModel
    val title: LabelViewModel?
    val badge: LabelViewModel

    enum class TextAndIconTabTheme {
        DEFAULT, BRANDED
    }
}
