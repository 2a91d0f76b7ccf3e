/*
 * Three named list variants, standard, rotator and dark, with no data attached.
 */
package com.evtara.media.arcxp.data.model

enum class ArcxpStandardListType {
    STANDARD,
    ROTATOR,
    DARK,
}
