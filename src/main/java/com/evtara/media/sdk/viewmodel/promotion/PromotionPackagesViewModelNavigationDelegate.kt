/*
 * Lists the navigation actions the promotion packages screen can request; both navigate calls take
 * their data already serialized to a string.
 */
package com.evtara.media.sdk.viewmodel.promotion

import com.evtara.media.sdk.viewmodel.common.SportsPilotNavigationDelegate

interface PromotionPackagesViewModelNavigationDelegate : SportsPilotNavigationDelegate {
    fun close()
    fun navigateToDTCPlanSelection(serializedData: String)
    fun navigateToDTCSignInScreen(serializedData: String)
}
