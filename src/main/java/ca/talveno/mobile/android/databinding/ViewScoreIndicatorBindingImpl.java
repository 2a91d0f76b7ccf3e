/*
 * Binds a ScoreIndicatorViewModel to a score bar layout that embeds two copies of the team layout,
 * one per side. Each setter stores its variable, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits, reads the child view models and pushes them
 * into the left and right team bindings and into the period, live label, live icon and toggle
 * button views. The lifecycle owner wrapper reaches every binder call and both team bindings.
 * Invalidation and pending-work checks also take in the two team bindings.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

public class ViewScoreIndicatorBindingImpl extends ViewScoreIndicatorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots in the bindings array, indices 0 through 9; each view or included binding used
        // by the constructor lands at a fixed index.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Inside the view at index 1 (content), the team layout is included twice, filling slots 6
        // and 7, which become leftTeam and rightTeam; both entries use the same layout, so the two
        // sides differ only by the view model each receives.
        sIncludes.setIncludes(1, 
            new String[] {"view_score_indicator_team", "view_score_indicator_team"},
            new int[] {6, 7},
            new int[] {ca.talveno.mobile.android.R.layout.view_score_indicator_team, 
                ca.talveno.mobile.android.R.layout.view_score_indicator_team});
        // These views are found by resource id rather than by binding tag; the binding only holds
        // them and gives them no data in executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rectangle, 8);
        sViewsWithIds.put(R.id.arrow, 9);
    }

    public ViewScoreIndicatorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] views) {
        // mapBindings walks the view tree and fills a 10-element array using the includes and id
        // map above; the private constructor then casts each slot.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 10, sIncludes, sViewsWithIds));
    }
    private ViewScoreIndicatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // The 2 is the count of locally observed fields: slot 0 is leftTeam and slot 1 is
        // rightTeam, matching the cases in onFieldChange.
        super(bindingComponent, views[0], 2
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (ca.talveno.mobile.android.databinding.ViewScoreIndicatorTeamBinding) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[8]
            , (ca.talveno.mobile.android.databinding.ViewScoreIndicatorTeamBinding) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that mapBindings used to find these views; the two included team
        // bindings are registered as contained bindings instead of being cleared.
        this.container.setTag(null);
        this.content.setTag(null);
        setContainedBinding(this.leftTeam);
        this.liveIcon.setTag(null);
        this.liveLabel.setTag(null);
        this.periodTitle.setTag(null);
        setContainedBinding(this.rightTeam);
        this.toggleButton.setTag(null);
        setRootTag(views);
        // Replaces the all-ones starting value with the single "all" bit, so the first pass
        // rebinds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // An assignment, not an OR: bits set earlier are dropped because 0x10 alone
                // already passes every mask in executeBindings (0x1c, 0x14 and 0x18).
                mDirtyFlags = 0x10L;
        }
        // The children keep their own dirty flags, so each must be invalidated separately.
        leftTeam.invalidateAll();
        rightTeam.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (leftTeam.hasPendingBindings()) {
            return true;
        }
        if (rightTeam.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 13 and 25 are accepted; any other id leaves state untouched and returns false.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.scoreindicator.ScoreIndicatorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // The field is stored before the bit is set, so a pass that sees 0x4 also reads the new
        // wrapper; 0x4 selects the 0x14 and 0x1c branches of executeBindings.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.scoreindicator.ScoreIndicatorViewModel ViewModel) {
        // Bit 0x8 selects the 0x18 and 0x1c branches, so the team view models are re-read and
        // handed to both sides along with the other four views.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The plain lifecycle owner is copied straight into both includes here, while the wrapper
        // reaches them only during executeBindings.
        super.setLifecycleOwner(lifecycleOwner);
        this.leftTeam.setLifecycleOwner(lifecycleOwner);
        this.rightTeam.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is leftTeam and slot 1 is rightTeam; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLeftTeam((ca.talveno.mobile.android.databinding.ViewScoreIndicatorTeamBinding) object, fieldId);
            case 1 :
                return onChangeRightTeam((ca.talveno.mobile.android.databinding.ViewScoreIndicatorTeamBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLeftTeam(ca.talveno.mobile.android.databinding.ViewScoreIndicatorTeamBinding LeftTeam, int fieldId) {
        switch (fieldId) {
            // Field id 0 stands for the whole included binding; it sets bit 0x1 and reports the
            // change as handled.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRightTeam(ca.talveno.mobile.android.databinding.ViewScoreIndicatorTeamBinding RightTeam, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets bits
        // for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.scoreindicator.ScoreIndicatorViewModel viewModel = mViewModel;
        com.evtara.media.sdk.viewmodel.scoreindicator.ScoreIndicatorTeamViewModel androidXDatabindingViewDataBindingSafeUnboxViewModelLeftTeam = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel androidXDatabindingViewDataBindingSafeUnboxViewModelToggleButton = null;
        com.dralanor.trikot.viewmodels.ImageViewModel androidXDatabindingViewDataBindingSafeUnboxViewModelLiveIcon = null;
        com.evtara.media.sdk.viewmodel.scoreindicator.ScoreIndicatorTeamViewModel androidXDatabindingViewDataBindingSafeUnboxViewModelRightTeam = null;
        com.dralanor.trikot.viewmodels.LabelViewModel androidXDatabindingViewDataBindingSafeUnboxViewModelLiveLabel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel androidXDatabindingViewDataBindingSafeUnboxViewModelPeriod = null;

        // Example: after only setLifecycleOwnerWrapper the flags are 0x4. This block runs and
        // re-reads the label, icon, period and button models. The 0x18 check fails, so the team
        // view models stay null and are not pushed. With a null viewModel every local stays null
        // and the binders below receive null.
        if ((dirtyFlags & 0x1cL) != 0) {



                if (viewModel != null) {
                    if ((dirtyFlags & 0x18L) != 0) {
                        // read viewModel.rightTeam
                        androidXDatabindingViewDataBindingSafeUnboxViewModelRightTeam = viewModel.getRightTeam();
                        // read viewModel.leftTeam
                        androidXDatabindingViewDataBindingSafeUnboxViewModelLeftTeam = viewModel.getLeftTeam();
                    }
                    // read viewModel.liveLabel
                    androidXDatabindingViewDataBindingSafeUnboxViewModelLiveLabel = viewModel.getLiveLabel();
                    // read viewModel.liveIcon
                    androidXDatabindingViewDataBindingSafeUnboxViewModelLiveIcon = viewModel.getLiveIcon();
                    // read viewModel.period
                    androidXDatabindingViewDataBindingSafeUnboxViewModelPeriod = viewModel.getPeriod();
                    // read viewModel.toggleButton
                    androidXDatabindingViewDataBindingSafeUnboxViewModelToggleButton = viewModel.getToggleButton();
                }
        }
        // 0x14 is the wrapper bit plus the all bit.
        if ((dirtyFlags & 0x14L) != 0) {

            this.leftTeam.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.rightTeam.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        // 0x18 is the viewModel bit plus the all bit, the same test used above when reading the
        // team models.
        if ((dirtyFlags & 0x18L) != 0) {

            this.leftTeam.setViewModel(androidXDatabindingViewDataBindingSafeUnboxViewModelLeftTeam);
            this.rightTeam.setViewModel(androidXDatabindingViewDataBindingSafeUnboxViewModelRightTeam);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.liveIcon, androidXDatabindingViewDataBindingSafeUnboxViewModelLiveIcon, lifecycleOwnerWrapper, true);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.liveLabel, androidXDatabindingViewDataBindingSafeUnboxViewModelLiveLabel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.periodTitle, androidXDatabindingViewDataBindingSafeUnboxViewModelPeriod, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.toggleButton, androidXDatabindingViewDataBindingSafeUnboxViewModelToggleButton, lifecycleOwnerWrapper);
        }
        // Both included bindings are flushed on every pass, whatever bits were set, after their
        // variables were updated above.
        executeBindingsOn(leftTeam);
        executeBindingsOn(rightTeam);
    }
    /**
     * Every bit is set at first; the constructor's invalidateAll overwrites this with 0x10 before
     * any pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): leftTeam
        flag 1 (0x2L): rightTeam
        flag 2 (0x4L): lifecycleOwnerWrapper
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): all
    flag mapping end*/
}
