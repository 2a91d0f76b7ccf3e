/*
 * Holds what a watch hub widget title shows: either a text with a right arrow, or a remote image
 * with its accessibility description.
 */
package com.evtara.media.sdk.viewmodel.watchhub.widgets

import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor

data class WatchHubWidgetTitleContent(
    val text: String? = null,
    val image: VMDImageDescriptor? = null,
    val imageContentDescription: String? = null,
    val rightArrow: VMDImageDescriptor? = null
) : VMDContent
