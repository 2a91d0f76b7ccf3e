package com.evtara.media.sdk.resource

import com.evtara.media.um.resource.UmColorResourceProvider
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Provider for colour resources for the app.
 */
@Instrumented
interface ColorResourceProvider : UmColorResourceProvider
