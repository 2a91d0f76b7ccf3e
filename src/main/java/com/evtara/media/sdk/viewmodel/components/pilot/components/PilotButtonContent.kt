/*
 * Marker type with no members that bounds what createPilotButton accepts as content.
 */
package com.evtara.media.sdk.viewmodel.components.pilot.components

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
public interface PilotButtonContent
