package com.zenvazo.grandpool.viewmodel.search

import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The row at the end of a paginated list while more pages remain.
 */
@Instrumented
interface GPSearchLoadingItemViewModel : VMDViewModel, VMDIdentifiableContent
