/*
 * Sealed hierarchy of account kinds; every case except NotSet carries its subscription string
 * lists.
 */
package com.evtara.media.sdk.usecase.account

import com.dralanor.trikot.kword.KWordKey

public sealed class AccountType {
    data object NotSet : AccountType()
    data class BDU(val subscriptions: List<String>) : AccountType()
    data class DTC(val subscriptions: List<String>) : AccountType()
    /**
     * Keeps both subscription lists apart; the dialog message key defaults to null.
     */
    data class DTCWithLinkedBDU(
        val bduLinkExpired: Boolean,
        val bduSubscriptions: List<String>,
        val dtcSubscriptions: List<String>,
        val manageIAPDialogMessage: KWordKey? = null,
    ) : AccountType()
}
