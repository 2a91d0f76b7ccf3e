/*
 * Declares the builders that turn an article, event or team identifier into a deep link string.
 */
package com.evtara.media.widgets.usecase

interface NWDeepLinkUseCase {
    fun defaultDeeplink(): String
    fun articleDeeplink(articleId: String): String
    fun eventDeeplink(leagueAbbreviation: String, eventId: String): String
    fun teamDeeplink(teamDatacrunchId: String): String
}
