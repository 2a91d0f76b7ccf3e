package com.zenvazo.grandpool.viewmodel.draft

import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * One card of the draft: a category whose performer the pooler picks.
 */
@Instrumented
interface GPDraftCardItemViewModel : VMDViewModel, VMDIdentifiableContent
