/*
 * Holds the hint text and an optional chevron animation for each side with its rotation. A null
 * side shows no chevron.
 */
package com.evtara.media.articles.usecase

import com.evtara.media.utils.resource.LottieComposition

data class AcSwipeNavigationTutorialViewData(
    val text: String,
    val right: LottieComposition? = null,
    val left: LottieComposition? = null,
    val rightRotation: Float = 0F,
    val leftRotation: Float = 0F,
)
