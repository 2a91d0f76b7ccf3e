package com.evtara.media.sdk.factories

/**
 * Only "isBooleanTrue" and "isBooleanFalse" map to a value. Anything else, including "true", gives
 * null.
 */
private fun String.toBooleanOrNull(): Boolean? {
    return when (this) {
        "isBooleanTrue" -> true
        "isBooleanFalse" -> false
        else -> null
    }
}
