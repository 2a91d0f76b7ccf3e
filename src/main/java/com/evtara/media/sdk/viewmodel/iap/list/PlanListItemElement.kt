/*
 * Adds no members to ListItemViewModel; it only tags view models as plan list items.
 */
package com.evtara.media.sdk.viewmodel.iap.list

import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface PlanListItemElement : ListItemViewModel
