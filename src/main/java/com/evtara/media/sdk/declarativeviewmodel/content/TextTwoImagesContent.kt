/*
 * Immutable content value that pairs a text with two image resources; as a data class, its
 * equality compares all three fields.
 */
package com.evtara.media.sdk.declarativeviewmodel.content

import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class TextTwoImagesContent(val text: String,
                            val firstImage: VMDImageResource,
                            val secondImage: VMDImageResource): VMDContent
