/*
 * Base contract that gives a view model a plain hidden flag and an optional action, both readable
 * as direct values rather than streams.
 */
package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

interface RawValueViewModel : ViewModel {
    val rawHidden: Boolean
    val rawAction: ViewModelAction?
}
