/*
 * Binds a team-details header layout to a TeamDetailsHeaderViewModel. The root linear layout
 * receives the whole view model, the text and image views receive its info and logo, and a nested
 * stats binding receives the same view model and wrapper. Each setter records which input changed
 * as a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * and updates only the views whose inputs changed, then runs the nested binding. Changes raised by
 * the nested stats binding arrive through onFieldChange and lead only to that nested binding being
 * re-executed.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewTeamDetailsHeaderBindingImpl extends ViewTeamDetailsHeaderBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Describes one included layout: view_stats sits inside the view at binding index 1, and
        // its binding is stored at index 4 of the five-slot array.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(1,
            new String[] {"view_stats"},
            new int[] {4},
            new int[] {R.layout.view_stats});
        // No views are registered by plain id for this layout.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * Starts with every bit set; the constructor's invalidateAll call then replaces it with 0x8,
     * the bit that forces a full first pass.
     */
    private long mDirtyFlags = -1L;
    public ViewTeamDetailsHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot of the mapped array: 4 is the nested stats binding, 3 the info text, 2 the
     * logo image, and 0 and 1 the two containers. The 1 passed to super reserves one observed
     * local field, which onFieldChange knows as id 0.
     */
    private ViewTeamDetailsHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ca.talveno.mobile.android.databinding.ViewStatsBinding) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links stats as a child binding of this one.
        setContainedBinding(this.stats);
        this.teamInfo.setTag(null);
        this.teamLogo.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so the views are filled without waiting for a setter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, so earlier pending bits are dropped; 0x8 alone still
                // passes all three masks in executeBindings.
                mDirtyFlags = 0x8L;
        }
        // The nested binding is invalidated as well, so it is rebound in the same pass.
        stats.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports work pending in the nested stats binding, even when this binding's own
        // flags are clear.
        if (stats.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 13 routes to the wrapper setter and 25 to the view model setter; any other
        // id returns false and sets nothing.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsHeaderViewModel) variable);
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsHeaderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included stats views use the same lifecycle owner.
        this.stats.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStats((ca.talveno.mobile.android.databinding.ViewStatsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStats(ca.talveno.mobile.android.databinding.ViewStatsBinding Stats, int fieldId) {
        // Only field id 0 from stats sets bit 0x1 and returns true; any other field id is ignored
        // and returns false.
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
        // Flags are copied and cleared under the lock, so a setter that runs while views are being
        // bound sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsHeaderViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelLogo = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelInfo = null;

        // Mask 0xe means wrapper, view model or full refresh. With a null view model, logo and
        // info stay null and the binders below receive null.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.logo
                    viewModelLogo = viewModel.getLogo();
                    // read viewModel.info
                    viewModelInfo = viewModel.getInfo();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.teamInfo, viewModelInfo, lifecycleOwnerWrapper);
            ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.teamLogo, viewModelLogo, lifecycleOwnerWrapper, true);
        }
        // Worked case: after only setViewModel the flags are 0x4. Then 0x4 & 0xe passes, 0x4 & 0xa
        // is 0 so the wrapper is not pushed to stats, and 0x4 & 0xc passes so stats gets the new
        // view model. Bit 0x1 from a stats change matches none of these masks.
        if ((dirtyFlags & 0xaL) != 0) {

            this.stats.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.stats.setViewModel(viewModel);
        }
        // Runs the nested stats binding's pending work after its inputs were pushed; this is the
        // only effect of a 0x1 change.
        executeBindingsOn(stats);
    }
    /* flag mapping
        flag 0 (0x1L): stats
        flag 1 (0x2L): lifecycleOwnerWrapper
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
