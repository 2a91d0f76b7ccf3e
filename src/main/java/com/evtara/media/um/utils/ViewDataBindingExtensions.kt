/*
 * Binds a view model and a wrapper around the lifecycle owner to the layout's variables, and sets
 * the owner so bound observables follow its lifecycle.
 */
package com.evtara.media.um.utils

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.evtara.media.um.android.BR
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ViewModel

fun ViewDataBinding.setVariables(viewModel: ViewModel, lifecycleOwner: LifecycleOwner) {
    setVariable(BR.viewModel, viewModel)
    setVariable(BR.lifecycleOwnerWrapper, LifecycleOwnerWrapper(lifecycleOwner))
    setLifecycleOwner(lifecycleOwner)
}
