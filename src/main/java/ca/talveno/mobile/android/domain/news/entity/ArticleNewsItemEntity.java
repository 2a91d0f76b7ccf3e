/*
 * News item of type "Article" that adds a headline and an optional expert author to the shared
 * NewsItemEntity fields. Its setters are private, so these values are set only through the nested
 * Builder. The Builder first copies the common fields from an ArticleNewsModel and an optional
 * category. It then stores the headline and, when the model has an expert, converts it into an
 * ArticleAuthorEntity.
 */
package ca.talveno.mobile.android.domain.news.entity;

import ca.talveno.mobile.android.domain.article.entity.ArticleAuthorEntity;
import ca.talveno.mobile.android.domain.news.NewsModelExtensionsKt;

import com.evtara.media.sdk.model.dapi.ArticleNewsModel;
import com.evtara.media.sdk.model.dapi.NewsCategoryModel;
import com.evtara.media.sdk.model.dapi.NewsModelAuthor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ArticleNewsItemEntity extends NewsItemEntity {
    public static final String TYPE = "Article";

    private String mHeadline;
    private ArticleAuthorEntity mExpert;

    public ArticleNewsItemEntity() {
        super();
        // Fixing the type in the constructor means every instance reports TYPE, whichever path
        // built it.
        setType(TYPE);
    }

    public String getHeadline() {
        return mHeadline;
    }

    public ArticleAuthorEntity getExpert() {
        return mExpert;
    }

    @NotNull
    @Override
    public String toString() {
        return "ArticleNewsItemEntity{" +
                "mHeadline='" + mHeadline + '\'' +
                "} " + super.toString();
    }

    /**
     * These static helpers are how the Builder writes the private fields of the entity it wraps.
     */
    private static void assignExpert(ArticleNewsItemEntity entity, ArticleAuthorEntity expert) {
        entity.setExpert(expert);
    }

    private static void assignHeadline(ArticleNewsItemEntity article, String headline) {
        article.setHeadline(headline);
    }

    private void setExpert(ArticleAuthorEntity articleAuthorEntity) {
        mExpert = articleAuthorEntity;
    }

    private void setHeadline(String headline) {
        mHeadline = headline;
    }

    public static class Builder extends NewsItemEntity.Builder {
        public Builder() {
            setEntity(new ArticleNewsItemEntity());
        }

        private ArticleNewsItemEntity getEntity() {
            // The cast holds because this Builder's constructor always installs an
            // ArticleNewsItemEntity.
            return (ArticleNewsItemEntity) mEntity;
        }

        @NotNull
        public ArticleNewsItemEntity.Builder from(@NotNull ArticleNewsModel articleNewsModel, @Nullable NewsCategoryModel newsCategoryModel) {
            // The shared fields go first, and the article-specific ones are added after them.
            super.from(articleNewsModel, newsCategoryModel);

            // The headline is always assigned, even when the model returns null.
            withHeadline(articleNewsModel.getHeadline());

            NewsModelAuthor newsModelExpert = articleNewsModel.getExpert();

            // When the model has no expert, the field keeps its current value, which is null for a
            // new builder.
            if (newsModelExpert != null) {
                withExpert(NewsModelExtensionsKt.toArticleAuthorEntity(newsModelExpert));
            }

            return this;
        }

        @NotNull
        public ArticleNewsItemEntity.Builder withExpert(ArticleAuthorEntity expert) {
            assignExpert(getEntity(), expert);
            return this;
        }

        @NotNull
        public ArticleNewsItemEntity.Builder withHeadline(String headline) {
            assignHeadline(getEntity(), headline);
            return this;
        }
    }
}
