/*
 * Tracks a list of content ids and the current one. The none accessor always returns the same
 * NoPlaylistManager, whose members are declared as able to throw NotConfiguredException.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.player.manager.impl.NoPlaylistManager

interface JasperPlaylistManager {
    @get:Throws(NoPlaylistManager.NotConfiguredException::class)
    val contentIds: List<String>

    @get:Throws(NoPlaylistManager.NotConfiguredException::class)
    val currentContentId: String?

    @Throws(NoPlaylistManager.NotConfiguredException::class)
    fun setCurrentContentId(contentId: String)

    companion object {
        private val noPlaylistManager: JasperPlaylistManager = NoPlaylistManager()
        val none: JasperPlaylistManager get() = noPlaylistManager
    }
}
