/*
 * Collects the fixed analytics strings in one object: screen name constants, most paired with a
 * French title constant, plus search content types and a section label. Names are lowercase
 * English, except BACK_TO_RDS_NAME. GPAnalyticsTracker uses SECTION_LEVEL_1 as its default screen
 * section.
 */
package com.zenvazo.grandpool.analytics

object GPAnalyticsConstants {
    // Screen names
    const val WELCOME_SCREEN_NAME = "welcome page grand pool"
    const val WELCOME_SCREEN_TITLE = "page de bienvenue grand pool"

    const val POOLER_PROFILE_SCREEN_NAME = "user page"
    const val POOLER_PROFILE_TITLE = "page de participant"

    const val CREATE_POOLER_SCREEN_NAME = "complete your profile"
    const val CREATE_POOLER_SCREEN_TITLE = "completer votre profil"

    const val POOL_HUB_HOME_SCREEN_NAME = "grand pool home"
    const val POOL_HUB_HOME_TITLE = "accueil grand pool"
    /**
     * Has no title constant, unlike the home screen above; STANDINGS_SCREEN_NAME further down is a
     * separate value, "rankings".
     */
    const val POOL_HUB_STANDINGS_SCREEN_NAME = "standings"

    /**
     * Holds French text, unlike the other _NAME constants, and has no title pair.
     */
    const val BACK_TO_RDS_NAME = "retour a RDS"

    const val TRADE_SCREEN_NAME = "trade"
    const val TRADE_TITLE = "echanges"

    const val GROUP_SCREEN_NAME = "group page"
    const val GROUP_TITLE = "page de groupe"
    const val GROUP_CREATION_SCREEN_NAME = "group creation"
    const val GROUP_CREATION_TITLE = "création de groupe"

    const val DRAFT_METHOD_SCREEN_NAME = "draft mode choice"
    const val DRAFT_METHOD_TITLE = "choix du mode de repechage"
    /**
     * This and each other draft pick name and title keep a trailing space inside the string, so
     * exact matches against these values must include it.
     */
    const val EXPERT_DRAFT_PICK_SCREEN_NAME = "expert draft pick "
    const val EXPERT_DRAFT_PICK_TITLE = "repechage avec expert choix "
    const val EXPERT_DRAFT_SUMMARY_SCREEN_NAME = "expert draft summary"
    const val EXPERT_DRAFT_SUMMARY_TITLE = "resume du repechage avec expert"
    const val POPULAR_DRAFT_PICK_SCREEN_NAME = "popular draft pick "
    const val POPULAR_DRAFT_PICK_TITLE = "repechage populaire choix "
    const val POPULAR_DRAFT_SUMMARY_SCREEN_NAME = "popular draft summary"
    const val POPULAR_DRAFT_SUMMARY_TITLE = "resume du repechage populaire"
    const val MANUAL_DRAFT_PICK_SCREEN_NAME = "manual draft pick "
    const val MANUAL_DRAFT_PICK_TITLE = "repechage manuel choix "
    const val MANUAL_DRAFT_SUMMARY_SCREEN_NAME = "manual draft summary"
    const val MANUAL_DRAFT_SUMMARY_TITLE = "resume du repechage manuel"
    const val RANDOM_DRAFT_PICK_SCREEN_NAME = "random draft pick "
    const val RANDOM_DRAFT_PICK_TITLE = "repechage aleatoire choix "
    const val RANDOM_DRAFT_SUMMARY_SCREEN_NAME = "random draft summary"
    const val RANDOM_DRAFT_SUMMARY_TITLE = "resume du repechage aleatoire"

    const val MORE_SECTION_SCREEN_NAME = "more section"
    const val MORE_SECTION_TITLE = "section plus"
    /**
     * Prizes and promotions have names only; the rules and notification entries below pair with
     * titles.
     */
    const val MORE_SECTION_PRIZES_SCREEN_NAME = "prizes"
    const val MORE_SECTION_PROMOTIONS_SCREEN_NAME = "promotions"
    const val MORE_SECTION_RULES_INFO_SCREEN_NAME = "information and rules"
    const val MORE_SECTION_RULES_INFO_TITLE = "informations et reglements"
    const val MORE_SECTION_NOTIFICATION_SCREEN_NAME = "notifications settings"
    const val MORE_SECTION_NOTIFICATION_TITLE = "gestion des notifications"

    const val STANDINGS_SCREEN_NAME = "rankings"
    const val STANDINGS_TITLE = "classement"

    // Search Bar related
    const val POOLER_SEARCH_CONTENT = "user"
    const val GROUP_SEARCH_CONTENT = "group"


    //Section Level
    const val SECTION_LEVEL_1 = "grand pool"

}
