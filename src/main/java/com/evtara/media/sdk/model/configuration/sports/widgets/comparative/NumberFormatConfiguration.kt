package com.evtara.media.sdk.model.configuration.sports.widgets.comparative

import kotlinx.serialization.Serializable

/**
 * How a compared stat's number is shown: multiplied (e.g. by 100 for a percentage) and rounded to
 * a number of decimals; 0 decimals shows an integer.
 */
@Serializable
data class NumberFormatConfiguration(
    val multiplier: Int? = null,
    val numberOfDecimals: Int? = null,
) : java.io.Serializable
