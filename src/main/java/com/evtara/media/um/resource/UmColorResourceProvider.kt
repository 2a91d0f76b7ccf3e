package com.evtara.media.um.resource

import com.dralanor.trikot.viewmodels.properties.Color

/**
 * Turns any UMColorResource key, including UmZenvaZoColorResource entries, into a Trikot Color.
 */
interface UmColorResourceProvider {
    fun getColor(colorResource: UMColorResource): Color
}
