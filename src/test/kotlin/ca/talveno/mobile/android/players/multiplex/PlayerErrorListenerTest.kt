package ca.talveno.mobile.android.players.multiplex

import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/**
 * A multiplex tile's player errors: only a manifest refused for its blackout or geolocation
 * constraints reaches the tile's callback, and the player keeps handling every error itself.
 */
class PlayerErrorListenerTest {
    private var constraintErrors = 0
    private val listener = PlayerErrorListener(onErrorManifestConstraints = { constraintErrors++ })

    @Test
    fun `blackout and geolocation constraints reach the tile, other errors do not`() {
        val handled = listOf(
            JasperPlayerErrorType.MANIFEST_BLACKOUT_CONSTRAINTS,
            JasperPlayerErrorType.MANIFEST_GEOLOCATION_CONSTRAINTS,
            JasperPlayerErrorType.MANIFEST_CONCURRENCY,
        ).map { listener.handleError(JasperPlayerError(type = it)) }

        assertEquals(2, constraintErrors)
        assertFalse(handled.any { it })
    }
}
