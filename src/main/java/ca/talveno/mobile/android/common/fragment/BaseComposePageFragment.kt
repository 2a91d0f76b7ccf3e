/*
 * Hosts a Compose page inside a fragment. onCreateView builds a ComposeView whose content passes
 * the subclass's view model to PageContent, with a modifier that shares nested scrolling with the
 * view system and, when a tab navigation bar manager exists, with that manager. The view model
 * controller follows the fragment lifecycle: onAppear on resume and onDisappear on pause. If the
 * fragment implements VMDNavigationDelegate, onViewCreated registers it as the delegate, and
 * onDestroyView clears both the delegate and the manager.
 */
package ca.talveno.mobile.android.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection

import ca.talveno.mobile.android.common.floatingbar.TabNavigationBarManager
import ca.talveno.mobile.android.common.utils.setupTabNavigationManager

import com.evtara.media.sdk.model.configuration.navigation.page.Page
import com.dralanor.trikot.viewmodels.declarative.controller.VMDNavigationDelegate
import com.dralanor.trikot.viewmodels.declarative.controller.VMDViewModelController
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
abstract class BaseComposePageFragment<
        PageType : Page,
        VM : VMDViewModel,
        NavigationDelegate : VMDNavigationDelegate> : BasePageFragment<PageType>() {

    /**
     * Set in onCreateView before setContent and read during composition; stays null if
     * setupTabNavigationManager returns none.
     */
    private var tabNavigationBarManager: TabNavigationBarManager? = null

    companion object {
        @Composable
        private fun <PageType : Page, VM : VMDViewModel, NavigationDelegate : VMDNavigationDelegate> composeContent(
            viewGroup: BaseComposePageFragment<PageType, VM, NavigationDelegate>
        ) {
            // Chains the tab bar's nested scroll connection, when present, after the interop connection
            val fragmentModifier = Modifier
                .nestedScroll(rememberNestedScrollInteropConnection())
                .let {
                    viewGroup.tabNavigationBarManager?.let { floatingControlsManager ->
                        it.nestedScroll(floatingControlsManager.getNestedScrollConnection(LocalDensity.current.density))
                    } ?: it
                }
            // Nothing is composed while viewModelController is null.
            viewGroup.viewModelController?.run {
                viewGroup.PageContent(
                    viewModel = viewModel,
                    modifier = fragmentModifier
                )
            }
        }
    }

    /**
     * A null controller skips page content and every lifecycle call below.
     */
    protected abstract val viewModelController: VMDViewModelController<VM, NavigationDelegate>?

    @Composable
    protected abstract fun PageContent(
        viewModel: VM,
        modifier: Modifier = Modifier,
    )

    override val vmdViewModelController: VMDViewModelController<*, *>?
        get() = viewModelController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return ComposeView(requireContext()).also {
            // Fetched before setContent so the first composition already sees the manager.
            tabNavigationBarManager = setupTabNavigationManager()
            // Disposes the composition when the view tree's lifecycle owner is destroyed, not
            // merely when the view detaches.
            it.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            it.setContent {
                composeContent(this)
            }
        }
    }

    override fun onDestroyView() {
        tabNavigationBarManager = null
        // Drops the controller's reference to this fragment once its view is gone; onViewCreated
        // sets it again for a new view.
        viewModelController?.setNavigationDelegate(null)
        super.onDestroyView()
    }

    override fun onPause() {
        viewModelController?.onDisappear()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // onAppear runs after super.onResume, while onDisappear runs before super.onPause.
        viewModelController?.onAppear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (this as? VMDNavigationDelegate)?.let {
            // The cast to NavigationDelegate is unchecked at runtime because of type erasure.
            viewModelController?.setNavigationDelegate(it as NavigationDelegate)
        }
    }
}
