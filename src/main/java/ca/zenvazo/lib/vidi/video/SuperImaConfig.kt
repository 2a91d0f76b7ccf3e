/*
 * Serializable value holding the platform names and axis content used in ad-unit paths.
 */
package ca.zenvazo.lib.vidi.video

import java.io.Serializable

data class SuperImaConfig(
        val platform: String,
        val platformType: String,
        val axisContent: ImaAxisContent
) : Serializable
