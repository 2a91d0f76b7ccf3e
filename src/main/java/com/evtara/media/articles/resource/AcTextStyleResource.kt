/*
 * Declares the text style keys accepted by both view-model and Pilot text components;
 * AcTextStyleResourceProvider turns each into a Compose TextStyle.
 */
package com.evtara.media.articles.resource

import com.dralanor.pilot.components.PilotTextStyleResource
import com.dralanor.trikot.viewmodels.declarative.properties.VMDTextStyleResource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class AcTextStyleResource : VMDTextStyleResource, PilotTextStyleResource {
    BOOKMARKS_LOCATION
}
