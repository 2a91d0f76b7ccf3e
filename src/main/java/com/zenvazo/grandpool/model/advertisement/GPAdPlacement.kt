/*
 * Enumerates ad placements, each paired with a string value.
 */
package com.zenvazo.grandpool.model.advertisement

enum class GPAdPlacement(val value: String) {
    TOP("top"),
    BOTTOM("bottom"),
    INSERTED("inserted"),
    DIVIDER_0("divider0"),
    DIVIDER_1("divider1")
}
