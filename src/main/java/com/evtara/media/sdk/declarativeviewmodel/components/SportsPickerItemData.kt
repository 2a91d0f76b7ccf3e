/*
 * Key and value pair for a sports picker entry. The key is also its identifier, so entries with
 * the same key have the same identifier.
 */
package com.evtara.media.sdk.declarativeviewmodel.components

import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class SportsPickerItemData(val key: String, val value: String) : VMDIdentifiableContent {
    override val identifier = key
}
