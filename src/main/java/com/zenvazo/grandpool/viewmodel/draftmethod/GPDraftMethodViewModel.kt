package com.zenvazo.grandpool.viewmodel.draftmethod

import com.zenvazo.grandpool.viewmodel.common.VMDLifecycleViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The screen where the pooler picks how to draft their team.
 */
@Instrumented
interface GPDraftMethodViewModel : VMDLifecycleViewModel
