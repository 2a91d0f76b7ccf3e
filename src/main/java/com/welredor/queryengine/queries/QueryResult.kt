/*
 * Serializable holder for a single boolean query outcome, using kotlinx.serialization.
 */
package com.welredor.queryengine.queries

import kotlinx.serialization.Serializable

@Serializable
public data class QueryResult(
    val result: Boolean,
)
