/*
 * Distinguishes managing an existing subscription from subscribing anew.
 */
package com.evtara.media.um.dtc.subscribe

enum class UmSubscriptionContext {
    MANAGE_SUBSCRIPTION,
    SUBSCRIBE
}
