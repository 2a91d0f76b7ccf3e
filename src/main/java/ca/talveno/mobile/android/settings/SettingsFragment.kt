/*
 * Shows the settings page as a Compose screen and acts as its view model's navigation delegate,
 * turning navigation requests into activity launches. Each time a view is created, the
 * Koin-provided view model is configured with the host activity and given this fragment as its
 * delegate. The top app bar content is read straight from the view model.
 */
package ca.talveno.mobile.android.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import ca.talveno.mobile.android.common.fragment.BasePageFragment
import ca.talveno.mobile.android.common.fragment.TopAppBarContentProvider
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.debug.DebugActivity
import ca.talveno.mobile.android.extensions.configureViewModel
import ca.talveno.mobile.android.iap.IAPPlanListActivity
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.model.configuration.navigation.page.SettingsPage
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.evtara.media.sdk.viewmodel.iap.IAPListNavigationData
import com.evtara.media.sdk.viewmodel.iap.IAPSubscriptionFilter
import com.evtara.media.sdk.viewmodel.settings.SettingsNavigationDelegate
import com.evtara.media.sdk.viewmodel.settings.SettingsViewModel
import com.evtara.media.sdk.viewmodel.settings.section.SettingsSectionNavigationData
import com.evtara.media.um.dtc.DTCLoginPortalActivity
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.androidx.viewmodel.ext.android.viewModel

@Instrumented
class SettingsFragment : BasePageFragment<SettingsPage>(), SettingsNavigationDelegate, TopAppBarContentProvider {

    companion object {
        fun createInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }

    override val classTag = "SettingsFragment"

    /**
     * Koin scopes this instance to the fragment, so it survives view recreation.
     */
    private val settingsViewModel by viewModel<SettingsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed with the fragment's view lifecycle, not when the view is
        // detached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            SettingsView(settingsViewModel)
        }
        // Configuration is skipped if no activity is attached at this point.
        activity?.let { settingsViewModel.configureViewModel(it) }
        // Reassigned on every view creation, so callbacks reach the current fragment.
        settingsViewModel.navigationDelegate = this@SettingsFragment
    }

    override fun getTopAppBarContent(): TopAppBarContent = settingsViewModel.topAppBarContent

    override fun openDebugPanel() {
        startActivity(DebugActivity.intent(requireContext()))
    }

    override fun navigateToDtcPlanList() {
        startActivity(
            IAPPlanListActivity.intent(
                requireContext(),
                JsonParserFactory.navigation.encodeToString(
                    IAPListNavigationData.serializer(),
                    IAPListNavigationData(IAPSubscriptionFilter.AllPlans),
                ),
            ),
        )
    }

    /**
     * The login data arrives already serialized and is passed through unchanged.
     */
    override fun navigateToLogin(serializedData: String) {
        startActivity(DTCLoginPortalActivity.intent(requireContext(), serializedData))
    }

    override fun navigateToSection(navigationData: SettingsSectionNavigationData) {
        // Does nothing while detached, so a late request is dropped.
        activity?.let { NavigationUtils.showSettingsSection(it, navigationData) }
    }
}
