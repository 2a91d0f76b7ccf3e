package com.evtara.media.sdk.usecase.iap.impl

import com.evtara.media.sdk.model.usermanagement.LinkedBDU
import com.evtara.media.sdk.model.usermanagement.isAccountLinked
import com.evtara.media.sdk.viewmodel.iap.manage.viewdata.ManageBDUViewData

/**
 * The manage subscriptions page's TV provider part from the account's linked providers: a linked subscription as soon
 * as one provider is linked.
 */
internal class LinkedBduStatusMapper {
    fun map(linkedBdus: List<LinkedBDU>): ManageBDUViewData = ManageBDUViewData(hasLinkedSubscription = isAccountLinked(linkedBdus))
}
