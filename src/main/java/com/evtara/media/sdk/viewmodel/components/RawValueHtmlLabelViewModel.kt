/*
 * Combines the HTML label with a raw-value label, exposing the HTML as a plain nullable string.
 */
package com.evtara.media.sdk.viewmodel.components

interface RawValueHtmlLabelViewModel : HtmlLabelViewModel, RawValueLabelViewModel {
    val rawHtmlText: String?
}
