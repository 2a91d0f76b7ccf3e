/*
 * Fixed, non-draggable row for the draggable scoreboard list that shows a visible star logo and
 * the translated favourites text, hides its favourite and drag icons, and never emits index-change
 * accessibility actions.
 */
package com.evtara.media.sdk.viewmodel.scoreboard

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.components.imageHidden
import com.evtara.media.sdk.viewmodel.components.imageResource
import com.evtara.media.sdk.viewmodel.components.label
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import org.reactivestreams.Publisher

internal class ScoreboardFavouriteLabelViewModel(
    i18N: I18N
) : MutableListItemViewModel(), ScoreboardDraggableViewModel {

    override val isDraggable: Boolean = false

    /**
     * Read once at construction; the label text, comparableId and accessibilityLabel all reuse
     * this string, so they stay fixed for this instance's lifetime.
     */
    private val favouritesLabelText = i18N.get(KWordTranslation.SCOREBOARD_FAVOURITES)

    /**
     * Must stay after favouritesLabelText, since configureLabel reads it during property
     * initialisation.
     */
    private val titleLabel: LabelViewModel = label {
        configureLabel(this)
    }

    override val title: LabelViewModel
        get() = titleLabel
    /**
     * A getter, not an initialiser, because logoIcon is declared further down and would still be
     * null when this line ran.
     */
    override val logo: ImageViewModel
        get() = logoIcon
    override val favouriteIcon: ImageViewModel = imageHidden()
    override val dragIcon: ImageViewModel = imageHidden()
    override val increaseIndexAccessibilityAction: Publisher<AccessibilityViewData> = Publishers.never()
    override val decreaseIndexAccessibilityAction: Publisher<AccessibilityViewData> = Publishers.never()

    override var comparableId: String = favouritesLabelText
    override var accessibilityLabel: Publisher<String> = just(favouritesLabelText)

    private val logoIcon = imageResource(ZenvaZoImageResources.FAVORITES_STAR_ICON).apply { hidden = just(false) }

    private fun configureLabel(label: MutableLabelViewModel) {
        label.text = just(favouritesLabelText)
        label.hidden = just(false)
    }
}
