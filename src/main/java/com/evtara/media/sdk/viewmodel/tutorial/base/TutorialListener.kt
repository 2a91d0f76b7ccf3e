package com.evtara.media.sdk.viewmodel.tutorial.base

/**
 * Receives a tutorial's completion or skip, each with an optional deep link URL.
 */
interface TutorialListener {
    fun didCompleteTutorial(deepLinkUrl: String?)
    fun skipTutorial(deepLinkUrl: String?)
}
