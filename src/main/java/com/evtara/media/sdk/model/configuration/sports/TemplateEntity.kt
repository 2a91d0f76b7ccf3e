/*
 * Holds a template's id, its pages, and optional default pages chosen per status.
 */
package com.evtara.media.sdk.model.configuration.sports

import com.evtara.media.sdk.model.configuration.navigation.page.Page
import kotlinx.serialization.Serializable

/**
 * defaultPageForStatus is nullable; when absent from input it becomes an empty list.
 */
@Serializable
data class TemplateEntity(
    val id: String,
    val defaultPageForStatus: List<DefaultPageForStatus>? = emptyList(),
    val pages: List<Page>
) : java.io.Serializable
