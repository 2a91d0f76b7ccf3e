/*
 * Serializable pair of identity and authorization values carried in the cast configuration.
 */
package ca.zenvazo.lib.vidi.player.cast

import java.io.Serializable

data class CastAis(val aisIdentity: String, val aisAuthz: String) : Serializable
