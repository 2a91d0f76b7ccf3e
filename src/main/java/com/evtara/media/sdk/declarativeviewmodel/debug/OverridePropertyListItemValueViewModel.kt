/*
 * Common type for a property row's value, implemented by the toggle and text field variants.
 */
package com.evtara.media.sdk.declarativeviewmodel.debug

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface OverridePropertyListItemValueViewModel : VMDViewModel
