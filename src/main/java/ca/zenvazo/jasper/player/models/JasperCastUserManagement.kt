package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import kotlinx.serialization.Serializable

/**
 * The signed-in user as the cast receiver needs it to fetch the stream: the tokens and the
 * identifiers of the device, client, account and profile, with the user's subscriptions.
 */
@JasperInternalAPI
@Serializable
data class JasperCastUserManagement(
    val accessToken: String?,
    val refreshToken: String? = null,
    val deviceID: String? = null,
    val clientID: String? = null,
    val accountID: String? = null,
    val profileID: String? = null,
    val subscriptions: String? = null,
)
