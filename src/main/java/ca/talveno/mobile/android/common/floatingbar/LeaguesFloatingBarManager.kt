/*
 * Configures the generic floating bar manager for the league bar, turning it on only for pages
 * that ask for it.
 */
package ca.talveno.mobile.android.common.floatingbar

import ca.talveno.mobile.android.common.activity.BaseActivity
import ca.talveno.mobile.android.main.activity.MainActivity

import com.evtara.media.sdk.model.configuration.navigation.page.Page
import com.evtara.media.sdk.viewmodel.floatingbar.LeagueFloatingBarViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * The view model is only supplied when the activity is a MainActivity; otherwise null is passed. A
 * null page also leaves the bar disabled.
 */
class LeaguesFloatingBarManager(
    activity: BaseActivity,
    coroutineScope: CoroutineScope,
    page: Page?,
) : FloatingBarManager<LeagueFloatingBarViewModel>(
        context = activity,
        coroutineScope = coroutineScope,
        enabled = page?.showFloatingLeagueBar == true,
        viewModel = (activity as? MainActivity)?.leagueFloatingBarViewModel,
    )
