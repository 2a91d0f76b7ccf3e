/*
 * News item of type "Audio" that adds an audio URL to the shared NewsItemEntity fields. Its
 * Builder creates the entity at construction time. It then copies the common fields from an
 * AudioNewsModel and an optional category through the base from method, and finally stores the
 * model's audio URL.
 */
package ca.talveno.mobile.android.domain.news.entity;

import com.evtara.media.sdk.model.dapi.AudioNewsModel;
import com.evtara.media.sdk.model.dapi.NewsCategoryModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AudioItemEntity extends NewsItemEntity {
    public static final String TYPE = "Audio";

    private String mAudioUrl;

    public AudioItemEntity() {
        super();
        // Fixing the type here means every audio item reports TYPE, whichever path built it.
        setType(TYPE);
    }

    public String getAudioUrl() {
        return mAudioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        mAudioUrl = audioUrl;
    }

    @NotNull
    @Override
    public String toString() {
        return "AudioItemEntity{" +
                "mAudioUrl='" + mAudioUrl + '\'' +
                '}' + super.toString();
    }

    public static class Builder extends NewsItemEntity.Builder {

        public Builder() {
            setEntity(new AudioItemEntity());
        }

        private AudioItemEntity getEntity() {
            // The cast holds because this Builder's constructor always installs an
            // AudioItemEntity.
            return (AudioItemEntity) mEntity;
        }

        @NotNull
        public AudioItemEntity.Builder from(@NotNull AudioNewsModel audioNewsModel, @Nullable NewsCategoryModel categoryModel) {
            super.from(audioNewsModel, categoryModel);

            // The URL is copied as the model gives it, with no check, so it may be null.
            withAudioUrl(audioNewsModel.getAudioUrl());

            return this;
        }

        public AudioItemEntity.Builder withAudioUrl(String audioUrl) {
            getEntity().setAudioUrl(audioUrl);
            return this;
        }
    }
}
