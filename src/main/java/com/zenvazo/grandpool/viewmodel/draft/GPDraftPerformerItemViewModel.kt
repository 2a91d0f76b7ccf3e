package com.zenvazo.grandpool.viewmodel.draft

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The performer a draft summary row shows for its category, with the action that edits the pick.
 */
@Instrumented
interface GPDraftPerformerItemViewModel : VMDViewModel
