/*
 * Shows one article from an ordered list of article ids and lets the reader step to the following
 * one. setArticles stores the ids and the index. loadArticle and loadNextArticle pass the current
 * and following ids to ArticleViewModel as primary and secondary ids, keeping them in fields until
 * onCreate creates the view model. The view model's LiveData responses come back through
 * onArticleResponse and onNextArticleResponse, which either bind the views or show the error
 * state. bindArticle splits the body around a medium-rectangle ad slot and records a page view;
 * tapping the next-article thumbnail moves both ids forward one place and loads again.
 */
package ca.talveno.mobile.android.article;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.ads.AdExtensionsKt;
import ca.talveno.mobile.android.comments.ArticleCommentsActivity;
import ca.talveno.mobile.android.common.fragment.BaseFragment;
import ca.talveno.mobile.android.common.utility.AssetUtils;
import ca.talveno.mobile.android.common.utility.LogHelper;
import ca.talveno.mobile.android.common.utility.NavigationUtils;
import ca.talveno.mobile.android.common.utility.StringUtils;
import ca.talveno.mobile.android.common.utility.VideoUtils;
import ca.talveno.mobile.android.common.utility.WebHelper;
import ca.talveno.mobile.android.common.utils.CropTransformation;
import ca.talveno.mobile.android.common.utils.FragmentExtensionsKt;
import ca.talveno.mobile.android.common.utils.ViewExtensionsKtKt;
import ca.talveno.mobile.android.databinding.FragmentArticleBinding;
import ca.talveno.mobile.android.domain.article.entity.ArticleAuthorEntity;
import ca.talveno.mobile.android.domain.article.entity.ArticleEntity;
import ca.talveno.mobile.android.domain.article.entity.ArticleSponsorEntity;
import ca.talveno.mobile.android.domain.common.Response;
import ca.talveno.mobile.android.domain.news.image.entity.ImageEntity;

import coil.size.Dimension;
import coil.size.Scale;
import coil.size.Size;

import com.evtara.media.ads.BMAdContainer;
import com.evtara.media.ads.BMAdData;
import com.evtara.media.ads.BMAdSlots;
import com.evtara.media.localization.KWordTranslation;
import com.evtara.media.sdk.extensions.StringExtensionsKtKt;
import com.evtara.media.sdk.model.configuration.sports.LogoEntity;
import com.evtara.media.sdk.model.configuration.sports.LogoType;
import com.evtara.media.sdk.model.domain.AnalyticsContext;
import com.evtara.media.sdk.model.domain.ArticleFontSizeSetting;
import com.evtara.media.sdk.usecase.viewdata.AdInsertionConfigurationKt;
import com.evtara.media.sdk.usecase.GetCommentsCountUseCase;
import com.google.android.gms.ads.AdSize;
import com.dralanor.coffeeshop.util.view.ViewHelper;
import com.dralanor.trikot.kword.KWord;

import java.net.ConnectException;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import javax.inject.Inject;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * Acts as the link listener for the body text and as the navigation delegate that the view model
 * calls to open comments.
 */
public class ArticleFragment extends BaseFragment
        implements TextViewClickMovement.OnTextViewClickMovementListener, ArticleNavigationDelegate {
    /**
     * Filled in by ArticleFragment_MembersInjector; onCreate uses it to obtain ArticleViewModel.
     */
    @Inject
    ViewModelProvider.Factory mViewModelFactory;
    private ArticleViewModel viewModel;
    /**
     * Ad slot between the two body halves; bindArticle shows it only when the body has more than
     * two paragraphs.
     */
    private BMAdContainer adContainer;
    /**
     * Article currently bound. It is null between loadArticle and the next successful response,
     * and getAnalyticsContext and getBylineOrSource read it without a null check.
     */
    private ArticleEntity article;
    /**
     * Following article once bound; bindArticle shows the next-article container only when this is
     * set.
     */
    private ArticleEntity nextArticle;
    /**
     * Ordered ids the reader can step through; articleIndex points at the shown one.
     */
    private List<String> articleIds;
    private NestedScrollView scrollView;
    private ImageView nextArticleThumbnail;
    private ImageView thumbnail;
    private ImageView thumbnailStatusIcon;
    private ImageView authorImage;
    private ImageView sponsorImage;
    private ProgressBar loadingIndicator;
    private TextView nextArticleTitle;
    private TextView title;
    private TextView byline;
    private TextView authorName;
    private TextView bodyAboveAd;
    private TextView bodyBelowAd;
    private TextView commentsCount;
    private TextView errorTitle;
    private TextView errorDescription;
    private TextView commentsButtonCount;
    /**
     * Kept even before the view model exists so onCreate can forward it; getAnalyticsContext
     * splits it into section parts.
     */
    private String articleId;
    private String nextArticleId;
    /**
     * Collection id attached to a single page view; getAnalyticsContext clears it after use.
     */
    private String papiCollectionId;
    private int articleIndex;
    private View articleContainer;
    private View emptyView;
    private View loadingNextArticleIndicator;
    private View nextArticleContainer;
    private ViewGroup sponsorBlock;
    private View retryButton;
    private View commentsButton;
    private ViewGroup authorBlock;
    private TextView sponsorPresentedBy;
    private ViewGroup thumbnailContainer;

    /**
     * Both the count label and the comments button open comments through the view model.
     */
    private void initCommentsViews() {
        Stream.of(commentsCount, commentsButton)
                .forEach(this::setCommentsClickListener);

        ViewHelper.increaseTouchArea(commentsCount, 8);
    }

    /**
     * Applies the same size to both body halves so the text reads evenly across the ad.
     */
    private void setBodyTextSize(long fontSize) {
        bodyAboveAd.setTextSize(fontSize);
        bodyBelowAd.setTextSize(fontSize);
    }

    /**
     * ConnectException gets the no-connection message; any other throwable, including null, gets
     * the generic network message.
     */
    private String getErrorDescription(Throwable throwable) {
        String errorMessage = null;
        if (throwable instanceof ConnectException) {
            errorMessage = KWord.INSTANCE.t(KWordTranslation.GENERIC_ERROR_MESSAGE_NO_CONNECTION_ERROR);
        } else {
            errorMessage = KWord.INSTANCE.t(KWordTranslation.GENERIC_ERROR_MESSAGE_NETWORK_ERROR);
        }
        return errorMessage;
    }

    private String getErrorTitle(Throwable throwable) {
        String errorTitle = null;
        if (throwable instanceof ConnectException) {
            errorTitle = getString(R.string.generic_error_title_timeout);
        } else {
            errorTitle = getString(R.string.generic_error_title_timeout);
        }
        return errorTitle;
    }

    /**
     * Uses the byline and falls back to the source when the byline is null or empty; the article
     * must already be bound.
     */
    private String getBylineOrSource() {
        return !TextUtils.isEmpty(article.getByline()) ?
                article.getByline() : article.getSource();
    }

    private void onCommentsClick(View v) {
        viewModel.openComments();
    }

    private void setCommentsClickListener(View v) {
        v.setOnClickListener(this::onCommentsClick);
    }

    /**
     * LOADING hides the label with INVISIBLE, which keeps its space, and removes the button.
     * SUCCESS shows the same text in both. ERROR is logged, and only the CommentsHidden case hides
     * both views, so other failures leave them as they were.
     */
    private void updateCommentsCount(@NonNull Response<String> counts) {
        switch (counts.getState()) {
            case LOADING: {
                commentsCount.setVisibility(View.INVISIBLE);
                commentsButton.setVisibility(View.GONE);
                break;
            }
            case SUCCESS: {
                String message = counts.getData();
                commentsCount.setText(message);
                commentsButtonCount.setText(message);
                commentsCount.setVisibility(View.VISIBLE);
                commentsButton.setVisibility(View.VISIBLE);
                break;
            }
            case ERROR: {
                Log.e(getClassTag(), "Error while fetching comments count", counts.getThrowable());
                if (counts.getThrowable() instanceof GetCommentsCountUseCase.CommentsHidden) {
                    commentsCount.setVisibility(View.GONE);
                    commentsButton.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    /**
     * A null response is treated as a failure, so the error view replaces the article.
     */
    private void onArticleResponse(@Nullable Response<ArticleEntity> response) {
        if (response == null) {
            onDataRetrievalFailed(new Throwable("Failed to get data because the response was invalid."));
            return;
        }

        switch (response.getState()) {
            case LOADING:
                if (loadingIndicator != null) {
                    loadingIndicator.setVisibility(View.VISIBLE);
                }
                break;
            case SUCCESS:
                bindArticle(response.getData());
                break;
            case ERROR:
                onDataRetrievalFailed(response.getThrowable());
                break;
        }
    }

    /**
     * Failures of the following article only hide the next-article block; the main article stays
     * visible.
     */
    private void onNextArticleResponse(@Nullable Response<ArticleEntity> response) {
        if (response == null) {
            hideNextArticle();
            return;
        }

        switch (response.getState()) {
            case LOADING:
                if (loadingNextArticleIndicator != null) {
                    loadingNextArticleIndicator.setVisibility(View.VISIBLE);
                }
                break;
            case SUCCESS:
                bindNextArticle(response.getData());
                break;
            case ERROR:
                hideNextArticle();
                break;
        }
    }

    /**
     * Reloads both articles, so a retry after an error also restores the next-article block.
     */
    private void onContentRetryClick(View v) {
        viewModel.loadPrimaryArticle();
        viewModel.loadSecondaryArticle();
    }

    private void playLeadVideo(ArticleEntity article, View v) {
        VideoUtils.launchVideo(
                VideoUtils.INSTANCE.getLaunchVideoSource(FragmentExtensionsKt.requireBaseActivity(this), this),
                article.getLeadVideoId(),
                getAnalyticsContext(),
                null,
                null
        );
    }

    /**
     * Opens the sponsor image URL in an external browser; nothing happens when the fragment has no
     * activity.
     */
    private void openSponsorLink(ArticleSponsorEntity sponsor, View v) {
        FragmentActivity activity = getActivity();

        if (activity != null) {
            NavigationUtils.launchExternalBrowser(activity, Uri.parse(sponsor.getImageURL()));
        }
    }

    private void onNextArticleClick(View v) {
        showNextArticle();
    }

    /**
     * Runs once the thumbnail has been measured, because the requested size comes from its
     * measured width and height. Only the first image is used, cropped from the top, and Unit is
     * returned so the method can serve as the Kotlin callback.
     */
    private Unit loadNextArticleImage(List<ImageEntity> articleImages, Context context) {
        AssetUtils.loadDrawableIntoImageView(
                articleImages.get(0).getUrl(),
                nextArticleThumbnail,
                ContextCompat.getDrawable(context, R.drawable.brand_image_placeholder),
                null,
                null,
                Scale.FILL,
                new Size(
                        new Dimension.Pixels(nextArticleThumbnail.getMeasuredWidth()),
                        new Dimension.Pixels(nextArticleThumbnail.getMeasuredHeight())),
                Collections.singletonList(new CropTransformation(CropTransformation.CropType.TOP))
        );
        return Unit.INSTANCE;
    }

    /**
     * Subscribes only when comments are enabled, with the view lifecycle as owner so the observer
     * ends with the views; otherwise both comments views are removed.
     */
    private void observeCommentsCount() {
        if (viewModel.areCommentsEnabled()) {
            viewModel.getCommentsCountLiveData().observe(getViewLifecycleOwner(), this::updateCommentsCount);
        } else {
            commentsCount.setVisibility(View.GONE);
            commentsButton.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the fragment itself as owner, so the observers are registered once in onCreate.
     * LiveData delivers only while the owner is started, which is after the views exist.
     */
    private void observeViewModel() {
        viewModel.getPrimaryLiveData().observe(this, this::onArticleResponse);
        viewModel.getSecondaryLiveData().observe(this, this::onNextArticleResponse);
    }

    /**
     * Fills every part of the article view from pArticle and ends by recording a page view, so
     * each successful primary response logs one view.
     */
    @SuppressWarnings("SpellCheckingInspection")
    private void bindArticle(ArticleEntity pArticle) {
        articleContainer.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(View.GONE);
        }

        // Stored before the byline and analytics steps below, which read this field.
        article = pArticle;

        // Make the thumbnail play the lead video if one exists.
        if (pArticle.getLeadVideoId() != null) {
            thumbnailStatusIcon.setVisibility(View.VISIBLE);
            thumbnailContainer.setOnClickListener(view -> {
                playLeadVideo(pArticle, view);
            });
        } else {
            thumbnailStatusIcon.setVisibility(View.GONE);
            thumbnailContainer.setOnClickListener(null);
        }

        // Load the thumbnail if one exists.
        if (getContext() != null && !pArticle.getImages().isEmpty()) {
            AssetUtils.loadDrawableIntoImageView(
                    pArticle.getImages().get(0).getUrl(),
                    thumbnail
            );
        }

        // Titles may contain HTML markup, so they are rendered rather than shown raw.
        title.setText(Html.fromHtml(pArticle.getTitle()));

        // The expert line reads "name - genre", or just the name when no genre is set.
        ArticleAuthorEntity expertArticle = pArticle.getExpert();
        if (expertArticle != null) { //expert name and genre
            String authorNameText;
            String genreString = expertArticle.getGenre();
            if (genreString != null) {
                genreString = " - " + genreString;
            } else {
                genreString = "";
            }
            authorNameText = expertArticle.getName() + genreString;
            authorName.setText(authorNameText);

            if (getContext() != null) {
                LogoEntity expertImageLogo = expertArticle.getImage();
                if (expertImageLogo != null) {
                    //author image
                    AssetUtils.loadDrawableIntoImageView(
                            expertImageLogo.getUrl(authorImage.getLayoutParams().width, authorImage.getLayoutParams().height, LogoType.REGULAR),
                            authorImage);

                    authorImage.setVisibility(View.VISIBLE);
                } else {
                    authorImage.setVisibility(View.GONE);
                }
            }

            authorBlock.setVisibility(View.VISIBLE);
        } else {
            authorBlock.setVisibility(View.GONE);
        }

        ArticleSponsorEntity sponsorArticle = pArticle.getSponsor();
        // The sponsor block needs at least one image; its presented-by text falls back to the
        // default label when the sponsor's label is empty.
        if (sponsorArticle != null && sponsorArticle.getImages().size() >= 1) { //set up sponsor
            sponsorBlock.setVisibility(View.VISIBLE);
            //set image
            AssetUtils.loadDrawableIntoImageView(
                    sponsorArticle.getImages().get(0).getUrl(),
                    sponsorImage
            );
            //set presented by
            sponsorPresentedBy.setVisibility(sponsorArticle.getIncludePresentedBy() ? View.VISIBLE : View.GONE);
            String sponsorAuthor = sponsorArticle.getPresentedLabel();
            sponsorPresentedBy.setText(TextUtils.isEmpty(sponsorAuthor) ? getString(R.string.news_presented_by_label) : sponsorAuthor);
            //set listener
            sponsorBlock.setOnClickListener(sponsorArticleView -> {
                openSponsorLink(sponsorArticle, sponsorArticleView);
            });
        } else {
            sponsorBlock.setVisibility(View.GONE);
        }

        // A null body becomes an empty string, which leads to the upper body view and the ad both
        // being hidden.
        String body = StringExtensionsKtKt.orDefault(pArticle.getBody(), "");

        String bodyAboveBreak = body;
        String bodyBelowBreak = null;

        // Turn line breaks into <br/> tags so the body can be split into paragraphs on <br/><br/>.
        bodyAboveBreak = bodyAboveBreak.replaceAll("\\r\\n", "\n").replaceAll("\\n", "<br/>")
                .replaceAll("<br/><br/>*.<br/><br/>", "<br/><br/>");
        // Trailing separators are removed one at a time, ten characters for each <br/><br/>, so an
        // unsplit body does not end in blank lines.
        while (bodyAboveBreak.endsWith("<br/><br/>")) {
            bodyAboveBreak = bodyAboveBreak.substring(0, bodyAboveBreak.length() - 10);
        }

        // The ad appears only with three or more paragraphs. For example, four paragraphs P1 to P4
        // put P1<br/><br/>P2 above the ad and P3<br/><br/>P4 below it; with two paragraphs all the
        // text stays above and no ad is shown.
        String[] break1 = bodyAboveBreak.split("<br/><br/>");
        boolean showAdMediumRectangle = break1.length > 2;

        if (showAdMediumRectangle) {
            // The first two paragraphs go above the ad, the rest below it.
            bodyAboveBreak = "";

            for (int i = 0; i < 2; i++) {
                // The separator is added only after text has already been collected, never before
                // the first part.
                if (!TextUtils.isEmpty(bodyAboveBreak)) {
                    bodyAboveBreak += "<br/><br/>";
                }
                bodyAboveBreak += break1[i];
            }
            bodyBelowBreak = "";

            for (int i = 2; i < break1.length; i++) {
                if (!TextUtils.isEmpty(bodyBelowBreak)) {
                    bodyBelowBreak += "<br/><br/>";
                }

                bodyBelowBreak += break1[i];
            }
        }

        if (bodyAboveBreak.length() > 0) {
            bodyAboveAd.setText(Html.fromHtml(bodyAboveBreak));
            bodyAboveAd.setMovementMethod(new TextViewClickMovement(getContext(), this));
            bodyAboveAd.setVisibility(View.VISIBLE);
        } else {
            bodyAboveAd.setVisibility(View.GONE);
        }

        // The slot is emptied before each setup and hidden when either the slot size or the
        // default ad unit is unavailable. The unit id combines the default unit with the parent
        // section tag and this fragment's "article" tag.
        if (showAdMediumRectangle) {
            adContainer.removeAllViews();
            adContainer.setVisibility(View.VISIBLE);
            AdSize adSize = BMAdSlots.INSTANCE.getGAMAdSizeForSlotName("mediumRectangle");
            String adUnit = AdExtensionsKt.getDefaultAdUnit();
            if (adSize == null || adUnit == null) {
                adContainer.setVisibility(View.GONE);
            } else {
                adContainer.setupAd(new BMAdData.Banner(AdInsertionConfigurationKt.buildAdUnitId(adUnit, getParentSectionAdTag(), getAdTag()), "mediumRectangle"), getViewLifecycleOwner());
            }
        } else {
            adContainer.setVisibility(View.GONE);
        }

        // bodyBelowBreak stays null when no ad is shown, which hides the lower view.
        if (bodyBelowBreak != null && bodyBelowBreak.length() > 0) {
            bodyBelowAd.setText(Html.fromHtml(bodyBelowBreak));
            bodyBelowAd.setMovementMethod(new TextViewClickMovement(getContext(), this));
            bodyBelowAd.setVisibility(View.VISIBLE);
        } else {
            bodyBelowAd.setVisibility(View.GONE);
        }

        // Set the byline.
        String source = getBylineOrSource();
        String localizedDate = StringUtils.dateToNewsDate(pArticle.getPublishingDate());

        // With an expert, or with neither byline nor source, only the date is shown; otherwise the
        // byline or source and the date go into the format string.
        if (TextUtils.isEmpty(source) || expertArticle != null) { // date only when there is no byline or source, or when an expert is shown
            byline.setText(localizedDate);
        } else { // byline or source, then the date
            byline.setText(getString(R.string.article_details_byline_format, Html.fromHtml(source), localizedDate));
        }

        // If there's an article after us, set it.
        if (nextArticle != null) {
            nextArticleContainer.setVisibility(View.VISIBLE);
        }

        // A page view is logged on every successful bind, including each step to the next article.
        analyticsUseCase.onPageView(getAnalyticsContext());
    }

    /**
     * The null check allows calls before the views are created.
     */
    private void hideNextArticle() {
        if (nextArticleContainer != null) {
            nextArticleContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The container appears only once the main article is bound; otherwise bindArticle shows it
     * later.
     */
    private void bindNextArticle(ArticleEntity article) {
        if (nextArticleContainer != null && this.article != null) {
            nextArticleContainer.setVisibility(View.VISIBLE);
        }

        if (loadingNextArticleIndicator != null) {
            loadingNextArticleIndicator.setVisibility(View.GONE);
        }
        nextArticle = article;

        nextArticleThumbnail.setOnClickListener(this::onNextArticleClick);

        Context context = getContext();
        List<ImageEntity> articleImages = article.getImages();

        //load in asset utils
        if (context != null && !articleImages.isEmpty()) {
            // Image loading waits for measurement and is tied to the view lifecycle.
            ViewExtensionsKtKt.doOnPreDrawWhenMeasured(nextArticleThumbnail, getViewLifecycleOwner(), () -> {
                return loadNextArticleImage(articleImages, context);
            });
        }

        nextArticleTitle.setText(Html.fromHtml(article.getTitle()));
    }

    /**
     * Moves both ids forward one place. For example, with five ids and articleIndex 2, the shown
     * id becomes ids[3], the following id becomes ids[4], and articleIndex ends at 3. At the last
     * position the following id is null, which hides the teaser, and the scroll view returns to
     * the top.
     */
    private void showNextArticle() {
        int nextIndex = ++articleIndex;
        String nextId = nextIndex < articleIds.size() ? articleIds.get(nextIndex) : null;
        articleId = nextId;
        loadArticle(nextId);

        nextIndex++;
        nextId = nextIndex < articleIds.size() ? articleIds.get(nextIndex) : null;
        nextArticleId = nextId;
        loadNextArticle(nextId);

        articleIndex = nextIndex - 1;
        scrollView.scrollTo(0, 0);
    }

    /**
     * Clearing article stops bindNextArticle from showing the teaser until the new article is
     * bound.
     */
    private void loadArticle(String articleId) {
        this.articleId = articleId;

        // The Fragment has possibly not yet been initialized.
        if (viewModel == null) {
            return;
        }
        article = null;
        viewModel.setPrimaryArticleId(articleId);
    }

    /**
     * An empty or null id hides the teaser instead of asking the view model.
     */
    private void loadNextArticle(String articleId) {
        nextArticleId = articleId;
        // The Fragment has possibly not yet been initialized.
        if (viewModel == null) {
            return;
        }

        nextArticle = null;
        if (TextUtils.isEmpty(articleId)) {
            hideNextArticle();
        } else {
            viewModel.setSecondaryArticleId(articleId);
        }
    }

    /**
     * Switches the screen to the error view, with texts chosen by the throwable's type.
     */
    private void onDataRetrievalFailed(Throwable throwable) {
        LogHelper.LOGE(getClassTag(), "Data retrieval failed", throwable);

        // HIDE the loading indicator.
        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(View.GONE);
        }

        articleContainer.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);

        if (errorTitle != null) {
            errorTitle.setText(getErrorTitle(throwable));
        }

        if (errorDescription != null) {
            errorDescription.setText(getErrorDescription(throwable));
        }
    }

    /**
     * Takes the size that follows the current one, applies it to the body, then saves it as the
     * setting.
     */
    void toggleFontSize() {
        ArticleFontSizeSetting nextSetting = viewModel.getNextArticleFontSize();
        setBodyTextSize(nextSetting.getFontSize());
        viewModel.changeArticleFontSizeSetting(nextSetting);
    }

    @Override
    @Nullable
    public String getAdTag() {
        return "article";
    }

    /**
     * Splits the id on dots into at most three parts. "a.b.c.d" gives section "a.b" and subsection
     * "c.d", while an id without a dot becomes the section with no subsection. Both articleId and
     * article must be non-null.
     */
    @NonNull
    @Override
    public AnalyticsContext getAnalyticsContext() {
        String section;
        String subSection;
        final String[] split = articleId.split("\\.", 3);

        if (split.length < 2) {
            section = articleId;
            subSection = null;
        } else {
            section = split[0] + "." + split[1];
            subSection = split.length > 2 ? split[2] : null;
        }

        // Reset papi id, so we don't add to future page views.
        final AnalyticsContext analyticsContext = new AnalyticsContext.ArticleContext(FragmentExtensionsKt.requireBaseActivity(this).getParentAnalyticsContext(),
                section.toLowerCase(),
                !TextUtils.isEmpty(article.getByline()) ? article.getByline().toLowerCase() : null,
                subSection != null ? subSection.toLowerCase() : null,
                !TextUtils.isEmpty(article.getSource()) ? article.getSource().toLowerCase() : null,
                article.getTitle(),
                article.getPublishingDateValue(),
                null,
                papiCollectionId
        );
        // Cleared after one use, so later page views carry no collection id.
        papiCollectionId = null;

        return analyticsContext;
    }

    public ArticleEntity getArticle() {
        return article;
    }

    public String getArticleId() {
        return articleId;
    }

    @NotNull
    @Override
    public String getClassTag() {
        return "ArticleFragment";
    }

    public final int getCurrentArticleIndex() {
        return articleIndex;
    }

    /**
     * Called through the view model, which holds this fragment as its delegate from onCreate to
     * onDestroy.
     */
    @Override
    public void navigateToComments(@NotNull String articleId) {
        Intent intent = ArticleCommentsActivity.Companion.intentWithArticleId(requireContext(), articleId);
        startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model is scoped to this fragment. Ids stored by setArticles before this point
        // are passed on immediately after.
        viewModel = new ViewModelProvider(this, mViewModelFactory).get(ArticleViewModel.class);
        viewModel.setNavigationDelegate(this);

        observeViewModel();
        viewModel.setPrimaryArticleId(articleId);
        viewModel.setSecondaryArticleId(nextArticleId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are looked up by id from the binding root; viewModel already exists from onCreate
        // and supplies the stored font size.
        View root = FragmentArticleBinding.inflate(inflater).getRoot();

        commentsCount = root.findViewById(R.id.articleCommentsCount);
        articleContainer = root.findViewById(R.id.articleContainer);
        scrollView = root.findViewById(R.id.articleScrollView);
        thumbnailContainer = root.findViewById(R.id.articleThumbnailContainer);
        thumbnail = root.findViewById(R.id.articleThumbnail);
        thumbnailStatusIcon = root.findViewById(R.id.articleThumbnailStatusIcon);
        title = root.findViewById(R.id.articleTitle);
        byline = root.findViewById(R.id.articleByline);
        authorName = root.findViewById(R.id.article_author_name);
        authorImage = root.findViewById(R.id.article_author_image);
        authorBlock = root.findViewById(R.id.article_author_block);
        sponsorBlock = root.findViewById(R.id.sponsor_block);
        sponsorPresentedBy = root.findViewById(R.id.sponsor_presented_by);
        sponsorImage = root.findViewById(R.id.sponsor_image);
        bodyAboveAd = root.findViewById(R.id.articleBodyAboveAd);
        bodyBelowAd = root.findViewById(R.id.articleBodyBelowAd);
        adContainer = root.findViewById(R.id.articleBodyAdContainer);
        loadingIndicator = root.findViewById(R.id.articleLoadingIndicator);
        commentsButton = root.findViewById(R.id.articleCommentsButton);
        commentsButtonCount = root.findViewById(R.id.article_comments_button_count);

        nextArticleContainer = root.findViewById(R.id.nextArticleContainer);
        nextArticleThumbnail = root.findViewById(R.id.nextArticleThumbnail);
        loadingNextArticleIndicator = root.findViewById(R.id.loadingNextArticleIndicator);
        nextArticleTitle = root.findViewById(R.id.nextArticleTitle);

        emptyView = root.findViewById(R.id.empty);
        retryButton = root.findViewById(R.id.contentUnavailableRetryButton);
        errorTitle = root.findViewById(R.id.contentUnavailableErrorTitle);
        errorDescription = root.findViewById(R.id.contentUnavailableErrorDescription);

        if (retryButton != null) {
            retryButton.setOnClickListener(this::onContentRetryClick);
        }

        initCommentsViews();
        setBodyTextSize(viewModel.getArticleFontSize().getFontSize());
        return root;
    }

    @Override
    public void onDestroy() {
        // The delegate reference is dropped because the view model can outlive the fragment across
        // configuration changes.
        viewModel.setNavigationDelegate(null);
        super.onDestroy();
    }

    @Override
    public void onLinkClicked(String url, TextViewClickMovement.LinkType linkType) {
        // Only web links are opened; other link types are ignored.
        switch (linkType) {
            case WEB_URL:
                WebHelper.launchUrl(requireActivity(), url);
                break;
        }
    }

    @Override
    public void onLongClick(String url) {
    }

    /**
     * Loads start on every resume, so returning to the screen refreshes both articles.
     */
    @Override
    public void onResume() {
        super.onResume();
        viewModel.loadPrimaryArticle();
        viewModel.loadSecondaryArticle();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeCommentsCount();
    }

    /**
     * ids.get throws when articleIndex is out of range, and the following id is null at the last
     * position. For example, index 2 of three ids shows ids[2] and hides the teaser.
     */
    public void setArticles(int articleIndex, List<String> ids) {
        articleIds = ids;
        this.articleIndex = articleIndex;

        articleId = ids.get(articleIndex);
        loadArticle(articleId);

        nextArticleId = (this.articleIndex < articleIds.size() - 1) ? articleIds.get(this.articleIndex + 1) : null;
        loadNextArticle(nextArticleId);
    }

    /**
     * Used only by the next getAnalyticsContext call.
     */
    public void setPapiCollectionId(String papiId) {
        papiCollectionId = papiId;
    }
}
