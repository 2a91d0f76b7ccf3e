/*
 * Represents navigation configuration as either a Value holding a NavigationMenu or the NotSet
 * object, and adds filters that return a new Value built with data-class copy instead of changing
 * the receiver. filterValidPages removes pages whose type is "Unknown" from every top and bottom
 * section. filterWithinDate passes one date to filterVisibleWithinDate for both section lists.
 */
package com.evtara.media.sdk.model.configuration.navigation

import com.evtara.media.configoverride.annotations.OverrideSerializer
import com.evtara.media.sdk.extensions.filterVisibleWithinDate
import com.evtara.media.sdk.model.configuration.navigation.menu.MenuSection
import com.evtara.media.sdk.model.configuration.navigation.menu.NavigationMenu
import com.evtara.media.sdk.model.configuration.navigation.page.Page
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlin.time.Instant

@Instrumented
sealed class Navigation {
    @Serializable
    @OverrideSerializer(NavigationValueOverrideSerializer::class)
    data class Value(@Required val menu: NavigationMenu = NavigationMenu()) : Navigation(), java.io.Serializable

    object NotSet : Navigation()
}

internal fun Navigation.Value.filterValidPages() =
    copy(
        menu = menu.copy(
            topSections = menu.topSections.filterValidPagesForSection(),
            bottomSections = menu.bottomSections.filterValidPagesForSection()
        )
    )

/**
 * Each section keeps all its other fields, and only its pages list is replaced.
 */
internal fun List<MenuSection>.filterValidPagesForSection() = map { section ->
        section.copy(
            pages = section.pages
                .filterKnownPages()
        )
}

private fun List<Page>.filterKnownPages() = filter(knownPageFilter())

/**
 * Matches the type exactly, so only the string "Unknown" is dropped.
 */
private fun knownPageFilter(): (Page) -> Boolean = {
    it.type != "Unknown"
}

internal fun Navigation.Value.filterWithinDate(date: Instant) =
    copy(
        menu = menu.copy(
            topSections = menu.topSections.filterVisibleWithinDate(date = date),
            bottomSections = menu.bottomSections.filterVisibleWithinDate(date = date)
        )
    )
