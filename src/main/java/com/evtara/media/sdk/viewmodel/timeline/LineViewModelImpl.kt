/*
 * Implements LineViewModel as a MutableViewModel that passes the given LineData publisher through
 * unchanged.
 */
package com.evtara.media.sdk.viewmodel.timeline

import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class LineViewModelImpl(
    override val lineData: Publisher<LineData>,
) : MutableViewModel(), LineViewModel
