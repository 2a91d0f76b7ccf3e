/*
 * Binds a spread-tab view model onto a layout made of one team-logo include and three value-column
 * includes, and passes lifecycle and rebind work on to those four child bindings. Setters and
 * field-change callbacks only record bits in mDirtyFlags and ask for a rebind. executeBindings
 * later copies and clears the bits under the object lock, reads the view model's titles, values
 * and logos, and pushes them into the children according to which bits were set. invalidateAll,
 * run once from the constructor, sets the bit that makes every branch of executeBindings run,
 * including the one-off background colour and bold settings.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewBettingSpreadTabBindingImpl extends ViewBettingSpreadTabBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        // Describes the includes under root slot 0: slots 1 to 4 come from include tags, slot 1
        // from the team-logo layout and slots 2 to 4 from the shared values-column layout; 5 is
        // the total slot count passed to mapBindings.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(0, 
            new String[] {"view_betting_team_logo", "view_money_tab_values_column", "view_money_tab_values_column", "view_money_tab_values_column"},
            new int[] {1, 2, 3, 4},
            new int[] {ca.talveno.mobile.android.R.layout.view_betting_team_logo, ca.talveno.mobile.android.R.layout.view_money_tab_values_column, ca.talveno.mobile.android.R.layout.view_money_tab_values_column, ca.talveno.mobile.android.R.layout.view_money_tab_values_column});
        // No plain view is captured by id, so only the root and the includes get slots.
        viewIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks root and fills a 5-slot array, which the private constructor unpacks.
     */
    public ViewBettingSpreadTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
    }
    private ViewBettingSpreadTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of observable local fields, the ids 0 to 3 handled in onFieldChange.
        // Slots go in the order 3, 4, 2, 1 and must line up with the superclass constructor's
        // parameters; slots 2 to 4 share one type, so a mismatch would not fail a cast.
        super(bindingComponent, root, 4
            , (ca.talveno.mobile.android.databinding.ViewMoneyTabValuesColumnBinding) bindings[3]
            , (ca.talveno.mobile.android.databinding.ViewMoneyTabValuesColumnBinding) bindings[4]
            , (ca.talveno.mobile.android.databinding.ViewMoneyTabValuesColumnBinding) bindings[2]
            , (ca.talveno.mobile.android.databinding.ViewBettingTeamLogoBinding) bindings[1]
            );
        setContainedBinding(this.closedContainer);
        setContainedBinding(this.liveContainer);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears any tag on the root ConstraintLayout before setRootTag records this binding on
        // root.
        this.mboundView0.setTag(null);
        setContainedBinding(this.openContainer);
        setContainedBinding(this.teamLogos);
        setRootTag(root);
        // The instance starts with every dirty bit set; invalidateAll narrows that to 0x40 and
        // requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings (0x40, 0x60, 0x50, 0x70) contains 0x40, so
                // the next pass reapplies everything. Assigning instead of or-ing drops other
                // pending bits, which this bit covers anyway.
                mDirtyFlags = 0x40L;
        }
        // Children are invalidated too so their own passes redo everything; requestRebind comes
        // last so one pass sees all the bits.
        teamLogos.invalidateAll();
        openContainer.invalidateAll();
        closedContainer.invalidateAll();
        liveContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this binding or any of the four children has work pending, checked in order and
        // stopping at the first hit.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (teamLogos.hasPendingBindings()) {
            return true;
        }
        if (openContainer.hasPendingBindings()) {
            return true;
        }
        if (closedContainer.hasPendingBindings()) {
            return true;
        }
        if (liveContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 13 goes to the wrapper setter and 25 to the view-model setter; any other id
        // returns false. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.widgets.betting.SpreadTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // Bit 0x10 matches the 0x50 and 0x70 masks, so the wrapper reaches all four children and
        // bindViewModel reruns, while the view-model values are not reread unless other bits are
        // pending.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.betting.SpreadTabViewModel ViewModel) {
        // With only 0x20 pending, 0x20 & 0x60 and 0x20 & 0x70 are nonzero, so the eleven getters
        // are read (when the view model is non-null) and bindViewModel reruns; 0x20 & 0x40 and
        // 0x20 & 0x50 are zero, so colour, bold and wrapper steps are skipped.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Hands the owner to the base class and then to each included binding; this is separate
        // from the LifecycleOwnerWrapper variable.
        super.setLifecycleOwner(lifecycleOwner);
        teamLogos.setLifecycleOwner(lifecycleOwner);
        openContainer.setLifecycleOwner(lifecycleOwner);
        closedContainer.setLifecycleOwner(lifecycleOwner);
        liveContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes changes from local fields 0 to 3 to handlers that each set one bit, 0x1, 0x2, 0x4
        // or 0x8; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstColumn((ca.talveno.mobile.android.databinding.ViewMoneyTabValuesColumnBinding) object, fieldId);
            case 1 :
                return onChangeSecondColumn((ca.talveno.mobile.android.databinding.ViewMoneyTabValuesColumnBinding) object, fieldId);
            case 2 :
                return onChangeTeamLogo((ca.talveno.mobile.android.databinding.ViewBettingTeamLogoBinding) object, fieldId);
            case 3 :
                return onChangeThirdColumn((ca.talveno.mobile.android.databinding.ViewMoneyTabValuesColumnBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstColumn(ca.talveno.mobile.android.databinding.ViewMoneyTabValuesColumnBinding FirstColumn, int fieldId) {
        // Only field id 0 sets the bit and returns true. Bits 0x1 to 0x8 make mDirtyFlags nonzero
        // for hasPendingBindings, but no mask in executeBindings contains them.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSecondColumn(ca.talveno.mobile.android.databinding.ViewMoneyTabValuesColumnBinding SecondColumn, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTeamLogo(ca.talveno.mobile.android.databinding.ViewBettingTeamLogoBinding TeamLogo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeThirdColumn(ca.talveno.mobile.android.databinding.ViewMoneyTabValuesColumnBinding ThirdColumn, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing inside the lock means a setter running during this pass sets fresh
        // bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals keep their null or 0 defaults when their read branch is skipped; each apply step
        // below tests a mask that includes the one used to read its value.
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelClosedTitle = null;
        java.lang.Boolean javaLangBooleanFalse = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelLiveTitle = null;
        int viewModelColorQuinary = 0;
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.widgets.betting.SpreadTabViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelFirstTeamOpenValue = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelOpenTitle = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelFirstTeamClosedValue = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelSecondTeamLogo = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelSecondTeamClosedValue = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelFirstTeamLogo = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelFirstTeamLiveValue = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelSecondTeamLiveValue = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelSecondTeamOpenValue = null;

        boolean viewModelNotNull60 = false;

        // True when bit 0x20 or 0x40 is pending, for example 0x20 & 0x60 = 0x20; null is tested
        // separately below.
        viewModelNotNull60 = (dirtyFlags & 0x60L) != 0;

        if (viewModelNotNull60) {
            // With a null view model every label and image local stays null, and those nulls are
            // passed to the children below.
            if (viewModel != null) {
                // read viewModel.firstTeamClosedValue
                viewModelFirstTeamClosedValue = viewModel.getFirstTeamClosedValue();
                // read viewModel.secondTeamOpenValue
                viewModelSecondTeamOpenValue = viewModel.getSecondTeamOpenValue();
                // read viewModel.secondTeamClosedValue
                viewModelSecondTeamClosedValue = viewModel.getSecondTeamClosedValue();
                // read viewModel.firstTeamLiveValue
                viewModelFirstTeamLiveValue = viewModel.getFirstTeamLiveValue();
                // read viewModel.secondTeamLogo
                viewModelSecondTeamLogo = viewModel.getSecondTeamLogo();
                // read viewModel.firstTeamLogo
                viewModelFirstTeamLogo = viewModel.getFirstTeamLogo();
                // read viewModel.liveTitle
                viewModelLiveTitle = viewModel.getLiveTitle();
                // read viewModel.secondTeamLiveValue
                viewModelSecondTeamLiveValue = viewModel.getSecondTeamLiveValue();
                // read viewModel.closedTitle
                viewModelClosedTitle = viewModel.getClosedTitle();
                // read viewModel.firstTeamOpenValue
                viewModelFirstTeamOpenValue = viewModel.getFirstTeamOpenValue();
                // read viewModel.openTitle
                viewModelOpenTitle = viewModel.getOpenTitle();
            }
        }
        // The colour is resolved against the root view and the bold flag fixed at false only on
        // invalidate, as neither depends on a variable.
        if ((dirtyFlags & 0x40L) != 0) {
                // read getColor(root, R.color.quinaryBackgroundColor)
                viewModelColorQuinary = androidx.databinding.ViewDataBinding.getColorFromResource(getRoot(), ca.talveno.mobile.android.R.color.quinaryBackgroundColor);
                // read false
                javaLangBooleanFalse = false;
        }

        if ((dirtyFlags & 0x40L) != 0) {

                ca.talveno.mobile.android.binding.ViewBinding.bindBackgroundColor(this.closedContainer.getRoot(), viewModelColorQuinary);
                this.closedContainer.setIsBold(javaLangBooleanFalse);
                this.liveContainer.setIsBold(javaLangBooleanFalse);
                this.openContainer.setIsBold(javaLangBooleanFalse);
        }
        // Each container gets first-team and second-team values plus its title; teamLogos gets
        // both logos.
        if ((dirtyFlags & 0x60L) != 0) {

                this.closedContainer.setFirstValueViewModel(viewModelFirstTeamClosedValue);
                this.closedContainer.setSecondValueViewModel(viewModelSecondTeamClosedValue);
                this.closedContainer.setTitleViewModel(viewModelClosedTitle);
                this.liveContainer.setFirstValueViewModel(viewModelFirstTeamLiveValue);
                this.liveContainer.setSecondValueViewModel(viewModelSecondTeamLiveValue);
                this.liveContainer.setTitleViewModel(viewModelLiveTitle);
                this.openContainer.setFirstValueViewModel(viewModelFirstTeamOpenValue);
                this.openContainer.setSecondValueViewModel(viewModelSecondTeamOpenValue);
                this.openContainer.setTitleViewModel(viewModelOpenTitle);
                this.teamLogos.setFirstTeamLogoViewModel(viewModelFirstTeamLogo);
                this.teamLogos.setSecondTeamLogoViewModel(viewModelSecondTeamLogo);
        }
        // 0x50 covers a wrapper change (0x10) or invalidate (0x40); the same wrapper goes to every
        // child.
        if ((dirtyFlags & 0x50L) != 0) {

                this.closedContainer.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
                this.liveContainer.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
                this.openContainer.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
                this.teamLogos.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        // Reruns bindViewModel on the root for a view-model, wrapper or invalidate bit, with
        // INVISIBLE and a view model or wrapper that may be null.
        if ((dirtyFlags & 0x70L) != 0) {

                com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, com.dralanor.trikot.viewmodels.HiddenVisibility.INVISIBLE, lifecycleOwnerWrapper);
        }
        // Runs each child's pending bindings in this same pass, so the values set above reach the
        // child views now.
        executeBindingsOn(teamLogos);
        executeBindingsOn(openContainer);
        executeBindingsOn(closedContainer);
        executeBindingsOn(liveContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L), flag 1 (0x2L), flag 3 (0x8L): values column bindings
        flag 2 (0x4L): teamLogos
        flag 4 (0x10L): lifecycleOwnerWrapper
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
