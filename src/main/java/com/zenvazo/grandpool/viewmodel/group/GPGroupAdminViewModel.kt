/*
 * Base view model type for group admin controls; it adds no members to VMDViewModel.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPGroupAdminViewModel : VMDViewModel
