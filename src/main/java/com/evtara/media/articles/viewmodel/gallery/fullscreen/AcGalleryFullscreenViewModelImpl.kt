/*
 * Builds fullscreen gallery state from navigation data. One caption-hidden flag drives the close
 * button, the counter and every page's caption, while currentIndex tracks the visible page. Index
 * changes are clamped, stored and then forwarded to the navigation callback. Taps toggle the flag,
 * and each page is given a callback that only sets it.
 */
package com.evtara.media.articles.viewmodel.gallery.fullscreen

import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.evtara.media.utils.extensions.lazilyStateIn
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.viewmodel.viewModelScope
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam

@Factory
internal class AcGalleryFullscreenViewModelImpl(
    @InjectedParam private val navigationData: AcGalleryFullScreenNavigationData,
    @InjectedParam private val analyticsContext: BmAnalyticsContext?,
    private val i18n: I18N,
) : AcGalleryFullscreenViewModel()
{
    /**
     * False means the caption, counter and close button are shown, and that is the starting state.
     */
    private val captionHidden = MutableStateFlow(false)

    override val currentIndex = MutableStateFlow(navigationData.initialIndex)
    override val initialIndex = navigationData.initialIndex
    /**
     * A new PilotButton is built each time the flag turns false. It stays null until the flow
     * produces its first mapped value.
     */
    override val closeButton = captionHidden.map {
        if (it)
        {
            null
        }
        else
        {
            PilotButton<AcImageResource>(
                content = MutableStateFlow(AcImageResource.CLOSE_ICON),
                accessibilityInfo = MutableStateFlow(PilotAccessibilityInfo(i18n[AcKWordTranslation.AC_CLOSE])),
                action = navigationData.onClose,
            )
        }
    }.lazilyStateIn(scope = viewModelScope, initialValue = null)

    /**
     * Counts from one. For example, index 2 of 5 images gives "3/5", and the initial value uses
     * the same formula with initialIndex.
     */
    override val counter: StateFlow<String?> = combine(captionHidden, currentIndex) { isHidden, currIndex ->
        if (isHidden)
        {
            null
        }
        else
        {
            "${currIndex + 1}/${navigationData.images.size}"
        }
    }.lazilyStateIn(scope = viewModelScope, initialValue = "${navigationData.initialIndex + 1}/${navigationData.images.size}")

    /**
     * Blank captions become null. The initial value uses getOrNull, so an out-of-range
     * initialIndex yields null rather than throwing. Later values index directly and depend on
     * onIndexChanged having clamped the index.
     */
    override val caption: StateFlow<String?> = combine(captionHidden, currentIndex) { isHidden, currentCaptionIndex ->
        if (isHidden)
        {
            null
        }
        else
        {
            navigationData.images[currentCaptionIndex].caption?.takeIf { it.isNotBlank() }
        }
    }.lazilyStateIn(scope = viewModelScope, initialValue = navigationData.images.getOrNull(navigationData.initialIndex)?.caption?.takeIf { it.isNotBlank() })

    /**
     * Every page shares the same flag and scope, so hiding captions from one page hides them on
     * all pages.
     */
    override val images: List<AcGalleryFullscreenImage> = navigationData.images.map { AcGalleryFullscreenImage(it, it.uniqueId, captionHidden, viewModelScope) { hideCaption() } }
    override val uniqueId = navigationData.uniqueId

    private fun hideCaption()
    {
        captionHidden.value = true
    }

    override fun onIndexChanged(index: Int)
    {
        // Clamps into the valid indices. With 5 images, 7 becomes 4 and -1 becomes 0. With no
        // images the range is empty, and coerceIn throws IllegalArgumentException.
        val constrainedNewIndex = index.coerceIn(navigationData.images.indices)

        currentIndex.update { constrainedNewIndex }
        // The callback runs after currentIndex is updated, so it sees the same clamped index.
        navigationData.onSelectedIndexChanged(constrainedNewIndex)
    }

    override fun onTap()
    {
        // Each tap flips visibility, so a second tap shows the caption, counter and close button
        // again.
        captionHidden.update { !it }
    }
}
