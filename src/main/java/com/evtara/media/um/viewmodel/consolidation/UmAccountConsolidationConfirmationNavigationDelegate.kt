/*
 * Navigation callbacks for the confirmation screen, extending the base delegate with login,
 * plan-list and plan-selection routes, plus serialized-data and token-carrying routes.
 */
package com.evtara.media.um.viewmodel.consolidation

import com.evtara.media.um.model.Token
import com.evtara.media.um.viewmodel.common.UmBaseNavigationDelegate

interface UmAccountConsolidationConfirmationNavigationDelegate:
    UmBaseNavigationDelegate {
    fun navigateToDTCLogin()
    fun navigateToPlanList()
    fun navigateToPlanSelection()
    fun navigateToAccountConsolidation(serializedData:String)
    fun navigateBack(token: Token.Value)
}
