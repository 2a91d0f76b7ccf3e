/*
 * Label view model that also publishes its text as a stream of HTML strings.
 */
package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.viewmodels.LabelViewModel
import org.reactivestreams.Publisher

interface HtmlLabelViewModel : LabelViewModel {
    val htmlText: Publisher<String>
}
