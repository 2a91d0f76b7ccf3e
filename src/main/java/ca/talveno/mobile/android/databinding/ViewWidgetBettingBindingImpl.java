/*
 * Binds the betting widget layout: a header, a loading view, a tab strip and several tab content
 * layouts, all fed from one betting view model and one lifecycle wrapper. The two setters and
 * invalidateAll only record bits in mDirtyFlags and request a rebind. executeBindings later reads
 * those bits, pulls the child view models out of the main view model, and pushes them and the
 * wrapper into the included bindings. It then runs the included bindings in the same pass. The bit
 * each input sets is listed in the flag mapping at the end of the class.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetBettingBindingImpl extends ViewWidgetBettingBinding {

    /**
     * Static layout plan shared by every instance; mapBindings uses it to find included layouts
     * and place them at fixed indexes in the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 is the root LinearLayout and 1 is the ConstraintLayout container. Slot 3 is
        // the header include inside slot 0; slots 4 to 8 are the loading, two money lines, spread
        // and over/under includes inside slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"view_widget_header"},
            new int[] {3},
            new int[] {ca.talveno.mobile.android.R.layout.view_widget_header});
        sIncludes.setIncludes(1, 
            new String[] {"view_betting_loading", "view_betting_money_lines_tab", "view_betting_money_lines_tab", "view_betting_spread_tab", "view_betting_over_under_tab"},
            new int[] {4, 5, 6, 7, 8},
            new int[] {ca.talveno.mobile.android.R.layout.view_betting_loading, ca.talveno.mobile.android.R.layout.view_betting_money_lines_tab, ca.talveno.mobile.android.R.layout.view_betting_money_lines_tab, ca.talveno.mobile.android.R.layout.view_betting_spread_tab, ca.talveno.mobile.android.R.layout.view_betting_over_under_tab});
        // Views found by resource id rather than by binding tag; only the divider, stored at slot
        // 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.divider, 9);
    }
    // views
    private final ca.talveno.mobile.android.databinding.ViewWidgetHeaderBinding headerBinding;
    /**
     * Slot 0 of the bindings array; later used as the target of the whole view model binding.
     */
    private final android.widget.LinearLayout rootLayout;
    private final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    private final ca.talveno.mobile.android.databinding.ViewBettingLoadingBinding loadingBinding;

    /**
     * Walks the inflated view tree once, with the ten-slot plan, and hands the filled array to the
     * private constructor.
     */
    public ViewWidgetBettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewWidgetBettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes four observable local field slots to the base, along with the tab bindings,
        // divider and tab layout taken from their fixed slots. The casts fail at runtime if the
        // layout and the slot plan disagree.
        super(bindingComponent, root, 4
            , (ca.talveno.mobile.android.databinding.ViewBettingMoneyLinesTabBinding) bindings[5]
            , (ca.talveno.mobile.android.databinding.ViewBettingMoneyLinesTabBinding) bindings[6]
            , (ca.talveno.mobile.android.databinding.ViewBettingOverUnderTabBinding) bindings[8]
            , (ca.talveno.mobile.android.databinding.ViewBettingSpreadTabBinding) bindings[7]
            , (android.view.View) bindings[9]
            , (ca.talveno.mobile.android.common.view.DynamicTabTabLayout) bindings[2]
            );
        // Registers each included binding as a child, so the children's root views are tied to
        // this binding.
        setContainedBinding(this.bettingLoading);
        setContainedBinding(this.bettingMoneyLinesTab);
        setContainedBinding(this.bettingMoneyOverUnderTab);
        setContainedBinding(this.bettingMoneySpreadTab);
        this.headerBinding = (ca.talveno.mobile.android.databinding.ViewWidgetHeaderBinding) bindings[3];
        setContainedBinding(this.headerBinding);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate this view, so the tag is free for other use.
        this.rootLayout.setTag(null);
        this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.loadingBinding = (ca.talveno.mobile.android.databinding.ViewBettingLoadingBinding) bindings[4];
        setContainedBinding(this.loadingBinding);
        this.tabLayout.setTag(null);
        // Stores this binding on the root view, so a later lookup from that view returns this
        // object.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so views get values even
        // if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: any pending bits are replaced by the invalidate-all bit
                // 0x40. That bit passes every mask checked in executeBindings.
                mDirtyFlags = 0x40L;
        }
        headerBinding.invalidateAll();
        loadingBinding.invalidateAll();
        bettingLoading.invalidateAll();
        bettingMoneyLinesTab.invalidateAll();
        bettingMoneySpreadTab.invalidateAll();
        bettingMoneyOverUnderTab.invalidateAll();
        // Only schedules a pass; the views change when executeBindings runs, not here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true when this binding or any included binding still has an unapplied
            // change, checking its own flags first.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        if (bettingLoading.hasPendingBindings()) {
            return true;
        }
        if (bettingMoneyLinesTab.hasPendingBindings()) {
            return true;
        }
        if (bettingMoneySpreadTab.hasPendingBindings()) {
            return true;
        }
        if (bettingMoneyOverUnderTab.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Generic entry point keyed by variable id: 13 goes to the wrapper setter and 25 to the
        // view model setter. Any other id returns false and leaves state unchanged, which tells
        // the caller this layout has no such variable.
        boolean variableSet = true;
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.widgets.betting.BettingWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            // Sets flag 0x10 under the lock, so a concurrent executeBindings either sees the bit
            // or clears it only after copying it.
            mDirtyFlags |= 0x10L;
        }
        // Notifies property observers of this binding that the wrapper changed, before the rebind
        // runs.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.betting.BettingWidgetViewModel ViewModel) {
        // Stores the view model; a null value is accepted, and executeBindings then pushes null
        // child view models into every include.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the same owner to the base and to every included binding, so the children stop
        // and start observing together with the parent.
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        loadingBinding.setLifecycleOwner(lifecycleOwner);
        bettingLoading.setLifecycleOwner(lifecycleOwner);
        bettingMoneyLinesTab.setLifecycleOwner(lifecycleOwner);
        bettingMoneySpreadTab.setLifecycleOwner(lifecycleOwner);
        bettingMoneyOverUnderTab.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches a change on local field slot 0 to 3 to its handler. Each handler sets one
        // dirty bit from 0x1 to 0x8 and returns true so the base knows to rebind; other slots
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeBettingMoneyLinesTab((ca.talveno.mobile.android.databinding.ViewBettingMoneyLinesTabBinding) object, fieldId);
            case 1 :
                return onChangeBettingSpreadTab((ca.talveno.mobile.android.databinding.ViewBettingSpreadTabBinding) object, fieldId);
            case 2 :
                return onChangeBettingOverUnderTab((ca.talveno.mobile.android.databinding.ViewBettingOverUnderTabBinding) object, fieldId);
            case 3 :
                return onChangeBettingMoneyLinesTabSecond((ca.talveno.mobile.android.databinding.ViewBettingMoneyLinesTabBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBettingMoneyLinesTab(ca.talveno.mobile.android.databinding.ViewBettingMoneyLinesTabBinding BettingMoneyLinesTab, int fieldId) {
        // Only field id 0, a change of the whole object, marks the slot dirty; changes to
        // individual properties of the tab binding are ignored here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBettingSpreadTab(ca.talveno.mobile.android.databinding.ViewBettingSpreadTabBinding BettingSpreadTab, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBettingOverUnderTab(ca.talveno.mobile.android.databinding.ViewBettingOverUnderTabBinding BettingOverUnderTab, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBettingMoneyLinesTabSecond(ca.talveno.mobile.android.databinding.ViewBettingMoneyLinesTabBinding BettingMoneyLinesTab1, int fieldId) {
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
        // Copies and zeroes the flags inside the lock. A setter called during this pass sets fresh
        // bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.components.LoadingViewModel viewModelLoading = null;
        com.evtara.media.sdk.viewmodel.widgets.betting.OverUnderOddsTabViewModel viewModelOverUnderOddsTab = null;
        com.evtara.media.sdk.viewmodel.widgets.betting.SpreadTabViewModel viewModelSpreadTab = null;
        com.evtara.media.sdk.viewmodel.widgets.betting.BettingWidgetViewModel viewModel = mViewModel;
        com.evtara.media.sdk.viewmodel.widgets.betting.MoneyLinesTabViewModel viewModelMoneyLinesTab = null;
        com.evtara.media.sdk.viewmodel.widgets.WidgetTabsViewModel viewModelTabs = null;
        com.evtara.media.sdk.viewmodel.widgets.WidgetHeaderViewModel viewModelHeader = null;

        // Mask 0x60 is the view model bit 0x20 or the invalidate bit 0x40. For example, after
        // setViewModel the flags are 0x20, 0x20 & 0x60 is nonzero, so the child view models are
        // read again.
        if ((dirtyFlags & 0x60L) != 0) {

                // With a null view model every child view model stays null, and the includes are
                // then bound to null.
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                    // read viewModel.header
                    viewModelHeader = viewModel.getHeader();
                    // read viewModel.overUnderOddsTab
                    viewModelOverUnderOddsTab = viewModel.getOverUnderOddsTab();
                    // read viewModel.spreadTab
                    viewModelSpreadTab = viewModel.getSpreadTab();
                    // read viewModel.moneyLinesTab
                    viewModelMoneyLinesTab = viewModel.getMoneyLinesTab();
                }
        }
        // Mask 0x70 adds the wrapper bit 0x10, because the tabs are bound together with the
        // wrapper and must be rebound when either changes.
        if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.tabs
                    viewModelTabs = viewModel.getTabs();
                }
        }

        // Mask 0x50 is the wrapper bit or invalidate-all. A view-model-only change (0x20 & 0x50 =
        // 0) skips pushing the wrapper to the includes.
        if ((dirtyFlags & 0x50L) != 0) {

            this.bettingLoading.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.bettingMoneyLinesTab.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.bettingMoneyOverUnderTab.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.bettingMoneySpreadTab.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.headerBinding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.loadingBinding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        // Hands each include its slice of the main view model under the same 0x60 condition used
        // for reading them, so reads and pushes stay in step.
        if ((dirtyFlags & 0x60L) != 0) {

            this.bettingLoading.setViewModel(viewModelMoneyLinesTab);
            this.bettingMoneyLinesTab.setViewModel(viewModelMoneyLinesTab);
            this.bettingMoneyOverUnderTab.setViewModel(viewModelOverUnderOddsTab);
            this.bettingMoneySpreadTab.setViewModel(viewModelSpreadTab);
            this.headerBinding.setViewModel(viewModelHeader);
            this.loadingBinding.setViewModel(viewModelLoading);
        }
        // Rebinds the root to the full view model and the tab layout to its tabs whenever the
        // wrapper, view model or invalidate bit is set.
        if ((dirtyFlags & 0x70L) != 0) {

            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.rootLayout, viewModel, lifecycleOwnerWrapper);
            ca.talveno.mobile.android.binding.DynamicTabTabLayoutBindingKt.bindTabLayout(this.tabLayout, viewModelTabs, lifecycleOwnerWrapper, null);
        }
        // Runs the included bindings right after they got new values, so the parent and children
        // are updated in one pass instead of waiting for the children's own scheduled passes.
        executeBindingsOn(headerBinding);
        executeBindingsOn(loadingBinding);
        executeBindingsOn(bettingLoading);
        executeBindingsOn(bettingMoneyLinesTab);
        executeBindingsOn(bettingMoneySpreadTab);
        executeBindingsOn(bettingMoneyOverUnderTab);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): money lines tab binding
        flag 1 (0x2L): spread tab binding
        flag 2 (0x4L): over/under tab binding
        flag 3 (0x8L): money lines tab binding
        flag 4 (0x10L): lifecycleOwnerWrapper
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
