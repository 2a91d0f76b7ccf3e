/*
 * Loads up to two articles, a primary and a secondary, through the article content use case and
 * publishes each as a loading, success or error response on its own live data, with a separate
 * live data for the primary article's comments count. Setting an article id builds that slot's
 * request and starts a load when the id is non-empty. Each load runs on the computation scheduler,
 * delivers on the main thread, and is held in that slot's composite until it ends. Only a
 * successful primary load starts the comments count stream, whose states are mapped onto the count
 * live data, while onCleared disposes both composites and cancels every count subscription.
 */
package ca.talveno.mobile.android.article;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ca.talveno.mobile.android.common.App;
import ca.talveno.mobile.android.domain.article.entity.ArticleEntity;
import ca.talveno.mobile.android.domain.article.interactor.GetArticleContentUseCase;
import ca.talveno.mobile.android.domain.article.interactor.GetArticleContentUseCase.GetArticleContentRequest;
import ca.talveno.mobile.android.domain.common.Response;

import com.evtara.media.sdk.model.configuration.Configuration;
import com.evtara.media.sdk.model.configuration.ViafouraConfiguration;
import com.evtara.media.sdk.model.domain.ArticleFontSizeSetting;
import com.evtara.media.sdk.usecase.GetCommentsCountUseCase;
import com.evtara.media.sdk.usecase.UserPreferencesUseCase;
import com.dralanor.coffeeshop.util.StringUtil;
import com.dralanor.trikot.datasources.DataState;
import com.dralanor.trikot.streams.cancellable.CancellableManager;
import com.dralanor.trikot.streams.reactive.PublisherExtensionsKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * Loads articles and their comments count and exposes them as live data.
 */
public class ArticleViewModel extends ViewModel {

    /**
     * Source of article content streams; loadArticle subscribes to one stream per load.
     */
    private final GetArticleContentUseCase getArticleContentUseCase;

    /**
     * Backs the primary slot; its current data is also what getCurrentArticle reads for
     * openComments.
     */
    private final MutableLiveData<Response<ArticleEntity>> primaryLiveData = new MutableLiveData<>();
    /**
     * Backs the secondary slot, whose loads never start a comments count subscription.
     */
    private final MutableLiveData<Response<ArticleEntity>> secondaryLiveData = new MutableLiveData<>();
    /**
     * Receives the count as a string, mapped from the stream states in onCommentsCountState.
     */
    private final MutableLiveData<Response<String>> commentsCountLiveData = new MutableLiveData<>();

    /**
     * Holds at most the running primary load, because it is cleared before each new load and again
     * when a load ends.
     */
    private final CompositeDisposable primaryDisposables;
    private final CompositeDisposable secondaryDisposables;
    /**
     * Holds the comments count subscriptions. Each new request cancels the previous one, and
     * everything is cancelled in onCleared.
     */
    private final CancellableManager cancellableManager;
    /**
     * Child of cancellableManager for the current count subscription; null until the first
     * successful primary load.
     */
    private CancellableManager commentsCountCancellableManager;

    /**
     * Optional; openComments does nothing while it is null.
     */
    private ArticleNavigationDelegate navigationDelegate;
    /**
     * Replaced on each setPrimaryArticleId call and reused by loadPrimaryArticle for later
     * reloads; while it is null, a load posts an error instead.
     */
    private GetArticleContentRequest primaryRequest;
    private GetArticleContentRequest secondaryRequest;

    /**
     * Set by field injection after the constructor returns, so it is null during construction; the
     * font size methods need it set.
     */
    @Inject
    protected UserPreferencesUseCase userPreferencesUseCase;
    /**
     * Also set after construction; loadCommentsCount needs it before a primary load succeeds with
     * comments enabled.
     */
    @Inject
    protected GetCommentsCountUseCase getCommentsCountUseCase;

    /**
     * Only the article use case arrives through the constructor; the two use cases above are
     * written afterwards by field injection.
     */
    @Inject
    public ArticleViewModel(final GetArticleContentUseCase getArticleContentUseCase) {

        this.getArticleContentUseCase = getArticleContentUseCase;

        primaryDisposables = new CompositeDisposable();
        secondaryDisposables = new CompositeDisposable();
        cancellableManager = new CancellableManager();
    }

    // Article

    @Nullable
    private ArticleEntity getCurrentArticle() {

        // Null before anything has been posted and whenever the last posted response carries no
        // data.
        final Response<ArticleEntity> response = primaryLiveData.getValue();

        return response != null ? response.getData() : null;
    }

    @Nullable
    private ViafouraConfiguration getViafouraConfiguration() {

        // Read from the application on every call, so later configuration changes are seen.
        final Configuration configuration = App.getInstance().getConfiguration();

        return configuration != null ? configuration.getViafoura() : null;
    }

    private static void postLoading(final MutableLiveData<Response<ArticleEntity>> liveData, final Disposable disposable) {

        // Called from doOnSubscribe, so observers see loading before any result; with postValue, a
        // newer value posted before delivery replaces this one.
        liveData.postValue(Response.loading());
    }

    private void onArticleLoaded(final boolean shouldLoadCommentsCount,
                                 final MutableLiveData<Response<ArticleEntity>> liveData,
                                 final CompositeDisposable disposable,
                                 final ArticleEntity article) {

        // Only primary loads pass true, so the secondary slot never touches the count stream.
        if (shouldLoadCommentsCount) {
            loadCommentsCount(article);
        }

        liveData.postValue(Response.success(article));

        // Clearing here releases this load's own subscription after it finishes, leaving the
        // composite empty for the next load.
        disposable.clear();
    }

    private static void onArticleError(final MutableLiveData<Response<ArticleEntity>> liveData,
                                       final CompositeDisposable disposable,
                                       final Throwable throwable) {

        liveData.postValue(Response.error(throwable));

        disposable.clear();
    }

    private void loadArticle(final MutableLiveData<Response<ArticleEntity>> liveData,
                             final CompositeDisposable disposable,
                             final GetArticleContentRequest request,
                             final boolean shouldLoadCommentsCount) {

        // A null request means the matching set…ArticleId method has not been called for this slot
        // yet.
        if (request != null) {

            // Disposing the running load first means a result from an older request cannot
            // overwrite the slot after a newer one starts.
            disposable.clear();

            // Example: calling loadPrimaryArticle twice in quick succession disposes the first
            // subscription at the clear above, so only the second posts loading and then its
            // success or error.
            final Disposable articleDisposable = getArticleContentUseCase.execute(request)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(t -> postLoading(liveData, t))
                    .subscribe(a -> onArticleLoaded(shouldLoadCommentsCount, liveData, disposable, a),
                            throwable -> onArticleError(liveData, disposable, throwable));

            // Earlier loads for this slot were disposed before this one started, so only the latest
            // load is held and is released when it finishes or fails.
            disposable.add(articleDisposable);

        } else {

            // Sent through postValue, the same way as the asynchronous results.
            liveData.postValue(Response.error(new IllegalStateException("No article request")));

            disposable.clear();
        }
    }

    void loadPrimaryArticle() {

        loadArticle(primaryLiveData, primaryDisposables, primaryRequest, true);
    }

    void loadSecondaryArticle() {

        loadArticle(secondaryLiveData, secondaryDisposables, secondaryRequest, false);
    }

    /**
     * @return reference to primary live data
     */
    MutableLiveData<Response<ArticleEntity>> getPrimaryLiveData() {

        return primaryLiveData;
    }

    /**
     * @return reference to secondary live data
     */
    MutableLiveData<Response<ArticleEntity>> getSecondaryLiveData() {

        return secondaryLiveData;
    }

    void setPrimaryArticleId(final String articleId) {

        // The request is replaced even for a null or empty id; with an empty id no load starts,
        // but a later loadPrimaryArticle still runs the stored request because it is non-null.
        primaryRequest = new GetArticleContentRequest();
        primaryRequest.setId(articleId);

        if (!TextUtils.isEmpty(articleId)) {
            loadPrimaryArticle();
        }
    }

    void setSecondaryArticleId(final String articleId) {

        secondaryRequest = new GetArticleContentRequest();
        secondaryRequest.setId(articleId);

        if (!TextUtils.isEmpty(articleId)) {
            loadSecondaryArticle();
        }
    }

    // Comments

    private void loadCommentsCount(@NonNull final ArticleEntity article) {

        final ViafouraConfiguration configuration = getViafouraConfiguration();

        // Cancelled before the enabled checks, so when comments are off or inactive for this
        // article, the old stream stops and the count live data keeps whatever it last held.
        if (commentsCountCancellableManager != null) {
            commentsCountCancellableManager.cancel();
        }
        // Registered under the parent so that onCleared cancels it even if no later load replaces
        // it.
        commentsCountCancellableManager = cancellableManager.add(new CancellableManager());

        // All three conditions are required; areCommentsEnabled rereads the same configuration, so
        // a missing configuration fails both checks.
        if (configuration != null && areCommentsEnabled() && article.getCommentsActive()) {

            // Each state emitted on this stream goes to onCommentsCountState until the child
            // manager is cancelled.
            PublisherExtensionsKt.subscribe(getCommentsCountUseCase.getCommentsCount(article.getId()),
                    commentsCountCancellableManager, this::onCommentsCountState);
        }
    }

    @NonNull
    LiveData<Response<String>> getCommentsCountLiveData() {

        return commentsCountLiveData;
    }

    private Unit onCommentsCountState(final DataState dataState) {

        // Data carries the count, cast to String, and Error carries the failure; every other state
        // becomes loading.
        if (dataState instanceof DataState.Data) {

            commentsCountLiveData.postValue(Response.success((String) ((DataState.Data) dataState).getValue()));

        } else if (dataState instanceof DataState.Error) {

            commentsCountLiveData.postValue(Response.error(((DataState.Error) dataState).getError()));

        } else {

            commentsCountLiveData.postValue(Response.loading());
        }

        // The callback passed to the Kotlin subscribe extension must return Unit.
        return Unit.INSTANCE;
    }

    void openComments() {

        final ViafouraConfiguration configuration = getViafouraConfiguration();
        final ArticleEntity article = getCurrentArticle();

        // Requires a loaded primary article with a non-empty comments id, yet navigation is given
        // the article id rather than the comments id.
        if (configuration != null && article != null && !StringUtil.isNullOrEmpty(article.getCommentsId())) {

            if (navigationDelegate != null) {

                navigationDelegate.navigateToComments(article.getId());
            }
        }
    }

    boolean areCommentsEnabled() {

        final Configuration configuration = App.getInstance().getConfiguration();

        if (configuration != null && configuration.getViafoura() != null) {

            return configuration.getViafoura().getCommentsEnabled();
        }

        // A missing configuration and a missing comments section both count as disabled.
        return false;
    }

    // Dispose

    @Override
    protected void onCleared() {

        super.onCleared();

        // Unlike clear, dispose also makes each composite dispose anything added to it later, so a
        // load started after this is cancelled as soon as it is added.
        primaryDisposables.dispose();
        secondaryDisposables.dispose();
        cancellableManager.cancel();
    }

    void setNavigationDelegate(final ArticleNavigationDelegate navigationDelegate) {

        this.navigationDelegate = navigationDelegate;
    }

    // Font size
    public void changeArticleFontSizeSetting(ArticleFontSizeSetting articleFontSizeSetting) {
        // Stored through the preferences use case; getArticleFontSize reads it back from the same
        // use case.
        userPreferencesUseCase.setArticleFontSize(articleFontSizeSetting);
    }

    public ArticleFontSizeSetting getArticleFontSize() {
        return userPreferencesUseCase.getArticleFontSizeValue();
    }

    public ArticleFontSizeSetting getNextArticleFontSize() {
        // Computes the step after the stored size without saving it; callers pass the result to
        // changeArticleFontSizeSetting to apply it.
        return getArticleFontSize().nextSize();
    }
}
