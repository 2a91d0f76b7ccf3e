/*
 * Builds the three bases of a baseball diamond, and each one uses the same diamond icon. Each base
 * takes an optional stream of color resources and turns it into a tint through the shared color
 * resource provider.
 */
package com.evtara.media.sdk.viewmodel.components.mutable

import com.evtara.media.sdk.resource.ZenvaZoColorResource
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.resource.ColorResourceProvider
import com.evtara.media.sdk.viewmodel.components.BaseballDiamondsViewModel
import com.evtara.media.sdk.viewmodel.components.imageResource
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import org.reactivestreams.Publisher

class MutableBaseballDiamondsViewModel(
    private val colorResourceProvider: ColorResourceProvider? = null,
    firstBaseTint: Publisher<ZenvaZoColorResource>? = null,
    secondBaseTint: Publisher<ZenvaZoColorResource>? = null,
    thirdBaseTint: Publisher<ZenvaZoColorResource>? = null
) : MutableViewModel(), BaseballDiamondsViewModel {
    /**
     * When the tint stream is null, the overlay tint passed on is null. Otherwise each emitted
     * resource is mapped to a color as it arrives.
     */
    override val firstBase = imageResource(
        imageResource = ZenvaZoImageResources.BASEBALL_DIAMOND_ICON,
        overlayTint = firstBaseTint
            ?.map {
                // Falls back to Color.none when there is no provider or the provider gives no
                // color. Because of that, a tint stream with no provider still emits a value, but
                // it never emits a real color.
                colorResourceProvider
                    ?.getColor(it)
                    ?: Color.none
            }
    )
    /**
     * Same mapping as the first base, but it reads the second tint stream.
     */
    override val secondBase =
        imageResource(
            imageResource = ZenvaZoImageResources.BASEBALL_DIAMOND_ICON,
            overlayTint = secondBaseTint
                ?.map {
                    colorResourceProvider?.getColor(it) ?: Color.none
                }
        )
    override val thirdBase =
        imageResource(
            imageResource = ZenvaZoImageResources.BASEBALL_DIAMOND_ICON,
            overlayTint = thirdBaseTint
                ?.map {
                    colorResourceProvider?.getColor(it) ?: Color.none
                }
        )
    /**
     * This is a plain mutable flag that defaults to false, and nothing in this class derives it
     * from the tint streams.
     */
    override var isAlwaysHidden = false
}
