/*
 * Marker interface that bounds the per-sport settings held by widget configurations.
 */
package com.evtara.media.sdk.model.configuration.sports.widgets

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface WidgetsSportConfiguration
