@file:JvmName("LineDataKt")

package com.evtara.media.sdk.viewmodel.timeline

import com.evtara.media.sdk.resource.ZenvaZoColorResource

/**
 * Creates a LineData with normalized positions
 * @param lineColorResource Color of the line
 * @param thickness Thickness of the line
 * @param startPosition Starting position of the line between 0 and `normalizationFactor`
 * @param endPosition Ending position of the line between 0 and `normalizationFactor`
 * @param normalizationFactor Integer that will serve as the preferred scaling factor for the positions
 */
internal fun createLineData(
    lineColorResource: ZenvaZoColorResource,
    thickness: Int,
    startPosition: Int,
    endPosition: Int,
    normalizationFactor: Int,
) = LineData(lineColorResource, thickness, startPosition.toFloat() / normalizationFactor.toFloat(), endPosition.toFloat() / normalizationFactor.toFloat())
