/*
 * View model exposing two labels, text1 and text2, as a pair.
 */
package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface DoubleTextViewModel : ViewModel {

    val text1 : LabelViewModel
    val text2 : LabelViewModel

}
