/*
 * Marker type for list rows in the schedule widget, sealed so its implementations stay in this
 * module.
 */
package com.evtara.media.sdk.viewmodel.widgets.schedule

import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
public sealed interface ScheduleGameViewModel : ListItemViewModel
