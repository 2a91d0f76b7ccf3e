/*
 * Extends the page base with a view model controller supplied by the subclass and exposed as
 * baseViewModelController. That controller follows the same lifecycle as the refresh controller:
 * ready on first creation only, visible on resume, hidden on pause, and given this fragment as
 * navigation delegate from onViewCreated until onDestroyView. Refresh requests reach the
 * controller's view model when it is refreshable. The class also launches video highlights and
 * handles the location permission request for auto-play controllers.
 */
package ca.talveno.mobile.android.common.fragment

import android.os.Bundle
import android.view.View
import ca.talveno.mobile.android.common.utility.VideoUtils
import ca.talveno.mobile.android.common.utils.requireBaseActivity
import ca.talveno.mobile.android.common.utils.SavedScrollPosition
import ca.talveno.mobile.android.location.AndroidLocationService
import com.evtara.media.sdk.model.configuration.navigation.page.Page
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayViewModelController
import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate
import com.evtara.media.sdk.viewmodel.common.BaseViewModelController
import com.evtara.media.sdk.viewmodel.common.TabNavigationListener
import com.evtara.media.sdk.viewmodel.refresh.RefreshableViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
abstract class BaseViewModelPageFragment<PageType : Page?, NavigationDelegate : BaseNavigationDelegate, VM : ViewModel>
    : BasePageFragment<PageType>(), BaseNavigationDelegate {

    // region Navigation

    var tabNavigationListener: TabNavigationListener? = null

    // endregion

    // region Saved Scroll State

    protected var savedScrollPosition: SavedScrollPosition = SavedScrollPosition.NotSet

    // endregion

    // region View Model Controller

    override val baseViewModelController: BaseViewModelController<NavigationDelegate, VM>?
        get() = viewModelController

    // endregion

    // region Property

    protected abstract val viewModelController: BaseViewModelController<NavigationDelegate, VM>?

    // endregion

    // region Fragment Life Cycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            // A null controller is tolerated at every lifecycle step; nothing happens for it.
            viewModelController?.onReady()
        }
    }

    override fun onDestroyView() {
        // Cleared so the controller holds no delegate referring to this fragment once its view is
        // gone.
        viewModelController?.setNavigationDelegate(null)
        super.onDestroyView()
    }

    override fun onDetach() {
        // Released on detach, so the listener set from outside is not kept once the fragment
        // leaves its host.
        tabNavigationListener = null
        super.onDetach()
    }

    override fun onPause() {
        viewModelController?.onHidden()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModelController?.onVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unchecked: each page fragment implements its controller's navigation delegate.
        @Suppress("UNCHECKED_CAST")
        viewModelController?.setNavigationDelegate(this as NavigationDelegate)
    }

    // endregion

    // region Video

    fun playRegularVideoHighlight(
        contentId: String,
        isLive: Boolean,
        providedContentIds: List<String>
    ) {
        // Passes null as the third argument, along with the page's analytics context, which may be
        // null when the page has no name or type.
        VideoUtils.launchVideo(
            VideoUtils.getLaunchVideoSource(requireBaseActivity(), this),
            contentId,
            null,
            providedContentIds,
            analyticsContext
        )
    }

    // endregion

    // region RefreshPageActionDelegate

    override fun refreshPage() {
        (viewModelController?.viewModel as? RefreshableViewModel)?.refresh()
    }

    fun requestLocationPermission() {
        // When permission is already granted, the request is reported by setting the auto-play
        // controller's flag to true, and nothing happens for any other controller type. Otherwise
        // the permission request is launched for the location permissions.
        if (androidLocationService.isForegroundUserLocationPermissionGranted()) {
            (viewModelController as? AutoPlayViewModelController)?.onUserLocationPermissionRequested?.value =
                true
        } else {
            userLocationPermissionRequestLauncher.launch(AndroidLocationService.locationPermissions)
        }
    }

    // endregion
}
