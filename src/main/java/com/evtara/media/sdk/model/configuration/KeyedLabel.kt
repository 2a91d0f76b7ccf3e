/*
 * A serializable key and label pair implementing IKeyedLabel; if abbreviation is absent, it
 * decodes to null.
 */
package com.evtara.media.sdk.model.configuration

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class KeyedLabel(
    override val key: String,
    override val label: String,
    override val abbreviation: String? = null
) : java.io.Serializable, IKeyedLabel
