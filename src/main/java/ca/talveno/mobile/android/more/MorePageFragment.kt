/*
 * Hosts the More page as a Compose screen and turns the view model's navigation requests into
 * activity launches. Koin creates the view model lazily with parameters built from this fragment.
 * onCreateView hands the view model to MorePageView, and onViewCreated then registers the fragment
 * as its navigation delegate, so requests reach these handlers only after a view exists. Each
 * navigateTo handler acts only while the fragment is attached to an activity; when activity is
 * null the request is dropped without notice.
 */
package ca.talveno.mobile.android.more

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import ca.talveno.mobile.android.betting.slip.BettingSlipPageActivity
import ca.talveno.mobile.android.common.fragment.BasePageFragment
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.common.utils.startActivitySafely
import ca.talveno.mobile.android.extensions.configureViewModel
import ca.talveno.mobile.android.grandpool.grandPool
import com.evtara.media.sdk.model.configuration.navigation.menu.MenuSection
import com.evtara.media.sdk.model.configuration.navigation.page.MorePage
import com.evtara.media.sdk.model.configuration.sports.SportIdentifier
import com.evtara.media.sdk.viewmodel.more.MorePageNavigationDelegate
import com.evtara.media.sdk.viewmodel.more.MorePageSportNavigationData
import com.evtara.media.sdk.viewmodel.more.MorePageViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MorePageFragment : BasePageFragment<MorePage>(), MorePageNavigationDelegate {

    override val classTag = "MorePageFragment"

    private val viewModel: MorePageViewModel by viewModel { MorePageViewModel.parameters(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return ComposeView(context).apply {
            // Ties disposal to the view tree's lifecycle, so the composition follows the
            // fragment's view, which can be destroyed and recreated while the fragment itself
            // survives on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MorePageView(viewModel.configureViewModel(requireContext()))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs again for every new view, so a recreated view points the view model back at this
        // fragment.
        viewModel.navigationDelegate = this
    }

    override fun navigateToLeague(sportIdentifier: SportIdentifier) {
        activity?.apply {
            NavigationUtils.navigateToSportTemplateFromHomeTab(this, sportIdentifier)
        }
    }

    override fun navigateToExternalLink(url: String) {
        activity?.apply {
            // Uri.parse is lenient and does not throw on a malformed url, so any string still
            // produces an intent here.
            val uri = Uri.parse(url)
            startActivitySafely(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    override fun navigateToFavourites(serializedData: String) {
        activity?.apply {
            NavigationUtils.showManageFavourites(this, null, serializedData)
        }
    }

    override fun navigateToGrandPool() {
        activity?.apply {
            grandPool.launchGrandPool(this)
        }
    }

    override fun navigateToFanDuel() {
        activity?.apply {
            BettingSlipPageActivity.launch(this, null)
        }
    }

    override fun navigateToDeeplink(deeplink: String) {
        activity?.apply {
            NavigationUtils.navigateToDeepLink(this, deeplink)
        }
    }

    override fun navigateToSection(section: MenuSection) {
        activity?.apply {
            NavigationUtils.launchModalSection(this, null, section)
        }
    }

    override fun navigateToSport(navigationData: MorePageSportNavigationData) {
        activity?.apply {
            NavigationUtils.showMorePageSport(this, navigationData)
        }
    }

    companion object {
        /**
         * Takes no arguments, because the view model's parameters come from the fragment itself
         * rather than from stored navigation data.
         */
        fun createInstance(): MorePageFragment {
            return MorePageFragment()
        }
    }
}
