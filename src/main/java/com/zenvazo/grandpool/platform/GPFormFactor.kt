/*
 * Two device form factors the code tells apart: tablet and phone.
 */
package com.zenvazo.grandpool.platform

enum class GPFormFactor {
    TABLET,
    PHONE,
}
