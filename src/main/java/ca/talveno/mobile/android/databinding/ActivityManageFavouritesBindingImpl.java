/*
 * Connects the manage-favourites screen's views to a ManageFavouritesViewModel and a lifecycle
 * owner wrapper, and drives the included bottom sheet binding. The constructor maps 14 slots, with
 * the bottom sheet at slot 9, registers that nested binding and marks everything dirty. Setters
 * and nested-binding changes set bits in mDirtyFlags under the object's lock. executeBindings
 * clears those bits and reads the view model's sub-models. It passes them to binder helpers for
 * the done button, search field, both lists, the cancel icon and the labels, then gives the bottom
 * sheet its wrapper and panel model and runs its bindings. Invalidation, pending-work checks and
 * lifecycle owner changes are all passed down to the nested binding.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.binding.TextViewBinding;
import ca.talveno.mobile.android.common.binding.ListBinding;

import com.evtara.media.sdk.viewmodel.components.tab.TextAndIconTabViewModel;
import com.evtara.media.sdk.viewmodel.favourites.ManageFavouritesViewModel;
import com.evtara.media.sdk.viewmodel.favourites.components.FavouriteGridItemViewModel;
import com.evtara.media.sdk.viewmodel.favourites.components.FavouritesFloatingPanelViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.dralanor.trikot.viewmodels.ButtonViewModel;
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder;
import com.dralanor.trikot.viewmodels.InputTextViewModel;
import com.dralanor.trikot.viewmodels.InputTextViewModelBinder;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ListViewModel;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ActivityManageFavouritesBindingImpl extends ActivityManageFavouritesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 14 slots. The include table belongs to the view in slot 0, the root, and puts
        // view_manage_favourites_bottom_sheet at slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"view_manage_favourites_bottom_sheet"},
            new int[] {9},
            new int[] {R.layout.view_manage_favourites_bottom_sheet});
        sViewsWithIds = new SparseIntArray();
        // These four ids fill slots 10 to 13. Slots 1 to 8 hold views matched by their tags, and
        // slot 9 comes from the include above.
        sViewsWithIds.put(R.id.appbar, 10);
        sViewsWithIds.put(R.id.compose_toolbar, 11);
        sViewsWithIds.put(R.id.header, 12);
        sViewsWithIds.put(R.id.manage_favourite_search_box, 13);
    }
    // views
    @NonNull
    private final CoordinatorLayout rootLayout;
    /**
     * The root, the search-cancel icon and the empty-search label have no field in the base class,
     * so they are kept here for executeBindings to bind.
     */
    @NonNull
    private final ImageView searchCancelIcon;
    @NonNull
    private final TextView searchEmptyLabel;
    // dirty flags: 0x1 manageFavouritesBottomSheet, 0x2 lifecycleOwnerWrapper, 0x4 viewModel, 0x8 invalidate all
    private long mDirtyFlags = -1L;

    public ActivityManageFavouritesBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(
                bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityManageFavouritesBindingImpl(DataBindingComponent bindingComponent, View root,
                                                Object[] bindings) {
        // Local field count 1: the bottom sheet binding is the single observed field, handled as
        // local id 0 in onFieldChange.
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[10]
                , (ComposeView) bindings[11]
                , (MaterialButton) bindings[8]
                , (ConstraintLayout) bindings[12]
                , (FrameLayout) bindings[13]
                , (EditText) bindings[3]
                , (ViewManageFavouritesBottomSheetBinding) bindings[9]
                , (RecyclerView) bindings[6]
                , (RecyclerView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                );
        this.done.setTag(null);
        this.manageFavouriteSearchEditText.setTag(null);
        // Makes this binding the bottom sheet's container, so a rebind the bottom sheet requests
        // is scheduled through this binding.
        setContainedBinding(this.manageFavouritesBottomSheet);
        this.manageFavouritesOptions.setTag(null);
        this.manageFavouritesTabs.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchCancelIcon = (ImageView) bindings[4];
        this.searchCancelIcon.setTag(null);
        this.searchEmptyLabel = (TextView) bindings[7];
        this.searchEmptyLabel.setTag(null);
        this.onboardingDescription.setTag(null);
        this.onboardingTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any bits with the invalidate-all bit, which every mask in
                // executeBindings includes. The bottom sheet is then invalidated too, so both
                // rebind fully in the next pass.
                mDirtyFlags = 0x8L;
        }
        manageFavouritesBottomSheet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the bottom sheet counts as well, because executeBindings runs it as part
        // of this binding.
        if (manageFavouritesBottomSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 13 and 25 route to the two setters; any other id returns false without changing
        // state.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((ManageFavouritesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // Example: with flags at 0 this sets 0x2. The next pass rebinds every view and passes the
        // new wrapper to the bottom sheet, but leaves its view model alone, because 0x2 & 0xc is
        // 0.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ManageFavouritesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passed on so the nested binding runs under the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        manageFavouritesBottomSheet.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the bottom sheet binding; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeManageFavouritesBottomSheet((ViewManageFavouritesBottomSheetBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeManageFavouritesBottomSheet(ViewManageFavouritesBottomSheetBinding ManageFavouritesBottomSheet, int fieldId) {
        // Only field id 0, a change of the whole object, marks 0x1. No mask in executeBindings
        // tests 0x1, so a pass caused only by this bit just runs the bottom sheet's own bindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the bits together under the lock keeps bits set during this
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ManageFavouritesViewModel viewModel = mViewModel;
        // Every sub-model starts as null and stays null when viewModel is null, so each binder
        // below then receives null.
        FavouritesFloatingPanelViewModel viewModelFavouritesFloatingPanel = null;
        ButtonViewModel viewModelOnboardingDone = null;
        InputTextViewModel viewModelSearchInput = null;
        LabelViewModel viewModelOnboardingDescription = null;
        ListViewModel<TextAndIconTabViewModel> viewModelLeagueTabs = null;
        LabelViewModel viewModelSearchEmptyView = null;
        ButtonViewModel viewModelSearchCancel = null;
        LabelViewModel viewModelOnboardingTitle = null;
        ListViewModel<FavouriteGridItemViewModel> viewModelFavouriteOptionGrid = null;

        // 0xe is the wrapper, view model and invalidate-all bits. The eight sub-models are re-read
        // when any of these is set, because the binders below also take the wrapper.
        if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.favouriteOptionGrid
                    viewModelFavouriteOptionGrid = viewModel.getFavouriteOptionGrid();
                    // read viewModel.onboardingTitle
                    viewModelOnboardingTitle = viewModel.getOnboardingTitle();
                    // read viewModel.searchCancel
                    viewModelSearchCancel = viewModel.getSearchCancel();
                    // read viewModel.searchEmptyView
                    viewModelSearchEmptyView = viewModel.getSearchEmptyView();
                    // read viewModel.leagueTabs
                    viewModelLeagueTabs = viewModel.getLeagueTabs();
                    // read viewModel.onboardingDescription
                    viewModelOnboardingDescription = viewModel.getOnboardingDescription();
                    // read viewModel.searchInput
                    viewModelSearchInput = viewModel.getSearchInput();
                    // read viewModel.onboardingDone
                    viewModelOnboardingDone = viewModel.getOnboardingDone();
                }
        }
        // The floating panel model is used only by the bottom sheet setter gated on the same 0xc
        // mask, so a change to the wrapper alone does not read it.
        if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.favouritesFloatingPanel
                    viewModelFavouritesFloatingPanel = viewModel.getFavouritesFloatingPanel();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
                ButtonViewModelBinder.bind(this.done, viewModelOnboardingDone, lifecycleOwnerWrapper);
                InputTextViewModelBinder.bind(this.manageFavouriteSearchEditText, viewModelSearchInput, lifecycleOwnerWrapper);
                // Both lists and the empty-search label take their fade duration from the integer
                // resource manage_favourites_fade_duration, read from the view's resources on
                // every pass.
                ListBinding.bindList(this.manageFavouritesOptions, viewModelFavouriteOptionGrid, lifecycleOwnerWrapper, this.manageFavouritesOptions.getResources().getInteger(R.integer.manage_favourites_fade_duration));
                // The tabs list also names view_text_and_icon_tab as its item layout.
                ListBinding.bindListWithAdapter(this.manageFavouritesTabs, viewModelLeagueTabs, R.layout.view_text_and_icon_tab, lifecycleOwnerWrapper, this.manageFavouritesTabs.getResources().getInteger(R.integer.manage_favourites_fade_duration));
                ButtonViewModelBinder.bind(this.searchCancelIcon, viewModelSearchCancel, lifecycleOwnerWrapper);
                TextViewBinding.bind(this.searchEmptyLabel, viewModelSearchEmptyView, lifecycleOwnerWrapper, this.searchEmptyLabel.getResources().getInteger(R.integer.manage_favourites_fade_duration));
                LabelViewModelBinder.bind(this.onboardingDescription, viewModelOnboardingDescription, lifecycleOwnerWrapper);
                LabelViewModelBinder.bind(this.onboardingTitle, viewModelOnboardingTitle, lifecycleOwnerWrapper);
        }
        // 0xa is the wrapper bit or invalidate-all.
        if ((dirtyFlags & 0xaL) != 0) {
                this.manageFavouritesBottomSheet.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0xcL) != 0) {
                this.manageFavouritesBottomSheet.setViewModel(viewModelFavouritesFloatingPanel);
        }
        // Runs last, so the bottom sheet binds in this same pass with the wrapper and panel model
        // just set on it. It runs even when none of this binding's bits were set.
        executeBindingsOn(manageFavouritesBottomSheet);
    }
}
