/*
 * Immutable content for one tab bar button: its image, title text and whether to show a badge.
 */
package com.zenvazo.grandpool.viewmodel.common

import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

data class GPTabBarButton(
    val image: VMDImageResource,
    val title: String,
    val showBadge: Boolean
) : VMDContent
