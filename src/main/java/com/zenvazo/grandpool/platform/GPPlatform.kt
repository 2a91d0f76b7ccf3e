/*
 * Two platforms the code tells apart: Android and iOS.
 */
package com.zenvazo.grandpool.platform

enum class GPPlatform {
    ANDROID,
    IOS
}
