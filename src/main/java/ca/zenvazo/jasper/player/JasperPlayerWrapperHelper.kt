package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperInternalAPI

/**
 * Exposes the internal platform player wrapper of a [JasperKorePlayer].
 */
@JasperInternalAPI
class JasperPlayerWrapperHelper<T : JasperPlatformPlayer> {
    fun getWrapper(korePlayer: JasperKorePlayer): T? {
        // T is erased, so this cast does no runtime check. A mismatched wrapper fails only where
        // the caller uses it as T.
        @Suppress("UNCHECKED_CAST")
        return korePlayer.wrapper as T?
    }
}
