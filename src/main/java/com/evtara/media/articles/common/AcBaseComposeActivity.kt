package com.evtara.media.articles.common

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import com.dralanor.trikot.viewmodels.declarative.controller.VMDNavigationDelegate
import com.dralanor.trikot.viewmodels.declarative.controller.VMDViewModelController
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * A screen drawn in Compose from the view model of its controller; the activity is the
 * controller's navigation delegate while it lives.
 */
public abstract class AcBaseComposeActivity<VMC : VMDViewModelController<VM, N>, VM : VMDViewModel, N : VMDNavigationDelegate> :
    FragmentActivity() {
    protected abstract val viewModelController: VMC

    /**
     * Lazy, so viewModelController must be ready by the first read of viewModel.
     */
    public val viewModel: VM by lazy { viewModelController.viewModel }

    @Composable
    protected abstract fun Content(viewModel: VM)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        viewModelController.setNavigationDelegate(this as N)
        // Controller onCreate runs only on a fresh launch, not when recreated from saved state.
        if (savedInstanceState == null) {
            viewModelController.onCreate()
        }
        setContent { Content(viewModelController.viewModel) }
    }

    override fun onResume() {
        super.onResume()
        viewModelController.onAppear()
    }

    override fun onPause() {
        super.onPause()
        viewModelController.onDisappear()
    }

    override fun onDestroy() {
        viewModelController.setNavigationDelegate(null)
        super.onDestroy()
    }
}
