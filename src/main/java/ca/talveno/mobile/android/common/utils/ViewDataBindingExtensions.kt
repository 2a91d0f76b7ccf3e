/*
 * Binds a view model and a lifecycle owner into a data-binding layout in one call, with an
 * overload that also binds a page refresh controller.
 */
package ca.talveno.mobile.android.common.utils

import ca.talveno.mobile.android.BR
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.evtara.media.sdk.viewmodel.page.RefreshPageViewModelController
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ViewModel

fun ViewDataBinding.setVariables(viewModel: ViewModel?, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
    setVariable(BR.viewModel, viewModel)
    setVariable(BR.lifecycleOwnerWrapper, lifecycleOwnerWrapper)
    // Setting the binding's lifecycle owner lets the layout observe LiveData values; setVariable
    // ignores variables the layout does not declare.
    lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
}

fun ViewDataBinding.setVariables(viewModel: ViewModel?, lifecycleOwner: LifecycleOwner) {
    setVariable(BR.viewModel, viewModel)
    // Wraps the plain owner so layouts that expect lifecycleOwnerWrapper still get one.
    setVariable(BR.lifecycleOwnerWrapper, LifecycleOwnerWrapper(lifecycleOwner))
    this.lifecycleOwner = lifecycleOwner
}

fun ViewDataBinding.setVariables(viewModel: ViewModel?, lifecycleOwner: LifecycleOwner, refreshPageViewModelController: RefreshPageViewModelController) {
    setVariable(BR.viewModel, viewModel)
    setVariable(BR.refreshPageViewModelController, refreshPageViewModelController)
    setVariable(BR.lifecycleOwnerWrapper, LifecycleOwnerWrapper(lifecycleOwner))
    this.lifecycleOwner = lifecycleOwner
}
