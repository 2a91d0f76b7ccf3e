/*
 * Binds the league event details screen to a LeagueEventDetailsViewModel and a lifecycle owner
 * wrapper. The static tables tell mapBindings which included layouts and id-only views to collect
 * into a 19-slot array, and the constructor hands those slots to the superclass. Each setter
 * stores its variable, sets a dirty bit and asks for a rebind. executeBindings then copies and
 * clears the bits, reads child view models off the main view model, and pushes them with the
 * wrapper into the four included bindings and the progress spinner. All access to mDirtyFlags is
 * guarded by synchronized(this).
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class FragmentLeagueEventDetailsBindingImpl extends FragmentLeagueEventDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 19 here must equal the count passed to mapBindings. Each setIncludes call says which
        // view index hosts an include and which slot its binding lands in; for example, view 1
        // (the coordinator) hosts the retryable error layout, whose binding is stored at slot 10.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, 
            new String[] {"view_retryable_error_generic"},
            new int[] {10},
            new int[] {ca.talveno.mobile.android.R.layout.view_retryable_error_generic});
        sIncludes.setIncludes(2, 
            new String[] {"view_league_event_details_immersive_ar_header"},
            new int[] {7},
            new int[] {ca.talveno.mobile.android.R.layout.view_league_event_details_immersive_ar_header});
        sIncludes.setIncludes(3, 
            new String[] {"view_highlights_horizontal_selectable_list"},
            new int[] {9},
            new int[] {ca.talveno.mobile.android.R.layout.view_highlights_horizontal_selectable_list});
        sIncludes.setIncludes(4, 
            new String[] {"view_league_event_details_player_thumbnail"},
            new int[] {8},
            new int[] {ca.talveno.mobile.android.R.layout.view_league_event_details_player_thumbnail});
        // Views that have an id but no binding expression get fixed slots here; for example,
        // compose_toolbar goes to slot 11, which the private constructor reads back as
        // bindings[11].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.video_header_separator, 6);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.compose_toolbar, 11);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.breakingNews, 12);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.header_app_bar, 13);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.eventSpace, 14);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.player_swipe_dismiss, 15);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.game_header, 16);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.page_container, 17);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.tab_navigation_bar, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout linearContainer;
    /**
     * The spinner and linearContainer are kept privately because the superclass constructor does
     * not take them; the spinner is bound to the loading view model in executeBindings.
     */
    @NonNull
    private final android.widget.ProgressBar progressSpinner;

    /* flag mapping
        flag 0 (0x1L): immersiveArGameHeader
        flag 1 (0x2L): highlightsSelectableList
        flag 2 (0x4L): rootError
        flag 3 (0x8L): playerThumbnail
        flag 4 (0x10L): lifecycleOwnerWrapper
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills the 19-element array from sIncludes and
     * sViewsWithIds before the private constructor reads it.
     */
    public FragmentLeagueEventDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * The 4 is the number of locally observed fields, matching the four cases 0..3 in
     * onFieldChange. Each slot index below must agree with the static tables, or the cast gets the
     * wrong view.
     */
    private FragmentLeagueEventDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (ca.talveno.mobile.android.notifications.breakingnews.BreakingNewsView) bindings[12]
            , (androidx.compose.ui.platform.ComposeView) bindings[11]
            , (com.dralanor.coffeeshop.view.lockable.LockableCoordinatorLayout) bindings[1]
            , (android.widget.Space) bindings[14]
            , (android.widget.FrameLayout) bindings[16]
            , (com.google.android.material.appbar.AppBarLayout) bindings[13]
            , (ca.talveno.mobile.android.databinding.ViewHighlightsHorizontalSelectableListBinding) bindings[9]
            , (ca.talveno.mobile.android.databinding.ViewLeagueEventDetailsImmersiveArHeaderBinding) bindings[7]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[4]
            , (ca.talveno.mobile.android.details.InlinePlayerView) bindings[15]
            , (ca.talveno.mobile.android.databinding.ViewLeagueEventDetailsPlayerThumbnailBinding) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (ca.talveno.mobile.android.databinding.ViewRetryableErrorGenericBinding) bindings[10]
            , (androidx.compose.ui.platform.ComposeView) bindings[18]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[6]
            );
        // Clears the tag that mapBindings used to locate this view.
        this.coordinator.setTag(null);
        // Makes this binding the container of the included binding, so the child's rebind requests
        // go through this binding.
        setContainedBinding(this.highlightsSelectableList);
        setContainedBinding(this.immersiveArGameHeader);
        // Slot 3 is the view that hosts the highlights include, whose binding is at slot 9.
        this.linearContainer = (android.widget.LinearLayout) bindings[3];
        this.linearContainer.setTag(null);
        this.progressSpinner = (android.widget.ProgressBar) bindings[5];
        this.progressSpinner.setTag(null);
        this.playerPlaceholder.setTag(null);
        setContainedBinding(this.playerThumbnail);
        this.root.setTag(null);
        setContainedBinding(this.rootError);
        this.videoHeader.setTag(null);
        // Ties the root view to this binding so it can be looked up from the view later.
        setRootTag(root);
        // Runs last so that every field is assigned before the first full bind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any bits with 0x40 alone. 0x40 falls inside every mask that
                // executeBindings tests (0x70, 0x60, 0x50), so every branch runs on the next pass.
                mDirtyFlags = 0x40L;
        }
        // Children are invalidated too, so the next pass also rebinds everything inside the
        // includes.
        immersiveArGameHeader.invalidateAll();
        playerThumbnail.invalidateAll();
        highlightsSelectableList.invalidateAll();
        rootError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock covers only this binding's own bits; the children keep their own state and are
        // asked separately below.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (immersiveArGameHeader.hasPendingBindings()) {
            return true;
        }
        if (playerThumbnail.hasPendingBindings()) {
            return true;
        }
        if (highlightsSelectableList.hasPendingBindings()) {
            return true;
        }
        if (rootError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 13 or 25, so the caller knows this layout does not
        // declare that variable.
        boolean variableSet = true;
        // 13: lifecycleOwnerWrapper, 25: viewModel
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.eventdetails.LeagueEventDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // The field is written before the lock. Only bit 0x10 is then added, so a pending
        // viewModel bit is kept and both changes apply in one pass.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of property id 13 before scheduling the rebind.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.eventdetails.LeagueEventDetailsViewModel ViewModel) {
        // Sets bit 0x20, which causes every child view model to be re-read in executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to all four included bindings so their lifecycle-bound observation
        // follows this fragment's owner.
        super.setLifecycleOwner(lifecycleOwner);
        immersiveArGameHeader.setLifecycleOwner(lifecycleOwner);
        playerThumbnail.setLifecycleOwner(lifecycleOwner);
        highlightsSelectableList.setLifecycleOwner(lifecycleOwner);
        rootError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0 on one of the four included bindings sets a bit. Any other property id,
        // or an unknown localFieldId, returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeImmersiveArHeader((ca.talveno.mobile.android.databinding.ViewLeagueEventDetailsImmersiveArHeaderBinding) object, fieldId);
            case 1 :
                return onChangeHighlightsList((ca.talveno.mobile.android.databinding.ViewHighlightsHorizontalSelectableListBinding) object, fieldId);
            case 2 :
                return onChangeRetryableError((ca.talveno.mobile.android.databinding.ViewRetryableErrorGenericBinding) object, fieldId);
            case 3 :
                return onChangePlayerThumbnail((ca.talveno.mobile.android.databinding.ViewLeagueEventDetailsPlayerThumbnailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeImmersiveArHeader(ca.talveno.mobile.android.databinding.ViewLeagueEventDetailsImmersiveArHeaderBinding ImmersiveArHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHighlightsList(ca.talveno.mobile.android.databinding.ViewHighlightsHorizontalSelectableListBinding HighlightsList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRetryableError(ca.talveno.mobile.android.databinding.ViewRetryableErrorGenericBinding RetryableError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayerThumbnail(ca.talveno.mobile.android.databinding.ViewLeagueEventDetailsPlayerThumbnailBinding PlayerThumbnail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setter that runs during binding
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.components.RetryableErrorViewModel viewModelRetryableError = null;
        com.evtara.media.sdk.viewmodel.components.LoadingViewModel viewModelLoadingViewModel = null;
        com.evtara.media.sdk.viewmodel.eventdetails.LeagueEventDetailsInlinePlayerViewModel viewModelInlinePlayer = null;
        com.evtara.media.sdk.viewmodel.eventdetails.LeagueEventDetailsViewModel viewModel = mViewModel;
        com.evtara.media.sdk.viewmodel.highlights.list.HorizontalHighlightSelectableListViewModel viewModelInlinePlayerHighlightSelectableList = null;
        com.evtara.media.sdk.viewmodel.ar.ImmersiveARHeaderViewModel viewModelImmersiveARHeaderViewModel = null;

        // 0x70 means the wrapper (0x10), the viewModel (0x20) or a full invalidate (0x40) changed.
        // If only the wrapper changed (0x10), the loading view model is still re-read, because the
        // spinner bind below needs both values.
        if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loadingViewModel
                    viewModelLoadingViewModel = viewModel.getLoadingViewModel();
                }
        }
        // 0x60 skips these reads when only the wrapper changed. If viewModel is null, every child
        // view model stays null and the children are cleared below.
        if ((dirtyFlags & 0x60L) != 0) {
                if (viewModel != null) {
                    // read viewModel.retryableError
                    viewModelRetryableError = viewModel.getRetryableError();
                    // read viewModel.inlinePlayer
                    viewModelInlinePlayer = viewModel.getInlinePlayer();
                    // read viewModel.immersiveARHeaderViewModel
                    viewModelImmersiveARHeaderViewModel = viewModel.getImmersiveARHeaderViewModel();
                }

                // The highlight list is reached only through the inline player, so a null inline
                // player leaves the list null.
                if (viewModelInlinePlayer != null) {
                    // read viewModel.inlinePlayer.highlightSelectableList
                    viewModelInlinePlayerHighlightSelectableList = viewModelInlinePlayer.getHighlightSelectableList();
                }
        }

        // 0x50 means the wrapper changed or everything was invalidated.
        if ((dirtyFlags & 0x50L) != 0) {
            this.highlightsSelectableList.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.immersiveArGameHeader.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.playerThumbnail.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.rootError.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // These view models may be null when the main view model or the inline player is null.
            this.highlightsSelectableList.setViewModel(viewModelInlinePlayerHighlightSelectableList);
            this.immersiveArGameHeader.setViewModel(viewModelImmersiveARHeaderViewModel);
            this.playerThumbnail.setViewModel(viewModelInlinePlayer);
            this.rootError.setViewModel(viewModelRetryableError);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // Runs when any of the three bits is set, using the loading view model read at the top
            // together with the current wrapper.
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.progressSpinner, viewModelLoadingViewModel, lifecycleOwnerWrapper);
        }
        // Runs on every pass, even when no bit here was set, so that changes pending in the
        // children are applied in the same frame.
        androidx.databinding.ViewDataBinding.executeBindingsOn(immersiveArGameHeader);
        androidx.databinding.ViewDataBinding.executeBindingsOn(playerThumbnail);
        androidx.databinding.ViewDataBinding.executeBindingsOn(highlightsSelectableList);
        androidx.databinding.ViewDataBinding.executeBindingsOn(rootError);
    }
}
