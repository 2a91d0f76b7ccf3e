/*
 * Mutable label whose HTML stream is fixed at construction, while its other label properties come
 * from MutableLabelViewModel.
 */
package com.evtara.media.um.viewmodel.common

import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
class MutableRawValueHtmlLabelViewModel(override val htmlText: Publisher<String>) :
    MutableLabelViewModel(), HtmlLabelViewModel
