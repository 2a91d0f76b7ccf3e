/*
 * Holds the API base URL; its default lets the class be built without arguments.
 */
package com.evtara.media.articles.configuration

data class AcArcxpApiConfiguration(
    val baseUrl: String = ""
)
