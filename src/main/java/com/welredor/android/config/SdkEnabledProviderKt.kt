/*
 * Turns a glob into a Regex: "*" matches any run of characters and "?" matches one character. Dots
 * are escaped first, before "*" adds its own dots.
 */
@file:JvmName("SdkEnabledProviderKt")

package com.welredor.android.config

internal fun String.globToRegex() =
    replace(".", "\\.")
        .replace("*", ".*")
        .replace("?", ".")
        .toRegex()
