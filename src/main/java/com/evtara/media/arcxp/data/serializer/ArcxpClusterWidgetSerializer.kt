/*
 * Decodes ArcxpClusterWidget only from a JSON object; strings, numbers and other JSON shapes
 * become null.
 */
package com.evtara.media.arcxp.data.serializer

import com.evtara.media.arcxp.data.model.ArcxpClusterWidget
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class ArcxpClusterWidgetSerializer : ObjectSerializer<ArcxpClusterWidget>(ArcxpClusterWidget.serializer())
