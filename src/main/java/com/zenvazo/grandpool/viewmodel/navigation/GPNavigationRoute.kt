/*
 * Defines the closed set of screens and dialogs the app can navigate to, as serializable route
 * objects for the declarative navigation layer. Each route fixes its `name` to one constant from
 * GPRootNavigationRouteName, and some routes also carry the data that screen needs, such as dialog
 * content, a reward type, draft data or trade data. Callers choose a subclass and pass an instance
 * to whatever handles VMDNavigationRoute.
 */
package com.zenvazo.grandpool.viewmodel.navigation

import com.zenvazo.grandpool.deeplink.GPDeepLink
import com.zenvazo.grandpool.viewmodel.dialog.GPDialogData
import com.zenvazo.grandpool.viewmodel.draft.GPDraftNavigationData
import com.zenvazo.grandpool.viewmodel.moresection.rewards.GPRewardType
import com.zenvazo.grandpool.viewmodel.rostertrade.GPRosterTradeData
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationRoute
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
sealed class GPNavigationRoute : VMDNavigationRoute {

    /**
     * As a data class, two Dialog routes with equal dialogData compare equal.
     */
    @Serializable
    @Instrumented
    data class Dialog(
        val dialogData: GPDialogData
    ) : GPNavigationRoute() {
        override val name = GPRootNavigationRouteName.DIALOG.value
    }

    /**
     * Routes declared as plain classes use identity equality, so two separately created instances
     * are never equal.
     */
    @Serializable
    @Instrumented
    class MoreSection : GPNavigationRoute() {
        override val name = GPRootNavigationRouteName.MORE_SECTION.value
    }

    @Serializable
    @Instrumented
    class RulesInfoSection : GPNavigationRoute() {
        override val name = GPRootNavigationRouteName.RULES_INFO.value
    }

    @Serializable
    @Instrumented
    class Root : GPNavigationRoute() {
        override val name = GPRootNavigationRouteName.ROOT.value
    }

    @Serializable
    @Instrumented
    class SplashScreen : GPNavigationRoute() {
        override val name = GPRootNavigationRouteName.SPLASH_SCREEN.value
    }

    @Serializable
    @Instrumented
    class WelcomeScreen : GPNavigationRoute() {
        override val name = GPRootNavigationRouteName.WELCOME_SCREEN.value
    }

    @Serializable
    @Instrumented
    class ManageNotificationPreferences : GPNavigationRoute() {
        override val name = GPRootNavigationRouteName.MANAGE_NOTIFICATION_PREFERENCES.value
    }

    @Serializable
    @Instrumented
    class CreatePooler : GPNavigationRoute() {
        override val name = GPRootNavigationRouteName.CREATE_POOLER.value
    }

    /**
     * deepLink defaults to null, so the pool hub can be opened without any deep-link context.
     */
    @Serializable
    @Instrumented
    class PoolHub(val deepLink: GPDeepLink.PoolHub? = null) : GPNavigationRoute() {
        override val name = GPRootNavigationRouteName.POOL_HUB.value
    }

    @Serializable
    @Instrumented
    data class Rewards(val rewardType: GPRewardType) : GPNavigationRoute() {
        override val name = GPRootNavigationRouteName.REWARDS.value
    }

    @Serializable
    @Instrumented
    class DraftMethod : GPNavigationRoute() {
        override val name = GPRootNavigationRouteName.DRAFT_METHOD.value

    }

    @Serializable
    @Instrumented
    data class Draft(val data: GPDraftNavigationData) : GPNavigationRoute() {
        override val name = GPRootNavigationRouteName.DRAFT.value
    }

    /**
     * DraftSummary takes the same payload type as Draft, but as a plain class it does not compare
     * equal on equal data.
     */
    @Serializable
    @Instrumented
    class DraftSummary(val data: GPDraftNavigationData) : GPNavigationRoute() {
        override val name = GPRootNavigationRouteName.DRAFT_SUMMARY.value
    }

    @Serializable
    @Instrumented
    data class RosterTrade(val rosterTradeData: GPRosterTradeData): GPNavigationRoute() {
        override val name = GPRootNavigationRouteName.ROSTER_TRADE.value
    }
}
