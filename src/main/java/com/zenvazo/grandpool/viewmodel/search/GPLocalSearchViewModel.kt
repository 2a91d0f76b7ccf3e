/*
 * Extends GPSearchViewModel without adding any members of its own.
 */
package com.zenvazo.grandpool.viewmodel.search

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPLocalSearchViewModel : GPSearchViewModel
