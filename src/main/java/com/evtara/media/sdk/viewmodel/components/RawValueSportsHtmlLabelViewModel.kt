/*
 * Adds a plain nullable HTML string to the raw-value label contract and to
 * SportsHtmlLabelViewModel.
 */
package com.evtara.media.sdk.viewmodel.components

interface RawValueSportsHtmlLabelViewModel : RawValueLabelViewModel, SportsHtmlLabelViewModel {
    val rawHtmlText: String?
}
