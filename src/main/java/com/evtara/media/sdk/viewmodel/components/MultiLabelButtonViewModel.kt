/*
 * Exposes two labels but extends only ViewModel, so it declares no action or other button members
 * itself.
 */
package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

/**
 * A button with two labels
 */
public interface MultiLabelButtonViewModel : ViewModel {
    public val firstLabel: LabelViewModel
    public val secondLabel: LabelViewModel
}
