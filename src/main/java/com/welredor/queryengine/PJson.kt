/*
 * Shared Json configuration that skips object keys no class declares.
 */
package com.welredor.queryengine

import kotlinx.serialization.json.Json

object PJson {
    val json: Json = Json {
        ignoreUnknownKeys = true
    }
}
