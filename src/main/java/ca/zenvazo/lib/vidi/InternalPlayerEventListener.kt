package ca.zenvazo.lib.vidi

import ca.zenvazo.lib.vidi.player.info.Info
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata
import ca.zenvazo.lib.vidi.player.offline.OfflinePlaybackData
import ca.zenvazo.lib.vidi.player.upnext.UpNextInfo

/**
 * What [VidiPlayer] tells the view that plays its content (VidiPlayerView): the content to play,
 * pause and resume, and what its plugins found.
 */
interface InternalPlayerEventListener {
    fun onVideoMetadataLoaded(videoMetadata: VideoMetadata)
    fun onVideoMetadataLoaded(offlinePlaybackData: OfflinePlaybackData)
    fun onResume()
    fun onPause()

    /**
     * The position played, in milliseconds; -1 when nothing plays.
     */
    fun getPlaybackPosition(): Int
    fun onUpnext(upnextInfo: UpNextInfo)
    fun onLiveContentInfo(liveContent: Info.LiveContent)
    fun onSeasonInfo(seasonInfo: Info.Season)
    fun onDrawBlackoutView(description: String)
    fun onClearBlackoutView()
}
