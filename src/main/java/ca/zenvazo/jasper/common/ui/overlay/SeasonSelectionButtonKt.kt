/*
 * Data binding adapter that sets up a SeasonSelectionButton from layout attributes, binding the
 * container view model through bindViewModel before the label view model.
 */
@file:JvmName("SeasonSelectionButtonKt")

package ca.zenvazo.jasper.common.ui.overlay

import androidx.databinding.BindingAdapter
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.bindViewModel

/**
 * Data binding calls this only when all three attributes are set on the element.
 */
@BindingAdapter("labelViewModel", "containerViewModel", "lifecycleOwnerWrapper")
internal fun SeasonSelectionButton.bindSeasonSelectionButton(labelViewModel: LabelViewModel, containerViewModel: ViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
    bindViewModel(containerViewModel, lifecycleOwnerWrapper)
    bindLabelViewModel(labelViewModel, lifecycleOwnerWrapper)
}
