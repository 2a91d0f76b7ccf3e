package ca.talveno.mobile.android.common.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.common.adapter.SettableRecyclerViewAdapter;
import ca.talveno.mobile.android.common.utility.LogHelper;
import ca.talveno.mobile.android.common.view.SwipeRefreshLayoutWithEmptyView;

import co.touchlab.kermit.Logger;

import com.evtara.media.localization.KWordTranslation;
import com.evtara.media.sdk.model.configuration.navigation.page.Page;
import com.google.android.material.snackbar.Snackbar;
import com.dralanor.coffeeshop.extensions.FloatExtensionsKt;
import com.dralanor.trikot.kword.KWord;

import java.net.ConnectException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Handles the circumstance of a Fragment containing a {@link SettableRecyclerViewAdapter}
 * and retrieving content asynchronously, providing some scaffolding to reduce the boilerplate required
 * in synchronizing data and UI.
 */
public abstract class DataFragment<PageType extends Page, Content> extends BasePageFragment<PageType> implements SwipeRefreshLayout.OnRefreshListener, NavigationMenuAware {
    protected RecyclerView mListView;
    protected View mErrorContainer;
    protected SwipeRefreshLayoutWithEmptyView mSwipeRefreshLayoutWithEmptyView;
    /**
     * Obtained from ViewModelProvider in onCreate. It keeps the last data and the refresh flag
     * across view destruction and configuration changes.
     */
    private DataFragmentState fragmentState;
    /**
     * At most one timer runs. The field is null whenever none is scheduled.
     */
    private Timer updateTimer;
    private Snackbar snackbar;
    private TextView errorTitleView;
    private TextView errorDescriptionView;
    /**
     * True from requestData until the next onDataRetrieved or onDataRetrievalFailed.
     */
    private boolean userRequestedData = false;
    private final Logger logger = Logger.Companion.withTag(getClassTag());

    /**
     * Requests data without indicating a refresh.
     */
    protected final void requestData() {
        requestData(false);
    }
    @CallSuper
    public void requestData(boolean isPullToRefresh) {
        LogHelper.LOGI(getClassTag(), "requestData called with [indicateRefresh: " + isPullToRefresh + "]");
        // Flag as user requested data so UI can provide feedback
        this.userRequestedData = true;
        refreshPageViewModelController.notifyRefreshed();

        cancelUpdateTimer();
    }

    private RecyclerView.Adapter getListAdapter() {
        // Reads the list held by the swipe layout, not mListView. Returns null once onDestroyView
        // has cleared the layout.
        if (getSwipeRefreshLayout() != null && getSwipeRefreshLayout().getListView() instanceof RecyclerView) {
            return ((RecyclerView) mSwipeRefreshLayoutWithEmptyView.getListView()).getAdapter();
        } else {
            return null;
        }
    }

    protected boolean didUserRequestData() {
        return this.userRequestedData;
    }

    private String getGenericErrorMessage(Throwable throwable) {
        if (throwable instanceof ConnectException) {
            return KWord.INSTANCE.t(KWordTranslation.GENERIC_ERROR_MESSAGE_NO_CONNECTION_ERROR);
        }
        return KWord.INSTANCE.t(KWordTranslation.GENERIC_ERROR_MESSAGE_NETWORK_ERROR);
    }

    private String getShortErrorMessage(Throwable throwable) {
        if (throwable instanceof ConnectException) {
            return KWord.INSTANCE.t(KWordTranslation.GENERIC_ERROR_SHORT_MESSAGE_NO_CONNECTION_ERROR);
        }
        return KWord.INSTANCE.t(KWordTranslation.GENERIC_ERROR_SHORT_MESSAGE_NETWORK_ERROR);
    }

    private String getErrorTitle(Throwable throwable) {
        if (throwable instanceof ConnectException) {
            return getString(R.string.generic_error_title_timeout);
        }
        return KWord.INSTANCE.t(KWordTranslation.GENERIC_ERROR_TITLE_SOMETHING_WENT_WRONG);
    }

    private SwipeRefreshLayoutWithEmptyView getSwipeRefreshLayout() {
        return mSwipeRefreshLayoutWithEmptyView;
    }

    /**
     * A value of 0 or less disables automatic updates. A positive value is both the first delay
     * and the period, so 60000 requests data every minute, starting one minute after scheduling.
     */
    protected long getUpdateTimerIntervalMs() {
        // Disabled on default implementation
        return 0;
    }

    private void onSnackbarRetryClicked(View view) {
        requestData(true);
    }

    private void onRetryButtonClicked(View view) {
        requestData(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this fragment, not its view, so cached data outlives onDestroyView.
        fragmentState = new ViewModelProvider(this)
                .get(DataFragmentState.class);
    }

    /**
     * Called when the {@link DataFragment#requestData()} was called and something went wrong.
     * @param throwable the {@link Throwable} describing the error.
     */
    @CallSuper
    protected void onDataRetrievalFailed(@NonNull Throwable throwable) {
        logger.i("onDataRetrievalFailed called with [throwable: " + throwable + "]", throwable);

        // When surfacing errors, we remove the loading indicator
        setRefreshing(false);

        // Data is retained by default. The list is cleared only when a subclass overrides
        // shouldRetainLastDataSet to return false.
        if (!shouldRetainLastDataSet()) {
            // Clear adapter data so it can't be used in a weird state
            if (getListAdapter() instanceof SettableRecyclerViewAdapter) {
                SettableRecyclerViewAdapter adapter = (SettableRecyclerViewAdapter) getListAdapter();
                adapter.clearData();
            }
        }

        // Update UI to adapt to returned data
        if (mSwipeRefreshLayoutWithEmptyView != null) {
            mSwipeRefreshLayoutWithEmptyView.toggleListVisibility(getListAdapter() != null && getListAdapter().getItemCount() > 0, true);
            mSwipeRefreshLayoutWithEmptyView.setEmptyText(KWord.INSTANCE.t(KWordTranslation.GENERIC_EMPTY_SECTION_MESSAGE));
        }

        // shouldShowSnackbar always returns false, so errors always go to the title and
        // description views.
        if (this.shouldShowSnackbar() && getContext() != null) {
            if (snackbar != null) {
                snackbar.dismiss();
            }
            DataFragment dataFragment = this;
            snackbar = Snackbar.make(mSwipeRefreshLayoutWithEmptyView, getShortErrorMessage(throwable), Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(getContext().getString(R.string.error_retry), view -> {
                dataFragment.onSnackbarRetryClicked(view);
            });
            snackbar.show();
        } else {
            // Display empty view in case there was no cached data (and adapter data was cleared).
            if (errorTitleView != null) {
                errorTitleView.setText(getErrorTitle(throwable));
            }
            if (errorDescriptionView != null) {
                errorDescriptionView.setText(getGenericErrorMessage(throwable));
            }
        }

        // Flag data as unrequested so we stop updating the UI on future background refreshes (must be the last instruction to execute)
        this.userRequestedData = false;
    }

    /**
     * Called when the {@link DataFragment#requestData()} was called and succeeded.
     * @param data the data retrieved by {@link DataFragment#requestData()}.
     */
    @CallSuper
    protected void onDataRetrieved(@NonNull Content data) {
        LogHelper.LOGI(getClassTag(), "onDataRetrieved called with [data: " + data + "]");
        // When content is returned, we remove the loading indicator
        setRefreshing(false);

        // Update UI to adapt to returned data
        if (mSwipeRefreshLayoutWithEmptyView != null) {
            mSwipeRefreshLayoutWithEmptyView.toggleListVisibility(getListAdapter() != null && getListAdapter().getItemCount() > 0, false);
        }

        // Remove snackbar if it is visible
        if (snackbar != null) {
            if (snackbar.isShown()) {
                snackbar.dismiss();
            }
            snackbar = null;
        }

        // Store retrieved data in decoupled state (allowing kill / restarts on Android).
        fragmentState.setData(data);
        // Does nothing if a timer is already running. While paused none starts: onResume starts it.
        if (isResumed()) {
            startUpdateTimer();
        }

        // Flag data as unrequested so we stop updating the UI on future background refreshes (must be the last instruction to execute)
        this.userRequestedData = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mListView != null) {
            // Clear scroll listeners to prevent memory leaks
            mListView.clearOnScrollListeners();
            // The view fields are nulled so no view outlives its layout. Every later use of them
            // checks for null.
            mListView = null;
        }

        mErrorContainer = null;
        errorTitleView = null;
        errorDescriptionView = null;
        snackbar = null;

        if (mSwipeRefreshLayoutWithEmptyView != null) {
            mSwipeRefreshLayoutWithEmptyView.setOnRefreshListener(null);
            mSwipeRefreshLayoutWithEmptyView = null;
        }
    }

    @Override
    public void onNavigationItemReselectedAtRoot() {
        if (mListView != null) {
            mListView.smoothScrollToPosition(0);
        }
    }

    @Override
    @CallSuper
    public void onPause() {
        super.onPause();
        cancelUpdateTimer();
    }

    @Override
    public void onRefresh() {
        // The user managed to pull enough to trigger SwipeRefreshLayout
        requestData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        startUpdateTimer();
    }

    /**
     * Calls {@link DataFragment#requestData()} if data is nonexistent or invalidated,
     * *after* onCreateView has been called..
     */
    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start. It fetches only when a refresh is flagged or nothing is cached.
        if (fragmentState.getRefreshNeeded() || fragmentState.getData() == null) {
            requestData();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mErrorContainer = view.findViewById(R.id.empty);
        errorTitleView = view.findViewById(R.id.contentUnavailableErrorTitle);
        errorDescriptionView = view.findViewById(R.id.contentUnavailableErrorDescription);

        View retryButton = view.findViewById(R.id.contentUnavailableRetryButton);

        if (retryButton != null) {
            DataFragment self = this;
            retryButton.setOnClickListener(button -> {
                self.onRetryButtonClicked(button);
            });
        }

        // Cached data is replayed through onDataRetrieved, so a recreated view shows it without a
        // fetch.
        Object fragmentData = fragmentState.getData();
        if (fragmentData != null) {
            onDataRetrieved((Content) fragmentData);
        }

        // mListView must be assigned before this runs, since it is used without a null check.
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The scroll offset arrives in pixels and is converted to dp before reporting.
                DataFragment.this.refreshPageViewModelController.setScrollPosition(FloatExtensionsKt.getPxToDp(recyclerView.computeVerticalScrollOffset()));
            }
        });
    }

    @Override
    public void refreshPage() {
        if (mListView != null) {
            mListView.scrollToPosition(0);
        }

        requestData();
    }

    private static void setRefreshingOnView(SwipeRefreshLayoutWithEmptyView swipeRefreshLayoutWithEmptyView, boolean refreshing) {
        swipeRefreshLayoutWithEmptyView.setRefreshing(refreshing);
    }

    protected final void setRefreshing(boolean refreshing) {
        SwipeRefreshLayoutWithEmptyView swipeRefreshLayout = mSwipeRefreshLayoutWithEmptyView;
        if (swipeRefreshLayout != null) {
            // The view is captured locally since the field may be cleared before the posted action runs
            swipeRefreshLayout.post(() -> {
                setRefreshingOnView(swipeRefreshLayout, refreshing);
            });
        }
    }

    private boolean shouldShowSnackbar() {
        // TODO: Confirm we already have an initial state, in that case, show
        return false;
    }

    protected boolean shouldRetainLastDataSet() {
        return true;
    }

    private void startUpdateTimer() {
        if (updateTimer != null) {
            return;
        }

        long updateTimerInterval = getUpdateTimerIntervalMs();
        if (updateTimerInterval > 0) {
            updateTimer = new Timer();
            // TimerTask runs on the Timer's background thread, so requestData and its overrides
            // are called off the main thread here.
            updateTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    LogHelper.LOGI(getClassTag(), "Requesting data as part of an automatic update");
                    requestData();
                }
            }, updateTimerInterval, updateTimerInterval);
        }
    }

    private void cancelUpdateTimer() {
        if (updateTimer != null) {
            // A cancelled Timer cannot be rescheduled. startUpdateTimer creates a new one because
            // the field is nulled.
            updateTimer.cancel();
        }
        updateTimer = null;
    }
}
