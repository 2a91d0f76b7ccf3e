/*
 * Pairs a next login screen with account consolidation data as one kotlinx-serializable value, so
 * both property types must stay serializable.
 */
package com.evtara.media.sdk.viewmodel.login.consolidation

import com.evtara.media.um.usecase.impl.DTCLoginNextScreen

@kotlinx.serialization.Serializable
data class AccountConsolidationConfirmationNavigationData(
    val nextScreen: DTCLoginNextScreen,
    val accountConsolidationNavigationData: AccountConsolidationNavigationData
)
