/*
 * Immutable content for a selectable button: label text, image and selected flag, plus optional
 * accessibility descriptions that default to null.
 */
package com.evtara.media.articles.viewmodel.shared

import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class AcSelectableImageContent(
    val text: String,
    val image: VMDImageResource,
    val selected: Boolean,
    val contentDescription: String? = null,
    val valueDescription: String? = null
) : VMDContent
