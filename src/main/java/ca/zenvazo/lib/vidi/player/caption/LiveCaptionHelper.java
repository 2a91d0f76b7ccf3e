package ca.zenvazo.lib.vidi.player.caption;

import android.util.Pair;

import com.google.android.exoplayer2.p_2;

import hr.f_2;
import hr.i_2;

import sq.v_2;
import sq.w_2;

public class LiveCaptionHelper {

    private final f_2 selector;
    private final int TEXT_INDEX_NOT_SET = -1;

    private boolean isInitialized = false;
    private w_2 trackGroups;
    private boolean isDisabled;
    private int textIndex = TEXT_INDEX_NOT_SET;
    private f_2.f_3 override;
    private Pair<Integer, Integer> trackPair = null;

    public LiveCaptionHelper(f_2 selector) {
        this.selector = selector;
    }

    private void updateTracks(p_2 trackInfo) {
        // Reset on every call so that an index from an earlier call is not reused.
        textIndex = TEXT_INDEX_NOT_SET;
        i_2.a_2 mappedTrackInfo = selector.g();
        if (mappedTrackInfo == null) {
            return;
        }
        // Find the first renderer with track groups that handles text (type 3)
        for (int i = 0; i < mappedTrackInfo.c(); i++) {
            trackGroups = mappedTrackInfo.e(i);
            // The loop stops at the first index that passes both checks.
            if (trackGroups.b != 0 && trackInfo.a(i) == 3) {
                textIndex = i;
                break;
            }
        }

        f_2.d_2 parameters = selector.v();
        isDisabled = parameters.k(textIndex);
        override = parameters.l(textIndex, trackGroups);

        // When several (group, track) pairs pass the check, the last one scanned is kept in
        // trackPair.
        for (int i = 0; i < trackGroups.b; i++) {
            v_2 trackGroup = trackGroups.a(i);
            for (int j = 0; j < trackGroup.b; j++) {
                if (mappedTrackInfo.f(textIndex, i, j) == 4) {
                    trackPair = Pair.create(i,j);
                }
            }
        }
    }

    /**
     * Recomputes the tracks and then applies the caption state through a fresh builder from
     * selector.
     */
    public void enableCaptions(p_2 trackInfo, boolean enabled) {
        updateTracks(trackInfo);
        if(trackGroups == null || trackGroups.c()) {
            return;
        }
        // Disabling clears the override, so the builder takes the else branch below.
        if (!enabled) {
            isDisabled = true;
            override = null;
        }
        else if (trackPair != null){
            isDisabled = false;
            override = new f_2.f_3(trackPair.first, trackPair.second);
        }

        f_2.e_2 builder = selector.o();
        builder.i(textIndex, isDisabled);

        if (override != null) {
            builder.j(textIndex, trackGroups, override);
        }
        else {
            builder.e(textIndex);
        }
        selector.N(builder);
    }
}
