/*
 * Navigation delegate for tutorials, adding one call that leaves the tutorial with an optional
 * deep link.
 */
package com.evtara.media.sdk.viewmodel.tutorial.base

import com.dralanor.trikot.viewmodels.declarative.controller.VMDNavigationDelegate

interface TutorialNavigationDelegate : VMDNavigationDelegate {
    fun exitTutorial(deepLinkUrl: String?)
}
