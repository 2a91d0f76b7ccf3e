/*
 * Holds an object built with its own coroutine scope inside an Android ViewModel, and cancels that
 * scope when the ViewModel is cleared.
 */
package com.zenvazo.grandpool

import androidx.lifecycle.ViewModel
import com.zenvazo.grandpool.viewmodel.GPMainScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import org.koin.core.component.KoinComponent

class VMDViewModelWrapper<T>(creator: (CoroutineScope) -> T) : ViewModel(), KoinComponent {
    private val scope = GPMainScope()
    val wrapped = creator(scope)
    override fun onCleared() {
        scope.cancel()
    }
}
