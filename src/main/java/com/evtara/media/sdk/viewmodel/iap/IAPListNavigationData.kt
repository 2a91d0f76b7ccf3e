/*
 * Bundles a subscription filter, account-creation options, an optional pending token value and
 * entitlement strings into one kotlinx-serializable value.
 */
package com.evtara.media.sdk.viewmodel.iap

import com.evtara.media.um.dtc.subscribe.CreateAccountOptions
import com.evtara.media.um.model.Token
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * Only subscriptionFilter must be given; by default options holds just PERSIST_TOKEN, the token is
 * null and entitlements is empty.
 */
@Instrumented
@Serializable
data class IAPListNavigationData(
    val subscriptionFilter: IAPSubscriptionFilter,
    val options: List<CreateAccountOptions> = listOf(CreateAccountOptions.PERSIST_TOKEN),
    val pendingLinkedToken: Token.Value? = null,
    val entitlements: List<String> = emptyList(),
)
