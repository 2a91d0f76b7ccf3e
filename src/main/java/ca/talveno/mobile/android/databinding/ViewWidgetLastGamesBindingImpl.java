/*
 * Binds the last-games widget: a LinearLayout root holds a header include and a ConstraintLayout,
 * which contains the RecyclerView plus the loading and error includes. Each setter stores its
 * value, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits under the lock and reads the header, loading, error and gameResults children from the
 * view model. It feeds the list to ListBinding with the list-item layout, then pushes the children
 * and the wrapper into the three included bindings and runs their bindings. setLifecycleOwner,
 * invalidateAll and hasPendingBindings are also forwarded to those includes.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.common.binding.ListBinding;

import com.evtara.media.sdk.viewmodel.components.ErrorViewModel;
import com.evtara.media.sdk.viewmodel.components.LoadingViewModel;
import com.evtara.media.sdk.viewmodel.widgets.WidgetHeaderViewModel;
import com.evtara.media.sdk.viewmodel.widgets.lastgames.LastGameWidgetResultsViewModel;
import com.evtara.media.sdk.viewmodel.widgets.lastgames.LastGamesWidgetViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ListViewModel;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetLastGamesBindingImpl extends ViewWidgetLastGamesBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots are mapped: 0 is the root LinearLayout, 1 the ConstraintLayout, 2 the
        // RecyclerView, and 3 to 5 the included bindings. The include at slot 3 sits inside slot
        // 0, and those at 4 and 5 sit inside slot 1.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"view_widget_header"},
            new int[] {3},
            new int[] {R.layout.view_widget_header});
        sIncludes.setIncludes(1, 
            new String[] {"view_widget_last_games_loading", "view_error"},
            new int[] {4, 5},
            new int[] {R.layout.view_widget_last_games_loading,
                        R.layout.view_error});
        // No views are looked up by id alone, so every view used here comes from the tagged slots.
        sViewsWithIds = null;
    }
    private final LinearLayout mboundView0;
    private final ConstraintLayout mboundView1;
    private final ViewWidgetHeaderBinding mboundView3;
    private final ViewWidgetLastGamesLoadingBinding mboundView4;
    private final ViewErrorBinding mboundView5;

    /**
     * Bit 0x1 marks the wrapper, 0x2 the view model, and 0x4 a full invalidation. The initial -1
     * is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ViewWidgetLastGamesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the six-slot array that the private
        // constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewWidgetLastGamesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            );
        // The tags used to find bound views are cleared once each view is captured.
        // setContainedBinding registers each include as a child of this binding.
        this.items.setTag(null);
        this.mboundView3 = (ViewWidgetHeaderBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (ViewWidgetLastGamesLoadingBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        this.mboundView5 = (ViewErrorBinding) bindings[5];
        setContainedBinding(this.mboundView5);
        setRootTag(root);
        // Schedules the first bind so the views reflect the variables even if no setter is ever
        // called. With both variables null, the includes receive null view models.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so only the invalidate bit is set. Every mask
                // in executeBindings (0x5, 0x6, 0x7) includes that bit, so all bindings run.
                mDirtyFlags = 0x4L;
        }
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        mboundView5.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding or any of its three includes still has dirty
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 13 and 25 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // leaves both variables untouched and returns false.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((LastGamesWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners for property 13 are told after the flag is set, and then a rebind is
        // requested. The rebind runs later, so several setter calls in a row collapse into one
        // executeBindings pass.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable LastGamesWidgetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to each include so that their own observed values follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes zero local fields, so no observable field is tracked and nothing
        // here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A setter that races with this pass
        // therefore sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ListViewModel<LastGameWidgetResultsViewModel> gameResultsViewModel = null;
        WidgetHeaderViewModel headerViewModel = null;
        LoadingViewModel loadingLoadingViewModel = null;
        ErrorViewModel errorErrorViewModel = null;
        LastGamesWidgetViewModel viewModel = mViewModel;

        // Mask 0x6 means view model or invalidate. For example, after setViewModel alone
        // dirtyFlags is 0x2, and 0x2 & 0x6 = 0x2, so the three children are read. A null view
        // model leaves them null.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    loadingLoadingViewModel = viewModel.getLoading();
                    // read viewModel.error
                    errorErrorViewModel = viewModel.getError();
                    // read viewModel.header
                    headerViewModel = viewModel.getHeader();
                }
        }
        // Mask 0x7 covers every bit, so a change to the wrapper alone (0x1) also re-reads
        // gameResults and rebinds the list and the root view.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.gameResults
                    gameResultsViewModel = viewModel.getGameResults();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The list and the root are bound with the current wrapper. They may receive a null
            // list or a null view model when none is set.
            ListBinding.bindListWithAdapter(this.items, gameResultsViewModel, R.layout.view_widget_last_games_list_item, lifecycleOwnerWrapper);
            ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
        }
        // Mask 0x5 means wrapper or invalidate. With dirtyFlags 0x2 the test gives 0, so the
        // includes keep the wrapper they already hold.
        if ((dirtyFlags & 0x5L) != 0) {
            mboundView3.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            mboundView4.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            mboundView5.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            mboundView3.setViewModel(headerViewModel);
            mboundView4.setViewModel(loadingLoadingViewModel);
            mboundView5.setViewModel(errorErrorViewModel);
        }
        // Runs the includes' pending bindings now, so they update in the same pass as this one.
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView4);
        executeBindingsOn(mboundView5);
    }
}
