/*
 * Location contract for the sports SDK, adding nothing to AcLocationService.
 */
package com.evtara.media.sdk.service

import com.evtara.media.articles.service.AcLocationService
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface SportsLocationService : AcLocationService
