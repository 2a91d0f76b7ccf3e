// Stand-in for Media3's IMA ads loader (media3-exoplayer-ima and the IMA SDK, an ad service, are not
// served by the registry). It asks no ad server: each started ad source is told it has no ads, so
// the content plays on its own.
package androidx.media3.exoplayer.ima;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.OptIn;
import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.AdViewProvider;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.source.ads.AdsLoader;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.FriendlyObstruction;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.UiElement;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@OptIn(markerClass = UnstableApi.class)
public final class ImaAdsLoader implements AdsLoader {
    private final List<FriendlyObstruction> obstructions = new ArrayList<>();
    private ViewGroup adContainer;
    private Player player;

    private ImaAdsLoader() {
    }

    /** The display container of the ads being shown; null while no ad source has started. */
    public AdDisplayContainer getAdDisplayContainer() {
        if (adContainer == null) {
            return null;
        }
        return new AdDisplayContainer() {
            @Override
            public ViewGroup getAdContainer() {
                return adContainer;
            }

            @Override
            public void registerFriendlyObstruction(FriendlyObstruction obstruction) {
                obstructions.add(obstruction);
            }

            @Override
            public void unregisterAllFriendlyObstructions() {
                obstructions.clear();
            }
        };
    }

    @Override
    public void setPlayer(Player player) {
        this.player = player;
    }

    @Override
    public void release() {
        player = null;
        adContainer = null;
        obstructions.clear();
    }

    @Override
    public void setSupportedContentTypes(int... contentTypes) {
    }

    @Override
    public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId,
                      AdViewProvider adViewProvider, EventListener eventListener) {
        adContainer = adViewProvider.getAdViewGroup();
        eventListener.onAdPlaybackState(new AdPlaybackState(adsId));
    }

    @Override
    public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {
    }

    @Override
    public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {
    }

    @Override
    public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup, IOException exception) {
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public Builder setImaSdkSettings(ImaSdkSettings settings) {
            return this;
        }

        public Builder setAdEventListener(AdEvent.AdEventListener listener) {
            return this;
        }

        public Builder setAdErrorListener(AdErrorEvent.AdErrorListener listener) {
            return this;
        }

        public Builder setVideoAdPlayerCallback(VideoAdPlayer.VideoAdPlayerCallback callback) {
            return this;
        }

        public Builder setPlayAdBeforeStartPosition(boolean play) {
            return this;
        }

        public Builder setAdUiElements(Set<UiElement> elements) {
            return this;
        }

        public Builder setMaxMediaBitrate(int bitrate) {
            return this;
        }

        public Builder setMediaLoadTimeoutMs(int timeoutMs) {
            return this;
        }

        public Builder setVastLoadTimeoutMs(int timeoutMs) {
            return this;
        }

        public ImaAdsLoader build() {
            return new ImaAdsLoader();
        }
    }
}
