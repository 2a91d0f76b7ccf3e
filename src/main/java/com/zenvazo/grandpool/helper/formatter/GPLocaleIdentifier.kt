package com.zenvazo.grandpool.helper.formatter

/**
 * The locales GrandPool formats dates and text for.
 */
enum class GPLocaleIdentifier {
    EN_CA,
    FR_CA,
}
