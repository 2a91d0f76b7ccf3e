package ca.zenvazo.lib.vidi.player.metadata;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import ca.zenvazo.lib.vidi.player.utils.Language;

import java.util.Map;

/**
 * What the player knows of the video it plays: its streams, descriptive fields, languages, rights
 * and the extras (auth params, analytics values) the play request carried.
 */
public interface VideoMetadata extends Parcelable {

    Uri getUri();

    Uri getLicenseUri();

    Uri getAdUri();

    String getMediaType();

    String getId();

    String getTitle();

    String getDescription();

    String getGenre();

    String getBroadcastDate();

    String getJwtToken();

    Uri getImageUri();

    Uri getVttUri();

    Boolean isVttEnabled();

    String getVttLang();

    String getShowName();

    int getSeason();

    int getEpisode();

    String getEpisodeName();

    Language getContentLanguage();

    Language getPlaybackLanguage();

    /** In seconds. */
    long getDuration();

    long getCreditsTime();

    boolean isBlackoutAllowed();

    boolean isLocked();

    boolean isLive();

    long getLastPosition();

    int getAdLoadVideoTimeoutInSeconds();

    String getBrandName();

    Map<Rating.Type, Rating> getRatings();

    Bundle getExtras();
}
