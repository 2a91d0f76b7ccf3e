package ca.talveno.mobile.android.domain.video.entity;

import ca.talveno.mobile.android.domain.news.image.entity.ImageEntity;
import ca.talveno.mobile.android.domain.video.authentication.entity.AuthenticationEntity;
import ca.talveno.mobile.android.domain.video.content.entity.ContentPackageEntity;
import ca.talveno.mobile.android.domain.video.keyword.entity.KeywordEntity;
import ca.talveno.mobile.android.domain.video.media.entity.MediaEntity;
import ca.talveno.mobile.android.domain.video.owner.entity.OwnerEntity;
import ca.talveno.mobile.android.domain.video.season.entity.SeasonEntity;
import ca.talveno.mobile.android.domain.video.tag.entity.TagEntity;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Reflects a video from the API.
 */

@SuppressWarnings ("CanBeFinal")
public class VideoItemEntity implements Serializable {

    // build() always returns the one VideoItemEntity created with this Builder, so with* calls
    // after build() modify the object already handed out. Fields never set stay null.
    public static class Builder {

        private VideoItemEntity item = new VideoItemEntity();

        public VideoItemEntity build() {
            return item;
        }

        public Builder withAgvotCode(String agvotCode) {
            item.setAgvotCode(agvotCode);
            return this;
        }

        /**
         * Object-typed values are stored as given, with no type check. For the entity to
         * serialize, they must themselves be Serializable, or writing it throws
         * NotSerializableException.
         */
        public Builder withAiringOrder(Object airingOrder) {
            item.setAiringOrder(airingOrder);
            return this;
        }

        public Builder withAuthentication(AuthenticationEntity authentication) {
            item.setAuthentication(authentication);
            return this;
        }

        public Builder withBroadcastDate(Object broadcastDate) {
            item.setBroadcastDate(broadcastDate);
            return this;
        }

        public Builder withBroadcastDateTime(Object broadcastDateTime) {
            item.setBroadcastDateTime(broadcastDateTime);
            return this;
        }

        /**
         * The list is stored by reference, not copied, so later changes by the caller show up in
         * this entity.
         */
        public Builder withBroadcastNetworks(List<Object> broadcastNetworks) {
            item.setBroadcastNetworks(broadcastNetworks);
            return this;
        }

        public Builder withBroadcastTime(Object broadcastTime) {
            item.setBroadcastTime(broadcastTime);
            return this;
        }

        public Builder withContentPackages(List<ContentPackageEntity> contentPackages) {
            item.setContentPackages(contentPackages);
            return this;
        }

        public Builder withDesc(String desc) {
            item.setDesc(desc);
            return this;
        }

        /**
         * Duration is kept as the raw string with no parsing or format check, unlike the numeric
         * duration of ContentPackageEntity.
         */
        public Builder withDuration(String duration) {
            item.setDuration(duration);
            return this;
        }

        public Builder withEpisode(Object episode) {
            item.setEpisode(episode);
            return this;
        }

        public Builder withGameId(String gameId) {
            item.setGameId(gameId);
            return this;
        }

        /**
         * The int is boxed into the Integer field, so once set through the Builder the ID is never
         * null.
         */
        public Builder withId(int id) {
            item.setId(id);
            return this;
        }

        /**
         * A null or empty list is accepted here; getImages substitutes a placeholder when reading.
         */
        public Builder withImages(List<ImageEntity> images) {
            item.setImages(images);
            return this;
        }

        public Builder withKeywords(List<KeywordEntity> keywords) {
            item.setKeywords(keywords);
            return this;
        }

        public Builder withLastModifiedDateTime(String lastModifiedDateTime) {
            item.setLastModifiedDateTime(lastModifiedDateTime);
            return this;
        }

        public Builder withMedia(MediaEntity media) {
            item.setMedia(media);
            return this;
        }

        public Builder withName(String name) {
            item.setName(name);
            return this;
        }

        public Builder withNextAuthentication(Object nextAuthentication) {
            item.setNextAuthentication(nextAuthentication);
            return this;
        }

        public Builder withOwner(OwnerEntity owner) {
            item.setOwner(owner);
            return this;
        }

        public Builder withPeople(List<Object> people) {
            item.setPeople(people);
            return this;
        }

        public Builder withQfrCode(String qfrCode) {
            item.setQfrCode(qfrCode);
            return this;
        }

        public Builder withRatingWarnings(List<Object> ratingWarnings) {
            item.setRatingWarnings(ratingWarnings);
            return this;
        }

        public Builder withSeason(SeasonEntity season) {
            item.setSeason(season);
            return this;
        }

        public Builder withShortDesc(String shortDesc) {
            item.setShortDesc(shortDesc);
            return this;
        }

        public Builder withTags(List<TagEntity> tags) {
            item.setTags(tags);
            return this;
        }

        public Builder withType(String type) {
            item.setType(type);
            return this;
        }

    }

    /** ID of the video item. */
    private Integer mId;
    /** Name of the video item. */
    private String mName;
    /** Description of the video item. */
    private String mDesc;
    /** Short description of the video item. */
    private String mShortDesc;
    /** Type of the video item. */
    private String mType;
    /** Owner of the video item. */
    private OwnerEntity mOwner;
    /** Underlying media of the video item. */
    private MediaEntity mMedia;
    /** Season information for the video item. */
    private SeasonEntity mSeason;
    /** Episode information for the video item. */
    private Object mEpisode;
    /** AGVOT code value for the video item. */
    private String mAgvotCode;
    /** QFR code for the video item. */
    private String mQfrCode;
    /** Airing order information for the video item. */
    private Object mAiringOrder;
    /** Scheduled broadcast date of the video item. */
    private Object mBroadcastDate;
    /** Scheduled broadcast time of the video item. */
    private Object mBroadcastTime;
    /** Scheduled broadcast date and time of the video item. */
    private Object mBroadcastDateTime;
    /** Last modified date and time for the video item. */
    private String mLastModifiedDateTime;
    /** Game ID for the video item. */
    private String mGameId;
    /** Duration string of the video item. */
    private String mDuration;
    /** Keywords associated with the video item. */
    private List<KeywordEntity> mKeywords;
    /** Tags associated with the video item. */
    private List<TagEntity> mTags;
    /** Images associated with the video item. */
    private List<ImageEntity> mImages;
    /** Packages associated with the video item. */
    private List<ContentPackageEntity> mContentPackages;
    /** Authentication object associated with the video item. */
    private AuthenticationEntity mAuthentication;
    /** Applicable next authentication information for the video item. */
    private Object mNextAuthentication;
    /** Applicable rating warnings for the video item. */
    private List<Object> mRatingWarnings;
    /** Applicable people for the video item. */
    private List<Object> mPeople;
    /** Applicable broadcast networks for the video item. */
    private List<Object> mBroadcastNetworks;

    /**
     * Get the AGVOT code of the item, if available.
     * @return The AGVOT code of the item, if available.
     */
    public String getAgvotCode() {
        return mAgvotCode;
    }

    /**
     * Get the airing order of the item, if available.
     * @return The airing order of the item, if available.
     */
    public Object getAiringOrder() {
        return mAiringOrder;
    }

    /**
     * Get authentication information for the video, if available.
     * @return Authentication information for the video, if available.
     */
    @Nullable
    public AuthenticationEntity getAuthentication() {
        return mAuthentication;
    }

    /**
     * Get the broadcast date for the video, if available.
     * @return The broadcast date for the video, if available.
     */
    public Object getBroadcastDate() {
        return mBroadcastDate;
    }

    /**
     * Get the broadcast date time, if available.
     * @return The broadcast date time, if available.
     */
    public Object getBroadcastDateTime() {
        return mBroadcastDateTime;
    }

    /**
     * Get the broadcast networks, if available.
     * @return The broadcast networks, if available.
     */
    public List<Object> getBroadcastNetworks() {
        return mBroadcastNetworks;
    }

    /**
     * Get the broadcast time, if available.
     * @return The broadcast time, if available.
     */
    public Object getBroadcastTime() {
        return mBroadcastTime;
    }

    /**
     * Get a list of content packages, if available.
     * @return A list of content packages, if available.
     */
    public List<ContentPackageEntity> getContentPackages() {
        // Like the other list getters except getImages, this returns null when no list was set and
        // has no fallback for an empty one.
        return mContentPackages;
    }

    /**
     * Get the description of the video, if available.
     * @return The description of the video, if available.
     */
    @Nullable
    public String getDesc() {
        return mDesc;
    }

    /**
     * Get the duration of the video as a string value, if available.
     * @return The duration of the video as a string value, if available.
     */
    @Nullable
    public String getDuration() {
        return mDuration;
    }

    /**
     * Get the episode, if available.
     * @return The episode, if available.
     */
    public Object getEpisode() {
        return mEpisode;
    }

    /**
     * Get the game ID the video is associated with, if available.
     * @return The game ID the video is associated with, if available.
     */
    public String getGameId() {
        return mGameId;
    }

    /**
     * Get the ID of the video.
     * @return The ID of the video.
     */
    @NotNull
    public Integer getId() {
        return mId;
    }

    /**
     * Get a list of images associated with the video.
     * @return A list of images associated with the video.
     */
    public List<ImageEntity> getImages() {
        // A null or empty list is replaced by a single blank ImageEntity, so callers can read the
        // first image without a size or null check. The fallback is immutable, so add or remove
        // throws UnsupportedOperationException. It is rebuilt on every call, so nothing written to
        // its element is kept.
        if(mImages == null || mImages.isEmpty())
            return Collections.singletonList(new ImageEntity());
        // The stored list itself is returned, so changes made through it alter this entity.
        return mImages;
    }

    /**
     * Get a list of keywords associated with the video.
     * @return a list of keywords associated with the video.
     */
    public List<KeywordEntity> getKeywords() {
        return mKeywords;
    }

    /**
     * Get the last modified date of the video, if available.
     * @return The last modified date of the video, if available.
     */
    @Nullable
    public String getLastModifiedDateTime() {
        return mLastModifiedDateTime;
    }

    /**
     * Get the underlying media.
     * @return The underlying media.
     */
    public MediaEntity getMedia() {
        return mMedia;
    }

    /**
     * Get the name of the video, if available.
     * @return The name of the video, if available.
     */
    @Nullable
    public String getName() {
        return mName;
    }

    /**
     * Get the applicable next authentication information for the video.
     * @return The applicable next authentication information for the video.
     */
    public Object getNextAuthentication() {
        return mNextAuthentication;
    }

    /**
     * Get the owner of the video.
     * @return The owner of the video.
     */
    public OwnerEntity getOwner() {
        return mOwner;
    }

    /**
     * Get a list of people associated with the video, if available.
     * @return A list of people associated with the video, if available.
     */
    public List<Object> getPeople() {
        return mPeople;
    }

    /**
     * Get QFR video information for the video, if available.
     * @return QFR video information for the video, if available.
     */
    public String getQfrCode() {
        return mQfrCode;
    }

    /**
     * Get a list of rating warnings for the video, if available.
     * @return A list of rating warnings for the video, if available.
     */
    public List<Object> getRatingWarnings() {
        return mRatingWarnings;
    }

    /**
     * Get season information for the video.
     * @return Season information for the video.
     */
    public SeasonEntity getSeason() {
        return mSeason;
    }

    /**
     * Get the short description of the video.
     * @return The short description of the video.
     */
    public String getShortDesc() {
        return mShortDesc;
    }

    /**
     * Get a list of tags associated with the video.
     * @return A list of tags associated with the video.
     */
    public List<TagEntity> getTags() {
        return mTags;
    }

    /**
     * Get the type of the video.
     * @return The type of the video.
     */
    public String getType() {
        return mType;
    }

    /**
     * Checks the type of the video to determine if it's a live stream.
     * @return True if the video is of type 'stream', false if not.
     */
    public boolean isLive() {
        // The null check keeps a missing type from throwing. The match is exact and
        // case-sensitive, so "Stream" or " stream" is not live.
        return mType != null && mType.equals("stream");
    }

    // Setters are protected final, so subclasses cannot override them, and outside the package and
    // subclasses fields are set only through the Builder. Each one stores the reference it is
    // given without copying.
    protected final void setAgvotCode(String mAgvotCode) {
        this.mAgvotCode = mAgvotCode;
    }

    protected final void setAiringOrder(Object mAiringOrder) {
        this.mAiringOrder = mAiringOrder;
    }

    protected final void setAuthentication(AuthenticationEntity authentication) {
        this.mAuthentication = authentication;
    }

    protected final void setBroadcastDate(Object broadcastDate) {
        this.mBroadcastDate = broadcastDate;
    }

    protected final void setBroadcastDateTime(Object broadcastDateTime) {
        this.mBroadcastDateTime = broadcastDateTime;
    }

    protected final void setBroadcastNetworks(List<Object> broadcastNetworks) {
        this.mBroadcastNetworks = broadcastNetworks;
    }

    protected final void setBroadcastTime(Object broadcastTime) {
        this.mBroadcastTime = broadcastTime;
    }

    protected final void setContentPackages(List<ContentPackageEntity> contentPackages) {
        this.mContentPackages = contentPackages;
    }

    protected final void setDesc(String desc) {
        this.mDesc = desc;
    }

    protected final void setDuration(String duration) {
        this.mDuration = duration;
    }

    protected final void setEpisode(Object episode) {
        this.mEpisode = episode;
    }

    protected final void setGameId(String gameId) {
        this.mGameId = gameId;
    }

    // This takes an Integer, so unlike the Builder's withId it can store null.
    protected final void setId(Integer id) {
        this.mId = id;
    }

    protected final void setImages(List<ImageEntity> images) {
        this.mImages = images;
    }

    protected final void setKeywords(List<KeywordEntity> keywords) {
        this.mKeywords = keywords;
    }

    protected final void setLastModifiedDateTime(String lastModifiedDateTime) {
        this.mLastModifiedDateTime = lastModifiedDateTime;
    }

    protected final void setMedia(MediaEntity media) {
        this.mMedia = media;
    }

    protected final void setName(String name) {
        this.mName = name;
    }

    protected final void setNextAuthentication(Object nextAuthentication) {
        this.mNextAuthentication = nextAuthentication;
    }

    protected final void setOwner(OwnerEntity owner) {
        this.mOwner = owner;
    }

    protected final void setPeople(List<Object> people) {
        this.mPeople = people;
    }

    protected final void setQfrCode(String qfrCode) {
        this.mQfrCode = qfrCode;
    }

    protected final void setRatingWarnings(List<Object> ratingWarnings) {
        this.mRatingWarnings = ratingWarnings;
    }

    protected final void setSeason(SeasonEntity season) {
        this.mSeason = season;
    }

    protected final void setShortDesc(String shortDesc) {
        this.mShortDesc = shortDesc;
    }

    protected final void setTags(List<TagEntity> tags) {
        this.mTags = tags;
    }

    protected final void setType(String type) {
        this.mType = type;
    }



    // Only String fields are wrapped in quotes; lists and objects use their own toString. mImages
    // is printed as stored, so a null or empty list shows here even though getImages returns a
    // placeholder.
    @Override
    @SuppressWarnings ("StringBufferReplaceableByString")
    public String toString() {
        final StringBuilder sb = new StringBuilder("VideoItemEntity{");
        sb.append("mId=").append(mId);
        sb.append(", mName='").append(mName).append('\'');
        sb.append(", mDesc='").append(mDesc).append('\'');
        sb.append(", mShortDesc='").append(mShortDesc).append('\'');
        sb.append(", mType='").append(mType).append('\'');
        sb.append(", mOwner=").append(mOwner);
        sb.append(", mMedia=").append(mMedia);
        sb.append(", mSeason=").append(mSeason);
        sb.append(", mEpisode=").append(mEpisode);
        sb.append(", mAgvotCode='").append(mAgvotCode).append('\'');
        sb.append(", mQfrCode='").append(mQfrCode).append('\'');
        sb.append(", mAiringOrder=").append(mAiringOrder);
        sb.append(", mBroadcastDate=").append(mBroadcastDate);
        sb.append(", mBroadcastTime=").append(mBroadcastTime);
        sb.append(", mBroadcastDateTime=").append(mBroadcastDateTime);
        sb.append(", mLastModifiedDateTime='").append(mLastModifiedDateTime).append('\'');
        sb.append(", mGameId='").append(mGameId).append('\'');
        sb.append(", mDuration='").append(mDuration).append('\'');
        sb.append(", mKeywords=").append(mKeywords);
        sb.append(", mTags=").append(mTags);
        sb.append(", mImages=").append(mImages);
        sb.append(", mContentPackages=").append(mContentPackages);
        sb.append(", mAuthentication=").append(mAuthentication);
        sb.append(", mNextAuthentication=").append(mNextAuthentication);
        sb.append(", mRatingWarnings=").append(mRatingWarnings);
        sb.append(", mPeople=").append(mPeople);
        sb.append(", mBroadcastNetworks=").append(mBroadcastNetworks);
        sb.append('}');
        return sb.toString();
    }
}
