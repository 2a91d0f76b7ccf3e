/*
 * Builds a Koin module that hands each screen's view model type to viewModelWrapper along with a
 * function that rebuilds that view model's creation parameters. Each of these functions takes the
 * caller's ParametersHolder and a CoroutineScope. It returns a new holder: the caller's leading
 * one or two values, in their original order, with the scope appended last. The functions keep no
 * state, so they can be called in any order and as often as needed.
 */
package com.zenvazo.grandpool.di

import com.zenvazo.grandpool.viewmodel.createpooler.GPCreatePoolerViewModel
import com.zenvazo.grandpool.viewmodel.dialog.GPDialogViewModel
import com.zenvazo.grandpool.viewmodel.draft.GPDraftSummaryViewModel
import com.zenvazo.grandpool.viewmodel.draft.GPDraftViewModel
import com.zenvazo.grandpool.viewmodel.draftmethod.GPDraftMethodViewModel
import com.zenvazo.grandpool.viewmodel.group.GPGroupViewModel
import com.zenvazo.grandpool.viewmodel.groups.GPCreateGroupViewModel
import com.zenvazo.grandpool.viewmodel.moresection.GPMoreSectionViewModel
import com.zenvazo.grandpool.viewmodel.moresection.notifications.GPManageNotificationPreferencesViewModel
import com.zenvazo.grandpool.viewmodel.moresection.rewards.GPRewardsViewModel
import com.zenvazo.grandpool.viewmodel.moresection.rulesInfo.GPRulesInfoViewModel
import com.zenvazo.grandpool.viewmodel.poolerprofile.GPPoolerProfileViewModel
import com.zenvazo.grandpool.viewmodel.poolhub.GPPoolHubViewModel
import com.zenvazo.grandpool.viewmodel.rostertrade.GPRosterTradeViewModel
import com.zenvazo.grandpool.viewmodel.splashscreen.GPSplashScreenViewModel
import com.zenvazo.grandpool.viewmodel.welcomescreen.GPWelcomeScreenViewModel
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

// Each view model is registered as a VMDViewModelWrapper factory, qualified by the view model's own type.
fun platformModule() = module {
    // Splash screen, draft method, welcome screen, create pooler, create group, more section,
    // rules info and notification preferences forward one caller value. The other eight forward
    // two. A new screen needs a params function whose arity matches what its view model reads.
    viewModelWrapper<GPSplashScreenViewModel>(::splashScreenParams)
    viewModelWrapper<GPPoolHubViewModel>(::poolHubParams)
    viewModelWrapper<GPDraftMethodViewModel>(::draftMethodParams)
    viewModelWrapper<GPDraftViewModel>(::draftParams)
    viewModelWrapper<GPDraftSummaryViewModel>(::draftSummaryParams)
    viewModelWrapper<GPWelcomeScreenViewModel>(::welcomeScreenParams)
    viewModelWrapper<GPCreatePoolerViewModel>(::createPoolerParams)
    viewModelWrapper<GPDialogViewModel>(::dialogParams)
    viewModelWrapper<GPGroupViewModel>(::groupParams)
    viewModelWrapper<GPCreateGroupViewModel>(::createGroupParams)
    viewModelWrapper<GPMoreSectionViewModel>(::moreSectionParams)
    viewModelWrapper<GPRewardsViewModel>(::rewardsParams)
    viewModelWrapper<GPRosterTradeViewModel>(::rosterTradeParams)
    viewModelWrapper<GPRulesInfoViewModel>(::rulesInfoParams)
    viewModelWrapper<GPPoolerProfileViewModel>(::poolerProfileParams)
    viewModelWrapper<GPManageNotificationPreferencesViewModel>(::notificationPreferencesParams)
}

/**
 * Keeps only index 0 of the caller's values and appends the scope, so a caller's (a) becomes (a,
 * scope). A holder with no values fails at get(0) instead of yielding a shorter list.
 */
private fun splashScreenParams(parametersHolder: ParametersHolder, coroutineScope: CoroutineScope): ParametersHolder =
    parametersOf(
        parametersHolder.get(0),
        coroutineScope
    )

/**
 * Reads indices 0 and 1 and then appends the scope, so a caller's (a, b) becomes (a, b, scope).
 * The scope always sits at index 2. A caller that passes only one value fails at get(1).
 */
private fun poolHubParams(parametersHolder: ParametersHolder, coroutineScope: CoroutineScope): ParametersHolder =
    parametersOf(
        parametersHolder.get(0),
        parametersHolder.get(1),
        coroutineScope
    )

private fun draftMethodParams(parametersHolder: ParametersHolder, coroutineScope: CoroutineScope): ParametersHolder =
    parametersOf(
        parametersHolder.get(0),
        coroutineScope
    )

private fun draftParams(parametersHolder: ParametersHolder, coroutineScope: CoroutineScope): ParametersHolder =
    parametersOf(
        parametersHolder.get(0),
        parametersHolder.get(1),
        coroutineScope
    )

private fun draftSummaryParams(parametersHolder: ParametersHolder, coroutineScope: CoroutineScope): ParametersHolder =
    parametersOf(
        parametersHolder.get(0),
        parametersHolder.get(1),
        coroutineScope
    )

private fun welcomeScreenParams(parametersHolder: ParametersHolder, coroutineScope: CoroutineScope): ParametersHolder =
    parametersOf(
        parametersHolder.get(0),
        coroutineScope
    )

private fun createPoolerParams(parametersHolder: ParametersHolder, coroutineScope: CoroutineScope): ParametersHolder =
    parametersOf(
        parametersHolder.get(0),
        coroutineScope
    )

/**
 * Uses the same two-value shape as poolHubParams. parametersOf keeps argument order, so swapping
 * the two get calls would swap the values the dialog view model receives.
 */
private fun dialogParams(parametersHolder: ParametersHolder, coroutineScope: CoroutineScope): ParametersHolder =
    parametersOf(
        parametersHolder.get(0),
        parametersHolder.get(1),
        coroutineScope
    )

private fun groupParams(parametersHolder: ParametersHolder, coroutineScope: CoroutineScope): ParametersHolder =
    parametersOf(
        parametersHolder.get(0),
        parametersHolder.get(1),
        coroutineScope
    )

private fun createGroupParams(parametersHolder: ParametersHolder, coroutineScope: CoroutineScope): ParametersHolder =
    parametersOf(
        parametersHolder.get(0),
        coroutineScope
    )

/**
 * Any values the caller passes beyond index 0 are dropped here. For example, a caller's (a, b)
 * still becomes (a, scope).
 */
private fun moreSectionParams(parametersHolder: ParametersHolder, coroutineScope: CoroutineScope): ParametersHolder =
    parametersOf(
        parametersHolder.get(0),
        coroutineScope
    )

private fun rewardsParams(parametersHolder: ParametersHolder, coroutineScope: CoroutineScope): ParametersHolder =
    parametersOf(
        parametersHolder.get(0),
        parametersHolder.get(1),
        coroutineScope
    )

private fun rosterTradeParams(parametersHolder: ParametersHolder, coroutineScope: CoroutineScope): ParametersHolder =
    parametersOf(
        parametersHolder.get(0),
        parametersHolder.get(1),
        coroutineScope
    )

private fun rulesInfoParams(parametersHolder: ParametersHolder, coroutineScope: CoroutineScope): ParametersHolder =
    parametersOf(
        parametersHolder.get(0),
        coroutineScope
    )

/**
 * Reads two values, so the caller must supply at least indices 0 and 1. The new holder always
 * holds exactly three entries, with the scope last.
 */
private fun poolerProfileParams(parametersHolder: ParametersHolder, coroutineScope: CoroutineScope): ParametersHolder =
    parametersOf(
        parametersHolder.get(0),
        parametersHolder.get(1),
        coroutineScope
    )

/**
 * Uses the single-value shape like splashScreenParams. The scope is passed through unchanged;
 * nothing here creates, copies or cancels it.
 */
private fun notificationPreferencesParams(parametersHolder: ParametersHolder, coroutineScope: CoroutineScope): ParametersHolder =
    parametersOf(
        parametersHolder.get(0),
        coroutineScope
    )
