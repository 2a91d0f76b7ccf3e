package com.zenvazo.grandpool.viewmodel.navigation

import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationRouteName

/**
 * The names of the root routes. ROOT is upper case; the others mirror their route class names.
 * [isExternal]: the route leaves GrandPool for the host app. Every route named here is one of
 * GrandPool's own screens (the root controller builds each of them), so none is external.
 */
enum class GPRootNavigationRouteName(override val value: String, val isExternal: Boolean = false) : VMDNavigationRouteName {
    ROOT("ROOT"),
    DIALOG("Dialog"),
    MORE_SECTION("MoreSection"),
    RULES_INFO("RulesInfoSection"),
    SPLASH_SCREEN("SplashScreen"),
    WELCOME_SCREEN("WelcomeScreen"),
    MANAGE_NOTIFICATION_PREFERENCES("ManageNotificationPreferences"),
    CREATE_POOLER("CreatePooler"),
    POOL_HUB("PoolHub"),
    REWARDS("Rewards"),
    DRAFT_METHOD("DraftMethod"),
    DRAFT("Draft"),
    DRAFT_SUMMARY("DraftSummary"),
    ROSTER_TRADE("RosterTrade"),
}
