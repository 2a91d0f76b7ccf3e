package ca.zenvazo.jasper.player.models

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.Serializable

/**
 * A sealed class to represent what the status of the [JasperAuthToken]
 * is at any given time.
 */
public sealed class JasperAuthToken {
    /**
     * Represents that no token has been set.
     */
    @Instrumented
    public data object NotSet : JasperAuthToken()

    /**
     * Represents a token that has been set, with its access and refresh tokens.
     */
    @Serializable
    @Instrumented
    public data class Value(
        override val accessToken: String,
        val refreshToken: String
    ) : JasperAuthToken()

    /**
     * Returns this instance' access token or null if not present.
     */
    public open val accessToken: String? = null
}
