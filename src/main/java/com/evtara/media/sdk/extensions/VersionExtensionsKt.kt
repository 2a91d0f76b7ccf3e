/*
 * Compares dot-separated version strings numerically part by part, so "1.10" is newer than "1.9".
 * A missing part counts as 0, so "2" equals "2.0". Each public check compares the result of
 * compareVersions with -1, 0 or 1.
 */
@file:JvmName("VersionExtensionsKt")

package com.evtara.media.sdk.extensions

// Compares dot-separated versions part by part; missing parts count as 0. Returns -1, 0 or 1.
private fun compareVersions(leftVersion: String, rightVersion: String): Int {
    val partsA = leftVersion.split(".").toTypedArray()
    val partsB = rightVersion.split(".").toTypedArray()
    val length = maxOf(partsA.size, partsB.size)

    for (i in 0 until length) {
        val leftPart = if (i < partsA.size) parseVersionPart(partsA[i]) else 0
        val rightPart = if (i < partsB.size) parseVersionPart(partsB[i]) else 0

        if (leftPart < rightPart) return -1
        if (leftPart > rightPart) return 1
    }

    return 0
}

/**
 * Drops every character except digits and dots before parsing: "3-beta" reads as 3, and a part
 * with no digits, such as "rc", reads as 0.
 */
private fun parseVersionPart(version: String): Int = version
    .replace(Regex("[^\\d.]"), "")
    .toIntOrNull()
    ?: 0

public fun String.isVersionEqualTo(version: String): Boolean = compareVersions(this, version) == 0

public fun String.isVersionNewerThan(version: String): Boolean = compareVersions(this, version) == 1

public fun String.isVersionOlderThan(version: String): Boolean = compareVersions(this, version) == -1
