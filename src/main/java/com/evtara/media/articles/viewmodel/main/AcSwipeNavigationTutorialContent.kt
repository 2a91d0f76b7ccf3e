/*
 * Holds a tutorial's text, optional right and left Lottie animations, and their rotations, which
 * default to no animation and 0f.
 */
package com.evtara.media.articles.viewmodel.main

import com.evtara.media.utils.resource.LottieComposition
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class AcSwipeNavigationTutorialContent(
    val text: String,
    val right: LottieComposition? = null,
    val left: LottieComposition? = null,
    val rightRotation: Float = 0f,
    val leftRotation: Float = 0f
)
