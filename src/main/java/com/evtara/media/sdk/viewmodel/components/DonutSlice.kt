/*
 * One donut chart slice, with its share and its color.
 */
package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.viewmodels.properties.Color

data class DonutSlice(val percents: Float, val color: Color)
