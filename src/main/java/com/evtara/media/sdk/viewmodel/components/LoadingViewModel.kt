/*
 * Declares a loading state with a title label and a fixed dark-theme flag, which is a plain value,
 * not a stream.
 */
package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

public interface LoadingViewModel : ViewModel {
    public val title: LabelViewModel
    public val useDarkTheme: Boolean
}
