/*
 * Declares a label view model that also publishes its content as an HTML string.
 */
package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.viewmodels.LabelViewModel
import org.reactivestreams.Publisher

interface SportsHtmlLabelViewModel : LabelViewModel {
    val htmlText: Publisher<String>
}
