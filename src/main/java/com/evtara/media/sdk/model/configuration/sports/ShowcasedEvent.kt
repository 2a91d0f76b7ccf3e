/*
 * Holds configuration for one showcased event; kotlinx.serialization and Java serialization can
 * both handle it, and its visibleDate and hiddenDate override the DateDependentVisibility
 * properties.
 */
package com.evtara.media.sdk.model.configuration.sports

import com.evtara.media.sdk.model.configuration.navigation.DateDependentVisibility
import com.evtara.media.sdk.model.configuration.navigation.page.Page
import kotlinx.serialization.Serializable

/**
 * Input may omit league, visibleDate, hiddenDate, link and pages, which default to null or an
 * empty list; id, name, dates and style must be present.
 */
@Serializable
data class ShowcasedEvent(
    val id: String,
    val name: String,
    val league: String? = null,
    val dates: String,
    val style: ShowcasedEventStyle,
    override val visibleDate: String? = null,
    override val hiddenDate: String? = null,
    val link: String? = null,
    val pages: List<Page> = emptyList()
) : DateDependentVisibility, java.io.Serializable
