package ca.talveno.mobile.android.details

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import ca.talveno.mobile.android.main.fragment.TabbingSectionFragment
import com.evtara.media.sdk.model.configuration.navigation.page.Page
import com.evtara.media.sdk.model.configuration.sports.SportIdentifier
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.model.nextgensports.EventStatus
import com.evtara.media.sdk.viewmodel.common.FloatingBarProvider
import com.evtara.media.sdk.viewmodel.common.TabNavigationViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Base of the league, team, player, event and season detail pages. The pages are shown one at a
 * time in the page container, and the details view model's floating tab bar switches between them
 * (these pages have no content tab layout).
 */
abstract class BaseTeamDetailsFragment : TabbingSectionFragment() {

    abstract val detailsViewModel: FloatingBarProvider

    /**
     * The details view model's tab bar. Child pages hide and show it while they scroll (see
     * parentDetailsFloatingBarViewModel).
     */
    val floatingBarViewModel: TabNavigationViewModel
        get() = detailsViewModel.floatingBarViewModel

    private var selectedTabJob: Job? = null

    /**
     * The sport and league of the identified entity. Without a known league the tabbing section's
     * context is kept.
     */
    override val analyticsContext: AnalyticsContext?
        get() = serviceLocator.configurationUseCase.getLeague(sportIdentifier)?.let { league ->
            AnalyticsContext.SectionContext.SportsSectionContext(
                parentContext = parentAnalyticsContext,
                sportsName = league.sportType.customKey,
                leagueName = league.analyticsInfo?.tag ?: league.fullName
            )
        } ?: super.analyticsContext

    /**
     * Shows the page selected when the pages arrived: the target page title of the arguments, else
     * the page shown before, else the default page.
     */
    protected fun setInitialPage() {
        currentPageTitle()?.let { navigateToPageOfTitle(it) }
    }

    /**
     * Shows the floating tab bar. The view model selects a tab itself too (a deep-linked page, the
     * default page of an event's status): [onTabSelected] gets each newly selected tab with its
     * page title, while taps reach the view model controller's own callback.
     */
    protected fun setupTabNavigation(onTabSelected: (index: Int, title: String) -> Unit) {
        val model = floatingBarViewModel
        setupFloatingBarNavigation(model)

        // Called again on each new page list, so only the last collector runs.
        selectedTabJob?.cancel()
        selectedTabJob = viewLifecycleOwner.lifecycleScope.launch {
            model.tabNavigationContent
                .map { it.selectedTabId?.toIntOrNull() }
                .distinctUntilChanged()
                .collect { index ->
                    val title = index?.let { currentPages?.getOrNull(it)?.title } ?: return@collect
                    onTabSelected(index, title)
                }
        }
    }

    override fun onDestroyView() {
        selectedTabJob = null
        super.onDestroyView()
    }

    companion object {
        /**
         * The tabbing section's arguments for a details page of [sportIdentifier]. The page's
         * own navigation data is added by each details page.
         */
        fun getArgs(
            parentAnalyticsContext: AnalyticsContext?,
            pages: List<Page>,
            sportIdentifier: SportIdentifier,
            targetPageTitle: String? = null,
            targetSubPageTitle: String? = null,
            title: String? = null,
            logo: String? = null,
            eventId: String? = null,
            defaultPageForStatus: Map<EventStatus, String>? = null
        ): Bundle = Bundle().apply(
            TabbingSectionFragment.args(
                parentAnalyticsContext = parentAnalyticsContext,
                pages = pages,
                targetPageTitle = targetPageTitle,
                targetSubPageTitle = targetSubPageTitle,
                title = title,
                logo = logo,
                eventId = eventId,
                defaultPageForStatus = defaultPageForStatus,
                sportIdentifier = sportIdentifier
            )
        )

        /**
         * Index of the page titled [targetPageTitle] (case ignored), else the first page.
         */
        fun initialPageIndex(pages: List<Page>, targetPageTitle: String?): Int =
            pages.indexOfFirst { it.title.equals(targetPageTitle, ignoreCase = true) }.takeIf { it >= 0 } ?: 0
    }
}
