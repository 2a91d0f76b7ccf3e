/*
 * Binds an over/under odds tab layout made of a root ConstraintLayout, a title row, a total label
 * and five included odds sub-layouts: three full odds rows and two single-odds cells. Setting the
 * view model or the lifecycle owner wrapper sets a bit in mDirtyFlags and schedules a rebind.
 * executeBindings then takes and clears those bits, reads child view models from the tab view
 * model, pushes them into the included bindings, and finally runs each included binding's own
 * pending work. Invalidation, pending-binding checks and the lifecycle owner are all forwarded to
 * the five included bindings.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewBettingOverUnderTabBindingImpl extends ViewBettingOverUnderTabBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for 8 binding slots, the same count passed to mapBindings. Slot 0, the root,
        // includes three odds layouts that land in slots 5, 6 and 7. Slot 1 includes two
        // single-odds layouts that land in slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"view_betting_over_under_odds", "view_betting_over_under_odds", "view_betting_over_under_odds"},
            new int[] {5, 6, 7},
            new int[] {R.layout.view_betting_over_under_odds,
                R.layout.view_betting_over_under_odds, R.layout.view_betting_over_under_odds});
        sIncludes.setIncludes(1, 
            new String[] {"view_betting_over_under_odds_single", "view_betting_over_under_odds_single"},
            new int[] {3, 4},
            new int[] {R.layout.view_betting_over_under_odds_single,
                R.layout.view_betting_over_under_odds_single});
        // Null means mapBindings resolves only the tagged views and the includes above, with no
        // extra lookups by view id.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ViewBettingOverUnderTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree once and fills an 8-slot array, which the
        // private constructor then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewBettingOverUnderTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the local field count, matching the five cases 0 to 4 handled in onFieldChange.
        // Slots 0 to 2 are plain views and slots 3 to 7 are the included bindings.
        super(bindingComponent, root, 5
            , (ViewBettingOverUnderOddsBinding) bindings[6]
            , (ViewBettingOverUnderOddsBinding) bindings[7]
            , (ViewBettingOverUnderOddsBinding) bindings[5]
            , (ViewBettingOverUnderOddsSingleBinding) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (ViewBettingOverUnderOddsSingleBinding) bindings[4]
            );
        // Marks each included binding as contained by this one, so that rebind requests from the
        // child are routed through this parent.
        setContainedBinding(this.closedOdds);
        setContainedBinding(this.liveOdds);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that was used to locate this view during mapping.
        this.rootLayout.setTag(null);
        setContainedBinding(this.openOdds);
        setContainedBinding(this.overOdds);
        this.titles.setTag(null);
        this.totalLabel.setTag(null);
        setContainedBinding(this.underOdds);
        // Stores this binding on the root view so a later bind() on the same view can find it.
        setRootTag(root);
        // Called last, once every field is assigned, so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing into them. 0x80 alone passes every mask
                // tested in executeBindings, and it is the only bit that applies the fixed
                // background and bold settings.
                mDirtyFlags = 0x80L;
        }
        // Each included binding keeps its own dirty flags, so each one must be invalidated
        // separately.
        overOdds.invalidateAll();
        underOdds.invalidateAll();
        openOdds.invalidateAll();
        closedOdds.invalidateAll();
        liveOdds.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stops at the first source of pending work: this binding's own bits first, then each
            // included binding in turn.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (overOdds.hasPendingBindings()) {
            return true;
        }
        if (underOdds.hasPendingBindings()) {
            return true;
        }
        if (openOdds.hasPendingBindings()) {
            return true;
        }
        if (closedOdds.hasPendingBindings()) {
            return true;
        }
        if (liveOdds.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 and 25 are the same ids the two setters pass to notifyPropertyChanged. Any other id
        // returns false, telling the caller this layout has no such variable.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.widgets.betting.OverUnderOddsTabViewModel) variable);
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
            // Bit 0x20 marks the wrapper as changed. executeBindings tests it through the 0xe0 and
            // 0xa0 masks.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        // Only schedules a pass, so several setter calls in a row are handled by a single
        // executeBindings.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.betting.OverUnderOddsTabViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 marks the view model as changed. executeBindings tests it through the 0xe0
            // and 0xc0 masks.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to every included binding so that all of them observe under the same owner as
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        overOdds.setLifecycleOwner(lifecycleOwner);
        underOdds.setLifecycleOwner(lifecycleOwner);
        openOdds.setLifecycleOwner(lifecycleOwner);
        closedOdds.setLifecycleOwner(lifecycleOwner);
        liveOdds.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 4 map to bits 0x1, 0x2, 0x4, 0x8 and 0x10. Each handler returns
        // true only when fieldId is 0. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeClosedOdds((ViewBettingOverUnderOddsBinding) object, fieldId);
            case 1 :
                return onChangeFirstSingleOdds((ViewBettingOverUnderOddsSingleBinding) object, fieldId);
            case 2 :
                return onChangeOverOdds((ViewBettingOverUnderOddsBinding) object, fieldId);
            case 3 :
                return onChangeSecondSingleOdds((ViewBettingOverUnderOddsSingleBinding) object, fieldId);
            case 4 :
                return onChangeUnderOdds((ViewBettingOverUnderOddsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClosedOdds(ViewBettingOverUnderOddsBinding ClosedOdds, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstSingleOdds(ViewBettingOverUnderOddsSingleBinding FirstSingleOdds, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOverOdds(ViewBettingOverUnderOddsBinding OverOdds, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondSingleOdds(ViewBettingOverUnderOddsSingleBinding SecondSingleOdds, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUnderOdds(ViewBettingOverUnderOddsBinding UnderOdds, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock, so a setter running during this pass sets
        // fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each field once into a local, so the whole pass uses one consistent pair of
        // values.
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.widgets.betting.OverUnderOddsTabViewModel viewModel = mViewModel;
        com.evtara.media.sdk.viewmodel.widgets.betting.OverUnderOddsViewModel closedOverUnderOdds = null;
        com.dralanor.trikot.viewmodels.ImageViewModel overImage = null;
        com.dralanor.trikot.viewmodels.LabelViewModel underTitle = null;
        com.evtara.media.sdk.viewmodel.widgets.betting.OverUnderOddsViewModel openOverUnderOdds = null;
        com.dralanor.trikot.viewmodels.LabelViewModel overTitle = null;
        com.dralanor.trikot.viewmodels.ImageViewModel underImage = null;
        com.evtara.media.sdk.viewmodel.widgets.betting.OverUnderOddsViewModel liveOverUnderOdds = null;
        com.dralanor.trikot.viewmodels.LabelViewModel TotalTitle = null;

        // 0xe0 covers the wrapper (0x20), the view model (0x40) and the full rebind (0x80). 0xc0
        // drops the wrapper bit.
        if ((dirtyFlags & 0xe0L) != 0) {
            if ((dirtyFlags & 0xc0L) != 0) {

                // If the view model is null, every child view model stays null and is pushed as
                // null below.
                if (viewModel != null) {
                    // read viewModel.overImage
                    overImage = viewModel.getOverImage();
                    // read viewModel.underTitle
                    underTitle = viewModel.getUnderTitle();
                    // read viewModel.openOverUnderOdds
                    openOverUnderOdds = viewModel.getOpenOverUnderOdds();
                    // read viewModel.overTitle
                    overTitle = viewModel.getOverTitle();
                    // read viewModel.underImage
                    underImage = viewModel.getUnderImage();
                    // read viewModel.liveOverUnderOdds
                    liveOverUnderOdds = viewModel.getLiveOverUnderOdds();
                    // read viewModel.closedOverUnderOdds
                    closedOverUnderOdds = viewModel.getClosedOverUnderOdds();
                }
            }


                // Read under the wider 0xe0 mask because the total label is rebound whenever the
                // wrapper changes. For example, a wrapper-only change gives flags 0x20: 0x20 &
                // 0xc0 is 0, so the child view models are left alone, while 0x20 & 0xe0 is
                // non-zero, so TotalTitle is reread.
                if (viewModel != null) {
                    // read viewModel.TotalTitle
                    TotalTitle = viewModel.getTotalTitle();
                }
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Applied only on a full rebind. The closed row gets a dark background and bold text,
            // and the live and open rows get neither.
            this.closedOdds.setDarkBackground(true);
            this.closedOdds.setIsBold(true);
            this.liveOdds.setDarkBackground(false);
            this.liveOdds.setIsBold(false);
            this.openOdds.setDarkBackground(false);
            this.openOdds.setIsBold(false);
        }
        // 0xa0 is the wrapper bit plus the full-rebind bit, so the view model bit alone does not
        // reach this block.
        if ((dirtyFlags & 0xa0L) != 0) {

                this.closedOdds.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
                this.liveOdds.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
                this.openOdds.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
                this.overOdds.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
                this.underOdds.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

                // The over and under rows receive separate image and title view models through the
                // same two setters.
                this.closedOdds.setViewModel(closedOverUnderOdds);
                this.liveOdds.setViewModel(liveOverUnderOdds);
                this.openOdds.setViewModel(openOverUnderOdds);
                this.overOdds.setOverImageViewModel(overImage);
                this.overOdds.setOverTitleViewModel(overTitle);
                this.underOdds.setOverImageViewModel(underImage);
                this.underOdds.setOverTitleViewModel(underTitle);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Binds the tab view model to the root, passing INVISIBLE as its hidden visibility.
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.rootLayout, viewModel, com.dralanor.trikot.viewmodels.HiddenVisibility.INVISIBLE, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.totalLabel, TotalTitle, lifecycleOwnerWrapper);
        }
        // Runs each included binding's pending work within this same pass, so the values set above
        // take effect now.
        executeBindingsOn(overOdds);
        executeBindingsOn(underOdds);
        executeBindingsOn(openOdds);
        executeBindingsOn(closedOdds);
        executeBindingsOn(liveOdds);
    }


    // dirty flags: 0x1-0x10 included bindings by local field id,
    // 0x20 lifecycleOwnerWrapper, 0x40 viewModel, 0x80 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
