/*
 * Declares a label view model that adds a plain isAlwaysHidden flag.
 */
package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.viewmodels.LabelViewModel

interface ScoreboardLabelViewModel : LabelViewModel {
    val isAlwaysHidden: Boolean
}
