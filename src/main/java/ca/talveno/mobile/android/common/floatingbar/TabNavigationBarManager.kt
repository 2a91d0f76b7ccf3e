package ca.talveno.mobile.android.common.floatingbar

import android.content.Context

import com.evtara.media.sdk.viewmodel.common.TabNavigationViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Floating-bar manager of a page's tab navigation bar: shows and hides it as the page scrolls.
 */
class TabNavigationBarManager(
    context: Context,
    coroutineScope: CoroutineScope,
    viewModel: TabNavigationViewModel?,
    managerRole: ManagerRole = ManagerRole.PRIMARY,
) : FloatingBarManager<TabNavigationViewModel>(
        context = context,
        coroutineScope = coroutineScope,
        enabled = true,
        viewModel = viewModel,
        managerRole = managerRole,
    )
