/*
 * Holds a title and the circle colors for one count row.
 */
package com.evtara.media.sdk.viewmodel.widgets.atbat

import com.dralanor.trikot.viewmodels.properties.Color

data class AtBatGameDetailData(
    val title: String? = null,
    val colors: List<Color> = listOf()
) {
    /**
     * Evaluated once when the object is built; a null title or empty color list marks it invalid.
     */
    val isInvalid: Boolean = title == null || colors.isEmpty()
}
