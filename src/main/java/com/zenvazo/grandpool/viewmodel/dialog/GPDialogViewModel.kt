package com.zenvazo.grandpool.viewmodel.dialog

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * A dialog shown from its GPDialogData.
 */
@Instrumented
interface GPDialogViewModel : VMDViewModel
