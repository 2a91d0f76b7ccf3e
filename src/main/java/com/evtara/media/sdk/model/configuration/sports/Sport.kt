package com.evtara.media.sdk.model.configuration.sports

import com.evtara.media.sdk.serialization.EnumWithCustomKey

/**
 * The sport of a league, matched without case against the league's sport type in the configuration.
 * The key also fills the sport segment of templated URLs and cache keys.
 */
enum class Sport(override val customKey: String) : EnumWithCustomKey<String> {
    HOCKEY("hockey"),
    BASEBALL("baseball"),
    BASKETBALL("basketball"),
    FOOTBALL("football"),
    SOCCER("soccer"),
    RACING("racing"),
    GOLF("golf"),
    TENNIS("tennis"),
    OLYMPICS("olympics"),
    EMPTY("");

    /** Listings put the away team first and the home team second, except in soccer. */
    fun isHomeTeamSecond(): Boolean = this != SOCCER
}

fun Sport?.orEmpty(): Sport = this ?: Sport.EMPTY
