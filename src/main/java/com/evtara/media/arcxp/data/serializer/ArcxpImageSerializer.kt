/*
 * Decodes ArcxpImage only from a JSON object; any other JSON value becomes null.
 */
package com.evtara.media.arcxp.data.serializer

import com.evtara.media.arcxp.data.model.ArcxpImage
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class ArcxpImageSerializer : ObjectSerializer<ArcxpImage>(ArcxpImage.serializer())
