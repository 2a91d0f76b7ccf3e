/*
 * Maps the inflated fragment_player_details tree into the parent's fields and forwards the
 * lifecycle wrapper and the view model's header to the nested header binding. Each setter stores
 * its value, sets one bit in mDirtyFlags and requests a rebind; executeBindings later takes and
 * clears the bits under the lock and forwards only the values whose bits are set. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also reach into the header binding, so it is refreshed,
 * checked and given a lifecycle owner together with this one. mDirtyFlags is read and written only
 * inside synchronized(this) blocks.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class FragmentPlayerDetailsBindingImpl extends FragmentPlayerDetailsBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots match the bindings array from mapBindings; the header layout is included
        // under slot 1 (the app bar) and its binding lands in slot 2.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"view_player_details_header"},
            new int[] {2},
            new int[] {R.layout.view_player_details_header});
        // Views found by id get fixed slots 3 to 7, which the private constructor casts into the
        // matching fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.compose_toolbar, 3);
        sViewsWithIds.put(R.id.breakingNews, 4);
        sViewsWithIds.put(R.id.coordinator, 5);
        sViewsWithIds.put(R.id.page_container, 6);
        sViewsWithIds.put(R.id.tab_navigation_bar, 7);
    }

    public FragmentPlayerDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentPlayerDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared because the header binding is observed as local field 0, the
        // only case onFieldChange handles.
        super(bindingComponent, root, 1
            , (ca.talveno.mobile.android.notifications.breakingnews.BreakingNewsView) bindings[4]
            , (androidx.compose.ui.platform.ComposeView) bindings[3]
            , (com.dralanor.coffeeshop.view.lockable.LockableCoordinatorLayout) bindings[5]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (ViewPlayerDetailsHeaderBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.compose.ui.platform.ComposeView) bindings[7]
            );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.headerAppBar.setTag(null);
        // Registers the header binding as contained in this one, so this binding becomes its
        // container.
        setContainedBinding(this.playerHeader);
        this.root.setTag(null);
        // Stores this binding on the root view so the library can later find it from that view.
        setRootTag(root);
        // Runs last so every field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: flag 3 alone is enough, because both masks in
                // executeBindings (0xc and 0xa) include 0x8, e.g. 0x8 & 0xc = 0x8, so every branch
                // runs.
                mDirtyFlags = 0x8L;
        }
        playerHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own pending bits are checked first; only with none set does the answer depend on the
            // header binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (playerHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell that this layout has no such variable.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((PlayerDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // The field is written before the flag is set, so a pass that sees bit 0x2 also reads the
        // new wrapper.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable PlayerDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Bit 0x4 makes the next pass re-read getHeader() and push it to the header binding.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        playerHeader.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the header binding, is observed here; any other id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePlayerHeader((ViewPlayerDetailsHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlayerHeader(ViewPlayerDetailsHeaderBinding playerHeader, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true, which schedules a rebind; that bit is in
        // neither mask of executeBindings, so the pass ends only in
        // executeBindingsOn(playerHeader).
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
            // Taking and clearing the bits together means a setter called after this point sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsHeaderViewModel viewModelHeader = null;
        com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xcL) != 0) {



                // With a null view model viewModelHeader stays null, and the header binding is
                // given null.
                if (viewModel != null) {
                    // read viewModel.header
                    viewModelHeader = viewModel.getHeader();
                }
        }
        // 0xa is wrapper (0x2) or invalidate (0x8); after only setViewModel the bits are 0x4 and
        // 0x4 & 0xa = 0, so the wrapper is not re-sent.
        if ((dirtyFlags & 0xaL) != 0) {

            this.playerHeader.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        // 0xc is view model (0x4) or invalidate (0x8), the same mask that chose whether
        // getHeader() was read above.
        if ((dirtyFlags & 0xcL) != 0) {

            this.playerHeader.setViewModel(viewModelHeader);
        }
        // Runs the header's pending bindings now, so values set on it above take effect in this
        // same pass.
        executeBindingsOn(playerHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): playerHeader
        flag 1 (0x2L): lifecycleOwnerWrapper
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
