/*
 * Empty interface with no members; AcMParticleEventNames implements it to group its constants.
 */
package com.evtara.media.articles.analytics.utilities

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface AcMParticleConstants
