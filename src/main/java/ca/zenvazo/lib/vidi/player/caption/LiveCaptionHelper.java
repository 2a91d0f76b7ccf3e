/*
 * Turns captions on or off by rewriting DefaultTrackSelector parameters for the text renderer.
 * Each enableCaptions call first rescans the current mapped tracks to find the text renderer
 * index, its track groups, its current disabled flag and override, and a candidate track, then
 * builds new parameters from that and applies them. The fields are scratch state refreshed on
 * every call, not kept between calls.
 */
package ca.zenvazo.lib.vidi.player.caption;

import android.util.Pair;

import com.google.android.exoplayer2.ExoPlayer;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

public class LiveCaptionHelper {

    private final DefaultTrackSelector selector;
    /**
     * Sentinel meaning no text renderer was found in the latest scan.
     */
    private final int TEXT_INDEX_NOT_SET = -1;

    private boolean isInitialized = false;
    private TrackGroupArray trackGroups;
    private boolean isDisabled;
    private int textIndex = TEXT_INDEX_NOT_SET;
    private DefaultTrackSelector.SelectionOverride override;
    private Pair<Integer, Integer> trackPair = null;

    public LiveCaptionHelper(DefaultTrackSelector selector) {
        this.selector = selector;
    }

    private void updateTracks(ExoPlayer trackInfo) {
        textIndex = TEXT_INDEX_NOT_SET;
        trackPair = null;
        trackGroups = null;
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = selector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo == null) {
            return;
        }
        // Find the first renderer with track groups that handles text (type 3)
        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            // When no renderer matches, this is left holding the last renderer's groups, which is
            // why it is reset below.
            trackGroups = mappedTrackInfo.getTrackGroups(i);
            if (trackGroups.length != 0 && trackInfo.getRendererType(i) == 3) {
                textIndex = i;
                break;
            }
        }

        if (textIndex == TEXT_INDEX_NOT_SET) {
            trackGroups = null;
            return;
        }

        DefaultTrackSelector.Parameters parameters = selector.getParameters();
        // Current settings are read first so that an enable call that finds no supported track
        // applies them back unchanged.
        isDisabled = parameters.getRendererDisabled(textIndex);
        override = parameters.getSelectionOverride(textIndex, trackGroups);

        for (int i = 0; i < trackGroups.length; i++) {
            TrackGroup trackGroup = trackGroups.get(i);
            for (int j = 0; j < trackGroup.length; j++) {
                // Every match overwrites the pair, so the last supported track wins; matches at
                // group 0 track 1 and group 1 track 0 select group 1 track 0.
                if (mappedTrackInfo.getTrackSupport(textIndex, i, j) == 4) {
                    trackPair = Pair.create(i,j);
                }
            }
        }
    }

    public void enableCaptions(ExoPlayer trackInfo, boolean enabled) {
        updateTracks(trackInfo);
        // With no text renderer or no text groups, the call changes nothing.
        if(trackGroups == null || trackGroups.isEmpty()) {
            return;
        }
        if (!enabled) {
            isDisabled = true;
            override = null;
        }
        else if (trackPair != null){
            isDisabled = false;
            override = new DefaultTrackSelector.SelectionOverride(trackPair.first, trackPair.second);
        }

        DefaultTrackSelector.Parameters.Builder builder = selector.buildUponParameters();
        builder.setRendererDisabled(textIndex, isDisabled);

        if (override != null) {
            builder.setSelectionOverride(textIndex, trackGroups, override);
        }
        else {
            // With no override, any earlier manual choice for this renderer is removed so the
            // selector picks on its own.
            builder.clearSelectionOverrides(textIndex);
        }
        selector.setParameters(builder);
    }
}
