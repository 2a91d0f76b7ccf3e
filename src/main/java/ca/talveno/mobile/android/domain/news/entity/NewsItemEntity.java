/*
 * Serializable base for news feed items. It holds the fields every item kind shares: identity,
 * text, publishing date, priority, images, category, team, sponsor and styling. Each concrete kind
 * fixes its own type by calling the protected setType in its constructor. The nested Builder wraps
 * one entity, installed by a subclass builder through setEntity, and changes it in place. Its from
 * method maps an ItemModel and an optional NewsCategoryModel onto that entity and falls back to
 * defaults for the publishing date and priority.
 */
package ca.talveno.mobile.android.domain.news.entity;

import ca.talveno.mobile.android.domain.news.NewsModelExtensionsKt;
import ca.talveno.mobile.android.domain.news.image.entity.ImageEntity;

import com.evtara.media.sdk.model.configuration.sports.TeamEntity;
import com.evtara.media.sdk.model.dapi.ItemModel;
import com.evtara.media.sdk.model.dapi.NewsCategoryModel;
import com.evtara.media.sdk.model.dapi.NewsModelSponsor;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class NewsItemEntity implements Serializable {
    private String mType;
    private String mId;
    private String mTitle;

    private Date mPublishingDate;
    private String mDescription;
    private String mSearchParam;

    private List<String> mCategories;

    /**
     * Zero is both the starting value and the fallback when the promotion level is missing or is
     * not an integer.
     */
    private int mPriority = 0;
    /**
     * The list is stored as given, and getImages substitutes a placeholder when it is null or
     * empty.
     */
    private List<ImageEntity> mImages;

    private String sponsorImageURL;
    private String sponsorPresented;
    private List<ImageEntity> sponsorImages;
    private boolean sponsorIncludePresentedBy;
    private boolean isLive;
    /**
     * The category title, logo and team are filled only when Builder.from receives a category
     * model, and otherwise stay null.
     */
    @Nullable
    private String mCategoryTitle;
    @Nullable
    private String mCategoryLogoUrl;
    @Nullable
    private TeamEntity mTeamEntity;
    @Nullable
    private String mImageUrl;
    private String mBackgroundColor;
    /**
     * Builder.from sets this to true only when the model's contrast value is exactly "1".
     */
    private boolean mIsInverseTextColor;

    public String getBackgroundColor() {
        return mBackgroundColor;
    }

    public List<String> getCategories() {
        return mCategories;
    }

    @Nullable
    public String getCategoryLogoUrl() {
        return mCategoryLogoUrl;
    }

    @Nullable
    public String getCategoryTitle() {
        return mCategoryTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getId() {
        return mId;
    }

    @Nullable
    public String getImageUrl() {
        return mImageUrl;
    }

    public List<ImageEntity> getImages() {
        // Callers never get null or an empty list. A missing or empty list is replaced by a
        // one-element immutable list holding a default ImageEntity, so the first image can be read
        // without checks. Trying to add to or remove from that fallback list throws
        // UnsupportedOperationException.
        return mImages == null || mImages.isEmpty() ? Collections.singletonList(new ImageEntity()) : mImages;
    }

    public int getPriority() {
        return mPriority;
    }

    @Nullable
    public Date getPublishingDate() {
        return mPublishingDate;
    }

    public String getSearchParam() {
        return mSearchParam;
    }

    public String getSponsorImageURL() {
        return sponsorImageURL;
    }

    public List<ImageEntity> getSponsorImages() {
        return sponsorImages;
    }

    public boolean getSponsorIncludePresentedBy() {
        return sponsorIncludePresentedBy;
    }

    public String getSponsorPresented() {
        return sponsorPresented;
    }

    @Nullable
    public TeamEntity getTeamEntity() {
        return mTeamEntity;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getType() {
        return mType;
    }

    public boolean isInverseTextColor() {
        return mIsInverseTextColor;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setBackgroundColor(String backgroundColor) {
        mBackgroundColor = backgroundColor;
    }

    public void setCategories(List<String> categories) {
        mCategories = categories;
    }

    public void setCategoryLogoUrl(@Nullable String logoUrl) {
        mCategoryLogoUrl = logoUrl;
    }

    public void setCategoryTitle(@Nullable String title) {
        mCategoryTitle = title;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setImageUrl(@Nullable String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setImages(List<ImageEntity> images) {
        this.mImages = images;
    }

    public void setIsInverseTextColor(boolean isInverseTextColor) {
        mIsInverseTextColor = isInverseTextColor;
    }

    public void setIsLive(boolean live) {
        isLive = live;
    }

    public void setPriority(int priority) {
        this.mPriority = priority;
    }

    public void setPublishingDate(Date publishingDate) {
        mPublishingDate = publishingDate;
    }

    public void setSearchParam(String searchParam) {
        this.mSearchParam = searchParam;
    }

    public void setSponsorImageURL(String sponsorImageURL) {
        this.sponsorImageURL = sponsorImageURL;
    }

    public void setSponsorImages(List<ImageEntity> sponsorImages) {
        this.sponsorImages = sponsorImages;
    }

    public void setSponsorIncludePresentedBy(boolean sponsorIncludePresentedBy) {
        this.sponsorIncludePresentedBy = sponsorIncludePresentedBy;
    }

    public void setSponsorPresented(String sponsorPresented) {
        this.sponsorPresented = sponsorPresented;
    }

    public void setTeamEntity(@Nullable TeamEntity teamEntity) {
        mTeamEntity = teamEntity;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    /**
     * It is protected so only subclasses and this package can set the type, and final so
     * subclasses cannot override it. Concrete kinds call it from their constructors.
     */
    protected final void setType(String type) {
        mType = type;
    }

    @NotNull
    @Override
    public String toString() {
        return "NewsItemEntity{" +
                "mType='" + mType + '\'' +
                ", mId='" + mId + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mPublishingDate=" + mPublishingDate +
                ", mDescription='" + mDescription + '\'' +
                ", mSearchParam='" + mSearchParam + '\'' +
                ", mCategories=" + mCategories +
                ", mPriority=" + mPriority +
                ", mImages=" + mImages +
                ", mIsLive=" + isLive +
                ", mCategoryTitle=" + mCategoryTitle +
                ", mCategoryLogoUrl=" + mCategoryLogoUrl +
                ", mTeamEntity=" + mTeamEntity +
                ", mImageUrl='" + mImageUrl + '\'' +
                ", mBackgroundColor=" + mBackgroundColor +
                ", mIsInverseTextColor=" + mIsInverseTextColor +
                '}';
    }

    /**
     * Each with method writes straight through to the wrapped entity and returns this builder for
     * chaining. A subclass builder must install the entity through setEntity before any with or
     * from call, because the base Builder creates none.
     */
    public static class Builder {
        protected NewsItemEntity mEntity;

        /**
         * Returns the wrapped instance itself rather than a copy. Later with calls on the same
         * builder therefore still change an entity that has already been handed out.
         */
        public final NewsItemEntity build() {
            return mEntity;
        }

        /**
         * Only ItemModel.NewsModel instances supply the item fields. Any other model leaves them
         * untouched, and only the category block below applies. Subclass builders call this first
         * and then add their own fields.
         */
        protected void from(@NotNull ItemModel model, @Nullable NewsCategoryModel newsCategoryModel) {
            if (model instanceof ItemModel.NewsModel) {
                ItemModel.NewsModel newsModel = (ItemModel.NewsModel) model;

                withId(newsModel.getId());
                withTitle(newsModel.getTitle());
                withDescription(newsModel.getDescription());
                // Both the item images and the sponsor images go through the same conversion into
                // ImageEntity lists.
                withImages(NewsModelExtensionsKt.toImageEntities(newsModel.getImages()));
                withSearchParam(newsModel.getSearchParam());
                withCategories(newsModel.getCategories());
                withImageUrl(newsModel.getImageUrl());

                // The pattern expects a timestamp with milliseconds and a numeric zone offset such
                // as +0000, and it is read with the device's default locale. A new
                // SimpleDateFormat is created on each call, so no formatter is shared between
                // threads.
                try {
                    withPublishingDate(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault()).parse(newsModel.getPublishingDate()));
                } catch (ParseException e) {
                    // If the string cannot be parsed, the item gets the current time, so it still
                    // has a date.
                    withPublishingDate(new Date());
                }

                // The promotion level arrives as text. "3" becomes priority 3, while null or a
                // non-numeric value such as "high" becomes 0.
                String promotionLevel = newsModel.getPromotionLevel();

                if (promotionLevel != null) {
                    try {
                        withPriority(Integer.parseInt(promotionLevel));
                    } catch (NumberFormatException e) {
                        withPriority(0);
                    }
                } else {
                    withPriority(0);
                }

                // Sponsor fields are written only when the model has a sponsor. Otherwise they
                // keep their current values, which are null or false on a new entity.
                NewsModelSponsor sponsor = newsModel.getSponsor();
                if (sponsor != null) {
                    withSponsorImageURL(sponsor.getImageHref());
                    withSponsorPresented(sponsor.getPresentedLabel());
                    withSponsorIncludePresentedBy(sponsor.getIncludePresentedBy());
                    withSponsorImages(NewsModelExtensionsKt.toImageEntities(sponsor.getImages()));
                }

                withBackgroundColor(newsModel.getBackgroundColor());
                // Only the exact string "1" turns on inverse text; "0", "true" or any other value
                // gives false.
                withIsInverseTextColor(newsModel.getContrast().equals("1"));
            }

            // With no category model, the category fields and team are left unchanged, which means
            // null on a new entity.
            if (newsCategoryModel != null) {
                withCategoryTitle(newsCategoryModel.getTitle());
                withCategoryLogoUrl(newsCategoryModel.getLogoUrl());
                withTeamEntity(newsCategoryModel.getTeamEntity());
            }
        }

        /**
         * Final, so subclass builders cannot change how the entity is installed. It must run
         * before any with method, since those write through this field.
         */
        protected final void setEntity(NewsItemEntity entity) {
            mEntity = entity;
        }

        public Builder withBackgroundColor(String backgroundColor) {
            this.mEntity.setBackgroundColor(backgroundColor);
            return this;
        }

        /**
         * The list reference is stored as passed, with no copy made here, so changes the caller
         * makes to it later show up on the entity.
         */
        public Builder withCategories(List<String> tags) {
            mEntity.setCategories(tags);
            return this;
        }

        public Builder withCategoryLogoUrl(@Nullable String logoUrl) {
            mEntity.setCategoryLogoUrl(logoUrl);
            return this;
        }

        public Builder withCategoryTitle(@Nullable String title) {
            mEntity.setCategoryTitle(title);
            return this;
        }

        public Builder withDescription(String description) {
            this.mEntity.setDescription(description);
            return this;
        }

        public Builder withId(String id) {
            this.mEntity.setId(id);
            return this;
        }

        public Builder withImageUrl(@Nullable String imageUrl) {
            mEntity.setImageUrl(imageUrl);
            return this;
        }

        public Builder withImages(List<ImageEntity> images) {
            this.mEntity.setImages(images);
            return this;
        }

        public Builder withIsInverseTextColor(boolean isInverseTextColor) {
            this.mEntity.setIsInverseTextColor(isInverseTextColor);
            return this;
        }

        /**
         * Any int is accepted here with no range check. Only from applies the fallback to 0.
         */
        public Builder withPriority(int priority) {
            this.mEntity.setPriority(priority);
            return this;
        }

        public Builder withPublishingDate(Date publishingDate) {
            this.mEntity.setPublishingDate(publishingDate);
            return this;
        }

        public Builder withSearchParam(String searchParam) {
            this.mEntity.setSearchParam(searchParam);
            return this;
        }

        public Builder withSponsorImageURL(String sponsorImageURL) {
            mEntity.setSponsorImageURL(sponsorImageURL);
            return this;
        }

        /**
         * The sponsor image list is stored as passed. Unlike getImages, getSponsorImages has no
         * fallback and can return null.
         */
        public Builder withSponsorImages(List<ImageEntity> sponsorImages) {
            mEntity.setSponsorImages(sponsorImages);
            return this;
        }

        public Builder withSponsorIncludePresentedBy(boolean sponsorIncludePresentedBy) {
            mEntity.setSponsorIncludePresentedBy(sponsorIncludePresentedBy);
            return this;
        }

        public Builder withSponsorPresented(String sponsorPresented) {
            mEntity.setSponsorPresented(sponsorPresented);
            return this;
        }

        public Builder withTeamEntity(@Nullable TeamEntity teamEntity) {
            mEntity.setTeamEntity(teamEntity);
            return this;
        }

        public Builder withTitle(String title) {
            this.mEntity.setTitle(title);
            return this;
        }
    }
}
