/*
 * Describes one clip in a playlist: its id and playback language, optional display text and
 * thumbnail URL, and the overrides to apply when requesting its playback.
 */
package com.evtara.media.articles.viewmodel.video

import ca.zenvazo.jasper.api.config.JasperPlaybackRequestOverrides

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface AcPlaylistItemViewModel : VMDViewModel {
    val clipId: String
    val playbackLanguage: String
    val title: String?
    val subtitle: String?
    val description: String?
    val thumbnailImageUrl: String?
    val playbackRequestOverrides: JasperPlaybackRequestOverrides
}
