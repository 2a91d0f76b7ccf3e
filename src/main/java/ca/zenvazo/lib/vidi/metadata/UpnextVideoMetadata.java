/*
 * Adapts a CapiContent item to the player's VideoMetadata interface for an up-next entry. Getters
 * read fields straight from the wrapped content and return null, 0, false or English for
 * everything the content does not carry, such as stream, licence and caption URIs, durations and
 * positions. Ratings collect the warning codes once and attach them to each rating string that is
 * present. Parcelling writes only the content through Java serialization and reads it back in the
 * private constructor, so the extras bundle does not travel with it.
 */
package ca.zenvazo.lib.vidi.metadata;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import ca.zenvazo.lib.vidi.capi.AbstractCapiItem;
import ca.zenvazo.lib.vidi.capi.common.CapiAuthentication;
import ca.zenvazo.lib.vidi.capi.common.CapiImage;
import ca.zenvazo.lib.vidi.capi.contents.CapiContent;
import ca.zenvazo.lib.vidi.player.metadata.ContentRating;
import ca.zenvazo.lib.vidi.player.metadata.Rating;
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata;
import ca.zenvazo.lib.vidi.player.utils.Language;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpnextVideoMetadata implements VideoMetadata {

    /**
     * Source of every non-constant value; final, and assigned by both constructors.
     */
    private final CapiContent capiContent;
    /**
     * Only the public constructor creates this bundle; the Parcel constructor does not assign it.
     */
    private Bundle extras;

    public UpnextVideoMetadata(CapiContent capiContent) {
        this.capiContent = capiContent;
        if(extras==null){
            extras=new Bundle();
        }
    }

    @Override
    public Uri getUri() {
        return null;
    }

    @Override
    public Uri getLicenseUri() {
        return null;
    }

    @Override
    public Uri getAdUri() {
        return null;
    }

    @Override
    public String getMediaType() {
        return null;
    }

    @Override
    public String getId() {
        // Converts the id to text, so an id of 1234 is reported as "1234".
        return String.valueOf(capiContent.id);
    }

    @Override
    public String getTitle() {
        return capiContent.name;
    }

    @Override
    public String getDescription() {
        return capiContent.description;
    }

    @Override
    public String getGenre() {
        return null;
    }

    @Override
    public String getBroadcastDate() {
        return capiContent.broadcastDate;
    }

    @Override
    public String getJwtToken() {
        return null;
    }

    @Override
    public Uri getImageUri() {
        List<CapiImage> images = capiContent.images;
        // A null or empty list, or a null url on the first entry, gives null; images after the
        // first are never looked at.
        if(images!= null && images .size()>0) {
            if(capiContent.images.get(0).url!=null) {
                return Uri.parse(capiContent.images.get(0).url);
            }
        }
        return null;
    }

    @Override
    public Uri getVttUri() {
        return null;
    }

    @Override
    public Boolean isVttEnabled() {
        return null;
    }

    @Override
    public String getVttLang() {
        return null;
    }

    @Override
    public String getShowName() {
        AbstractCapiItem media = capiContent.media;
        // The show name is taken from the parent media item, not from the content itself.
        return media ==null ? null : media.name;
    }

    @Override
    public int getSeason() {
        CapiContent.Season season = capiContent.season;
        // Content with no season reports 0, the same value a season numbered 0 would give.
        return season==null ? 0 : season.number;
    }

    @Override
    public int getEpisode() {
        return capiContent.episode;
    }

    @Override
    public String getEpisodeName() {
        // Returns the same field as getTitle, so title and episode name always match.
        return capiContent.name;
    }

    @Override
    public Language getContentLanguage() {
        // Fixed to English whatever the content holds.
        return Language.EN;
    }

    @Override
    public Language getPlaybackLanguage() {
        return null;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getCreditsTime() {
        return 0;
    }

    @Override
    public boolean isBlackoutAllowed() {
        return false;
    }

    @Override
    public boolean isLocked() {
        CapiAuthentication authentication = capiContent.authentication;
        // Locked only when an authentication block exists and marks is_required; a missing block
        // means unlocked.
        return authentication != null && authentication.is_required;
    }

    @Override
    public boolean isLive() {
        // Case-sensitive match on the literal, so a null type is not live rather than throwing.
        return "stream".equals(capiContent.type);
    }

    @Override
    public long getLastPosition() {
        return 0;
    }

    @Override
    public int getAdLoadVideoTimeoutInSeconds() {
        return 0;
    }

    @Override
    public String getBrandName() {
        return null;
    }

    @Override
    public Map<Rating.Type, Rating> getRatings() {
        Map<Rating.Type, Rating> map = new HashMap<>();
        // Null warnings and null codes are skipped, and this one list instance is shared by both
        // ratings below; for example, codes "V" and "L" with both ratings set give two entries
        // that each carry ["V", "L"].
        List<String> list = new ArrayList<>();
        List<CapiContent.RatingWarning> ratingsWarning = capiContent.ratingsWarning;
        if (ratingsWarning != null) {
            for (CapiContent.RatingWarning warning : ratingsWarning) {
                if (warning != null) {
                    String code = warning.Code;
                    if (code != null) {
                        list.add(code);
                    }
                }
            }
        }
        String agvotRating = capiContent.agvotRating;
        // Each rating type is added only when its string is set, so content with neither yields an
        // empty map, never null.
        if (agvotRating != null) {
            map.put(Rating.Type.AGVOT, new ContentRating(agvotRating, list));
        }
        String qfrRating = capiContent.qfrRating;
        if (qfrRating != null) {
            map.put(Rating.Type.QFR, new ContentRating(qfrRating, list));
        }
        return map;
    }

    @Override
    public Bundle getExtras() {
        return extras;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This single write must stay paired with the single readSerializable in the private
        // constructor, which rebuilds the instance.
        out.writeSerializable(capiContent);
    }

    public static final Parcelable.Creator<UpnextVideoMetadata> CREATOR = new Parcelable.Creator<UpnextVideoMetadata>() {
        @Override
        public UpnextVideoMetadata createFromParcel(Parcel in) {
            return new UpnextVideoMetadata(in);
        }

        @Override
        public UpnextVideoMetadata[] newArray(int size) {
            return new UpnextVideoMetadata[size];
        }
    };

    private UpnextVideoMetadata(Parcel in) {
        capiContent = (CapiContent) in.readSerializable();
    }
}
