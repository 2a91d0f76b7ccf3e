package ca.talveno.mobile.android.domain.video.media.entity;

import ca.talveno.mobile.android.domain.news.image.entity.ImageEntity;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Reflects a media entity from the API.
 */
public class MediaEntity implements Serializable {

    /**
     * build() returns the one instance this Builder created, and with* calls after build() still
     * change it.
     */
    public static class Builder {

        MediaEntity media = new MediaEntity();

        public MediaEntity build() {
            return media;
        }

        public Builder withDfpName(String dfpName) {
            media.setDfpName(dfpName);
            return this;
        }

        public Builder withId(int id) {
            media.setId(id);
            return this;
        }

        public Builder withImages(List<ImageEntity> images) {
            media.setImages(images);
            return this;
        }

        public Builder withInfoUrl(Object infoUrl) {
            media.setInfoUrl(infoUrl);
            return this;
        }

        public Builder withName(String name) {
            media.setName(name);
            return this;
        }

        public Builder withType(String type) {
            media.setType(type);
            return this;
        }
    }

    /** ID of the media entity. */
    private Integer mId;
    /** Name of the media entity. */
    private String mName;
    /** Type of the media entity. */
    private String mType;
    /** Info URL associated with the media entity. */
    private Object mInfoUrl;
    /** Images associated with the media entity. */
    private List<ImageEntity> mImages;
    /** DFP name associated with the media. */
    private String mDfpName;

    /**
     * Get the DFP name.
     * @return The DFP name.
     */
    public String getDfpName() {
        return mDfpName;
    }

    /**
     * Get the ID associated with the media.
     * @return The ID associated with the media.
     */
    public Integer getId() {
        return mId;
    }

    /**
     * Get the list of images for the media.
     * @return The list of images for the media.
     */
    public List<ImageEntity> getImages() {
        // A null or empty list is replaced by an immutable one-element list holding a blank
        // ImageEntity, so the first image can be read without checks. A fresh fallback is made on
        // each call, and adding to or removing from it throws UnsupportedOperationException.
        if(mImages == null || mImages.isEmpty())
            return Collections.singletonList(new ImageEntity());
        // The stored list is returned as is, not a copy.
        return mImages;
    }

    /**
     * Get the info URL associated with the media.
     * @return The info URL associated with the media.
     */
    public Object getInfoUrl() {
        return mInfoUrl;
    }

    /**
     * Get the name associated with the media.
     * @return The name associated with the media.
     */
    public String getName() {
        return mName;
    }

    /**
     * Get the type associated with the media.
     * @return The type associated with the media.
     */
    public String getType() {
        return mType;
    }

    /**
     * This is public, unlike the protected final setters below, so the DFP name can be changed
     * after build().
     */
    public void setDfpName(String mDfpName) {
        this.mDfpName = mDfpName;
    }

    protected final void setId(Integer id) {
        this.mId = id;
    }

    protected final void setImages(List<ImageEntity> images) {
        this.mImages = images;
    }

    protected final void setInfoUrl(Object infoUrl) {
        this.mInfoUrl = infoUrl;
    }

    protected final void setName(String name) {
        this.mName = name;
    }

    protected final void setType(String type) {
        this.mType = type;
    }

    @Override
    public String toString() {
        return "MediaEntity{" +
                "mId=" + mId +
                ", mName='" + mName + '\'' +
                ", mType='" + mType + '\'' +
                ", mInfoUrl=" + mInfoUrl +
                ", mImages=" + mImages +
                '}';
    }
}
