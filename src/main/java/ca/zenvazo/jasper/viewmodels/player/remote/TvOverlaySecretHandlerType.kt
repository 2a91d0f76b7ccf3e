package ca.zenvazo.jasper.viewmodels.player.remote

import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import kotlin.reflect.KClass

/**
 * The hidden TV overlays and the remote key sequence that opens each.
 */
enum class TvOverlaySecretHandlerType(val keySequence: List<KClass<out JasperTvGenericRemoteAction>>) {
    DEBUG(
        listOf(
            JasperTvGenericRemoteAction.UP::class,
            JasperTvGenericRemoteAction.UP::class,
            JasperTvGenericRemoteAction.DOWN::class,
            JasperTvGenericRemoteAction.DOWN::class,
        )
    ),
    PERFORMANCE(
        listOf(
            JasperTvGenericRemoteAction.LEFT::class,
            JasperTvGenericRemoteAction.LEFT::class,
            JasperTvGenericRemoteAction.RIGHT::class,
            JasperTvGenericRemoteAction.RIGHT::class,
        )
    ),
}
