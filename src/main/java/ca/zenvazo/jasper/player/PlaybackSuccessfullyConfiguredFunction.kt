/*
 * Binds playbackSuccessfullyConfiguredOnPlatform of the given JasperKorePlayer as a no-argument
 * callable. It can be stored and triggered later without a JasperKorePlayer reference at the call
 * site.
 */
package ca.zenvazo.jasper.player

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PlaybackSuccessfullyConfiguredFunction(obj: Any) : FunctionReferenceImpl(
    0,
    obj,
    JasperKorePlayer::class.java,
    "playbackSuccessfullyConfiguredOnPlatform",
    "playbackSuccessfullyConfiguredOnPlatform()V",
    0
), Function0<Any?> {
    override fun invoke() = (receiver as JasperKorePlayer).playbackSuccessfullyConfiguredOnPlatform()
}
