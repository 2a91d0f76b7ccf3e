/*
 * Three screen densities, each paired with its lowercase string key.
 */
package com.zenvazo.grandpool.platform

enum class GPScreenDensity(val key: String) {
    XHDPI("xhdpi"),
    HDPI("hdpi"),
    MDPI("mdpi"),
}
