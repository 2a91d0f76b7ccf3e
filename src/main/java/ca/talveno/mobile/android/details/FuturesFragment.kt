/*
 * Shows a betting futures page as Compose content inside a fragment and acts as the view model's
 * navigation delegate. `createInstance` packs the page into the argument bundle as JSON strings
 * and primitives. On first use, the lazy `navigationData` rebuilds that page from the bundle, and
 * the lazy `viewModel` is resolved from Koin with it. Results from the confirmation dialog come
 * back through `resultHelper`. When a result means continue, the handler may clear the betting
 * selection and then opens the returned link.
 */
package ca.talveno.mobile.android.details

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
import androidx.core.os.bundleOf

import ca.talveno.mobile.android.betting.dialog.BettingDialogActivity
import ca.talveno.mobile.android.common.activity.BaseComposeDialogActivity
import ca.talveno.mobile.android.common.floatingbar.TabNavigationBarManager
import ca.talveno.mobile.android.common.fragment.BasePageFragment
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.common.utils.setupTabNavigationManager
import ca.talveno.mobile.android.extensions.configureViewModel

import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.model.configuration.navigation.page.FuturesPage
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.SportIdentifier
import com.evtara.media.sdk.model.configuration.sports.orEmpty
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.configuration.sports.widgets.BettingConfirmationDialogConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.FanDuelLinksConfiguration
import com.evtara.media.sdk.viewmodel.leagues.futures.BettingFuturesNavigationData
import com.evtara.media.sdk.viewmodel.leagues.futures.BettingFuturesViewModel
import com.evtara.media.sdk.viewmodel.leagues.futures.BettingFuturesViewModelNavigationDelegate
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingConfirmationDialogNavigationData
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingWidgetConfirmationDialogListener

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder

class FuturesFragment : BasePageFragment<FuturesPage>(), BettingFuturesViewModelNavigationDelegate {
    override val classTag = "FuturesFragment"

    /**
     * Both lazies run on first read and receive the fragment itself. The first read of `viewModel`
     * forces `navigationData` through `createViewModelParameters`, so `arguments` must be set
     * before the view model is touched.
     */
    private val navigationDataLazy = lazy { createNavigationData(this) }
    private val viewModelLazy = lazy { createViewModel(this) }

    private val navigationData: BettingFuturesNavigationData by navigationDataLazy
    internal val viewModel: BettingFuturesViewModel by viewModelLazy

    /**
     * Built as a field initializer, so it exists before any dialog can be launched. It decodes the
     * dialog's result with the `DialogResult` serializer and passes it to
     * `handleAdvancedBettingDialogResult`.
     */
    private val resultHelper = BaseComposeDialogActivity.ResultHelper(
        fragment = this,
        serializer = BettingWidgetConfirmationDialogListener.DialogResult.serializer(),
        resultCallback = ::handleAdvancedBettingDialogResult
    )

    /**
     * Only a `Continue` result does anything; every other result is dropped. Selections are
     * cleared before leaving so the view model's state is reset first.
     */
    private fun handleAdvancedBettingDialogResult(dialogResult: BettingWidgetConfirmationDialogListener.DialogResult) {
        if (dialogResult is BettingWidgetConfirmationDialogListener.DialogResult.Continue) {
            if (dialogResult.clearSelections) {
                viewModel.clearBettingSelection()
            }
            navigateToUniversalLink(dialogResult.continueUrl, dialogResult.continuePackageName)
        }
    }

    /**
     * The navigation data crosses to the dialog activity as a JSON string made with the navigation
     * parser. Launching through `resultHelper` routes the dialog's answer back to
     * `handleAdvancedBettingDialogResult`.
     */
    override fun navigateToBettingConfirmationDialog(navigationData: BettingConfirmationDialogNavigationData) {
        val intent = BettingDialogActivity.intent(
            requireActivity(),
            JsonParserFactory.navigation.encodeToString(BettingConfirmationDialogNavigationData.serializer(), navigationData)
        )
        resultHelper.launch(intent)
    }

    override fun navigateToSportsTemplate(sportIdentifier: SportIdentifier) {
        // Passes the view model's current analytics context, so reading it here also creates the
        // view model if it was not yet created.
        NavigationUtils.navigateToSportTemplate(
            requireActivity(),
            viewModel.currentAnalyticsContext,
            sportIdentifier
        )
    }

    override fun navigateToUniversalLink(universalLink: String, packageName: String?) {
        val activity = requireActivity()
        NavigationUtils.navigateToUniversalLink(activity, universalLink, packageName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // May yield null, in which case the content gets no tab bar scroll behaviour.
            val navbarManager = setupTabNavigationManager()
            // Disposes the composition when the view tree's lifecycle is destroyed, so the content
            // follows the fragment's view rather than window detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { ComposeFuturesContent(navbarManager, this@FuturesFragment) }
        }
    }

    companion object {
        /**
         * The identifier goes into the bundle as-is and may be null. Sections and both
         * configurations are stored as JSON text and decoded again in `createNavigationData`.
         */
        fun createInstance(page: FuturesPage, sportIdentifier: SportIdentifier?): FuturesFragment {
            return FuturesFragment().apply {
                arguments = bundleOf(
                    "BUNDLE_KEY_SPORT_IDENTIFIER" to sportIdentifier,
                    "BUNDLE_KEY_SPORT_SECTIONS" to Json.encodeToString(
                        ListSerializer(FuturesPage.Section.serializer()),
                        page.sections
                    ),
                    "BUNDLE_KEY_SELECTION_ENABLED" to page.selectionEnabled,
                    "BUNDLE_KEY_DIALOG_DISMISS_ENABLED" to page.dialogDismissEnabled,
                    "BUNDLE_KEY_FANDUEL_LINKS_CONFIGURATION" to Json.encodeToString(
                        FanDuelLinksConfiguration.serializer(),
                        page.fanDuelLinksConfiguration
                    ),
                    "BUNDLE_KEY_SPONSOR_DIALOG" to Json.encodeToString(
                        BettingConfirmationDialogConfiguration.serializer(),
                        page.sponsorDialog
                    )
                )
            }
        }

        private fun createNavigationData(fragment: FuturesFragment): BettingFuturesNavigationData {
            // Parse argument bundle
            val sportIdentifier = fragment.arguments?.getSerializable("BUNDLE_KEY_SPORT_IDENTIFIER") as? SportIdentifier
            // A null or unknown identifier can give a null league. In that case both values below
            // fall back through `orEmpty`.
            val league: TeamEntity.League? = fragment.serviceLocator.configurationUseCase.getLeague(sportIdentifier)
            val sportType: Sport = league?.sportType.orEmpty()
            val leagueDatacrunchId: String = league?.datacrunchId.orEmpty()

            // Missing arguments or a missing key both give an empty list. Malformed JSON throws
            // from `decodeFromString` instead.
            val sectionList = fragment.arguments?.let { args ->
                val arrayListString = args.getString("BUNDLE_KEY_SPORT_SECTIONS")
                arrayListString?.let {
                    Json.decodeFromString(ListSerializer(FuturesPage.Section.serializer()), it)
                }
            } ?: emptyList()
            // `getBoolean` already returns false for a missing key. The elvis fallback only covers
            // a null bundle.
            val selectionEnabled: Boolean = fragment.arguments?.getBoolean("BUNDLE_KEY_SELECTION_ENABLED") ?: false
            val dialogDismissEnabled: Boolean = fragment.arguments?.getBoolean("BUNDLE_KEY_DIALOG_DISMISS_ENABLED") ?: false
            // Stays null when the key is absent, with no default configuration substituted.
            val fanDuelLinksConfiguration =
                fragment.arguments?.getString("BUNDLE_KEY_FANDUEL_LINKS_CONFIGURATION")?.let { Json.decodeFromString(FanDuelLinksConfiguration.serializer(), it) }
            val sponsorDialog =
                fragment.arguments?.getString("BUNDLE_KEY_SPONSOR_DIALOG")?.let { Json.decodeFromString(BettingConfirmationDialogConfiguration.serializer().nullable, it) }

            return BettingFuturesNavigationData(
                sportType = sportType,
                leagueDatacrunchId = leagueDatacrunchId,
                sections = sectionList,
                selectionEnabled = selectionEnabled,
                dialogDismissEnabled = dialogDismissEnabled,
                fanDuelLinksConfiguration = fanDuelLinksConfiguration,
                sponsorDialog = sponsorDialog
            )
        }

        private fun createViewModel(fragment: FuturesFragment): BettingFuturesViewModel {
            // No qualifier is given. The parameter lambda runs at resolution, which is when
            // `navigationData` is first built.
            val viewModel: BettingFuturesViewModel = fragment.getKoinScope().get(null) { createViewModelParameters(fragment) }
            return viewModel
        }

        private fun createViewModelParameters(fragment: FuturesFragment): ParametersHolder {
            return BettingFuturesViewModel.parameters(fragment.navigationData, fragment.parentAnalyticsContext)
        }
    }
}

/**
 * Attaches an interop nested-scroll connection so Compose scrolling can reach view-based parents,
 * then hands the configured view model to `FuturesView`.
 */
@Composable
private fun ComposeFuturesContent(navBarManager: TabNavigationBarManager?, fragment: FuturesFragment) {
    val nestedInteropConnection = rememberNestedScrollInteropConnection()
    val modifier = Modifier.nestedScroll(nestedInteropConnection)
    // With a manager, the interop connection is chained with the tab bar's connection, built from
    // the current screen density. Without a manager this stays null and only the interop modifier
    // is used.
    val tabMods = navBarManager?.let { modifier.nestedScroll(it.getNestedScrollConnection(LocalDensity.current.density)) }
    // The fragment is set as delegate on every recomposition, before `configureViewModel`, so
    // navigation requests from the view model reach this fragment.
    val viewModel = fragment.viewModel.apply {
        navigationDelegate = fragment
    }.configureViewModel<BettingFuturesViewModel>(fragment.requireContext())
    FuturesView(
        viewModel = viewModel,
        isModal = fragment.isModal,
        modifier = tabMods ?: modifier,
    )
}
