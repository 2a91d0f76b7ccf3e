/*
 * Two states an application can be in: foreground or background.
 */
package com.zenvazo.grandpool.platform

enum class GPApplicationState {
    FOREGROUND,
    BACKGROUND,
}
