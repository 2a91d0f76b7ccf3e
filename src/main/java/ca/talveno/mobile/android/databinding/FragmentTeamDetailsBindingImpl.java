/*
 * Implements the team-details binding by locating the layout's views in one mapping pass and
 * keeping a bit set of dirty variables. Each setter stores a value, sets its bit and requests a
 * rebind. executeBindings later takes the bits, pushes the lifecycle wrapper and the view model's
 * header view model into the nested header binding, and then runs that binding's own pass. The
 * lifecycle owner and invalidation are forwarded to the header too, so both bindings stay in step.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class FragmentTeamDetailsBindingImpl extends FragmentTeamDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // dirty flags: 0x1 header binding, 0x2 lifecycleOwnerWrapper, 0x4 viewModel, 0x8 invalidate all
    private long mDirtyFlags = -1;

    static {
        // The mapped array has eight slots: the included header layout is placed inside slot 1,
        // the app bar, and its binding is stored at slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[]{"view_team_details_header"}, new int[]{2}, new int[]{ca.talveno.mobile.android.R.layout.view_team_details_header});
        // Views found by id go to slots 3 to 7, and slot 0 is the root layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.compose_toolbar, 3);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.breakingNews, 4);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.coordinator, 5);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.page_container, 6);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.tab_navigation_bar, 7);
    }

    public FragmentTeamDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the eight-slot array once, and the private constructor below casts
        // each slot to the field it belongs to.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentTeamDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field id 0 for watching the header binding,
        // which onFieldChange handles.
        super(bindingComponent, root, 1
                , (ca.talveno.mobile.android.notifications.breakingnews.BreakingNewsView) bindings[4]
                , (androidx.compose.ui.platform.ComposeView) bindings[3]
                , (com.dralanor.coffeeshop.view.lockable.LockableCoordinatorLayout) bindings[5]
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.compose.ui.platform.ComposeView) bindings[7]
                , (ca.talveno.mobile.android.databinding.ViewTeamDetailsHeaderBinding) bindings[2]
        );
        // The tags on the app bar and the root are cleared once the views are mapped, and
        // setContainedBinding then ties the header binding to this one.
        this.headerAppBar.setTag(null);
        this.root.setTag(null);
        setContainedBinding(this.teamDetailsHeader);
        setRootTag(root);
        // Everything starts out pending, so the first pass writes all values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone satisfies every mask tested in executeBindings, because each of those
            // masks (0xc and 0xa) includes it.
            mDirtyFlags = 0x8L;
        }
        // The header is invalidated too, since its own pass runs separately through
        // executeBindingsOn.
        teamDetailsHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The binding is pending if it has dirty bits or the header does, and the lock guards
            // the flag against setters running at the same time.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (teamDetailsHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Dispatches on the numeric variable id; an unknown id returns false and changes nothing.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        } else if (25 == variableId) {
            setViewModel((TeamDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // The same id used in setVariable is reported to property listeners before the rebind is
        // scheduled.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable TeamDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so the header binding shares this binding's lifecycle owner.
        this.teamDetailsHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHeader((ViewTeamDetailsHeaderBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeader(ViewTeamDetailsHeaderBinding Header, int fieldId) {
        // Only fieldId 0 counts as a change, and it sets bit 0x1, which the masks in
        // executeBindings do not test. Returning true still reports the change to the caller.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        TeamDetailsViewModel viewModel = mViewModel;
        com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsHeaderViewModel headerViewModel = null;

        // 0xc means the view model (0x4) or invalidate-all (0x8). For example, after setViewModel
        // alone the flags are 0x4, 0x4 & 0xc is nonzero, and the header view model is read, or
        // stays null when no view model is set.
        if ((dirtyFlags & 0xcL) != 0) {
            // read header.viewModel.headerViewModel
            headerViewModel = (viewModel != null) ? viewModel.getHeaderViewModel() : null;
        }

        // 0xa means the lifecycle wrapper (0x2) or invalidate-all, so a view-model-only change
        // (0x4) skips this step.
        if ((dirtyFlags & 0xaL) != 0) {
            // read header.lifecycleOwnerWrapper = lifecycleOwnerWrapper
            this.teamDetailsHeader.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        // This uses the same 0xc mask as the read above, so headerViewModel is passed only when it
        // was actually read.
        if ((dirtyFlags & 0xcL) != 0) {
            // read header.viewModel.headerViewModel
            this.teamDetailsHeader.setViewModel(headerViewModel);
        }
        // Runs the header's pending bindings in this same pass, after its variables have been set.
        executeBindingsOn(teamDetailsHeader);
    }
}
