/*
 * Decodes ArcxpSelectWidget with its generated serializer, except that an empty JSON string
 * becomes null.
 */
package com.evtara.media.arcxp.data.serializer

import com.evtara.media.arcxp.data.model.ArcxpSelectWidget
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class ArcxpSelectWidgetSerializer : EmptyStringAsNullSerializer<ArcxpSelectWidget>(ArcxpSelectWidget.serializer())
