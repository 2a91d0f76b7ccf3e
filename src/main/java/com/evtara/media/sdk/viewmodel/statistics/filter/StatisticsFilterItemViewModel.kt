/*
 * One filter row: a sports picker that can also be diffed as a list item.
 */
package com.evtara.media.sdk.viewmodel.statistics.filter

import com.evtara.media.sdk.viewmodel.components.SportsPickerViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal interface StatisticsFilterItemViewModel :
    SportsPickerViewModel,
    ListItemViewModel
