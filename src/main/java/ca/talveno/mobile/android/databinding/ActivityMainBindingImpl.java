/*
 * Binds the main activity layout's views and passes two variables, a lifecycle owner wrapper and a
 * leagues view model, on to the leagues bottom sheet. The public constructor maps the inflated
 * views into an 11-slot array, hands them to the base class, then marks everything dirty. Each
 * setter stores its value, sets a dirty bit under the object's lock and requests a rebind.
 * executeBindings later takes and clears the bits under the same lock and, when any bit is set,
 * rebinds the bottom sheet with both current values.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.binding.LeaguesBottomSheetBinding;
import ca.talveno.mobile.android.common.view.BellMotionLayout;
import ca.talveno.mobile.android.common.view.CrossfadeImageView;
import ca.talveno.mobile.android.main.activity.LeaguesBottomSheet;
import ca.talveno.mobile.android.main.view.BottomNavigationView;

import com.evtara.media.sdk.viewmodel.leagues.LeaguesViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

@Instrumented
public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 (the root) and slot 1 (the
        // bottom sheet) are not listed here, so mapBindings matches them by their tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blurTarget, 2);
        sViewsWithIds.put(R.id.contentFrame, 3);
        sViewsWithIds.put(R.id.bet_slip_composable, 4);
        sViewsWithIds.put(R.id.fragment_mini_controller_container, 5);
        sViewsWithIds.put(R.id.leagues_bottom_sheet_overlay, 6);
        sViewsWithIds.put(R.id.motion_layout, 7);
        sViewsWithIds.put(R.id.background_image, 8);
        sViewsWithIds.put(R.id.blurView, 9);
        sViewsWithIds.put(R.id.bottom_navigation, 10);
    }
    // dirty flags: 0x1 lifecycleOwnerWrapper, 0x2 leaguesViewModel, 0x4 invalidate all
    private long mDirtyFlags = -1L;

    public ActivityMainBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 is the array size: slots 0 through 10, as cast in the constructor below.
        this(bindingComponent, root, mapBindings(
                bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // Local field count 0 means nothing is observed, which is why onFieldChange has nothing to
        // handle and returns false.
        super(bindingComponent, root, 0
                , (CrossfadeImageView) bindings[8]
                , (ComposeView) bindings[4]
                , (BlurTarget) bindings[2]
                , (BlurView) bindings[9]
                , (BottomNavigationView) bindings[10]
                , (FrameLayout) bindings[3]
                , (FragmentContainerView) bindings[5]
                , (LeaguesBottomSheet) bindings[1]
                , (FrameLayout) bindings[6]
                , (BellMotionLayout) bindings[7]
                , (CoordinatorLayout) bindings[0]
                );
        // Clears the tags that identified these views during mapping; setRootTag then ties the
        // root view to this binding.
        this.leaguesBottomSheet.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // Starts a full bind, so the bottom sheet is bound in the first pass even if neither
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. The initial -1L, with every bit set, becomes
                // the single 0x4 bit, which the 0x7 mask in executeBindings still catches.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the initial -1L, so a new binding reports
            // pending work until its first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id leaves both fields untouched and returns false, so the caller learns the
        // variable does not belong to this layout.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (12 == variableId) {
            setLeaguesViewModel((LeaguesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // The field is written before the lock is taken; only the dirty bit is set under it.
        // Example: with flags at 0 this makes them 0x1, and the next executeBindings sees 0x1 &
        // 0x7 != 0 and rebinds.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setLeaguesViewModel(@Nullable LeaguesViewModel LeaguesViewModel) {
        this.mLeaguesViewModel = LeaguesViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the bits in one locked step means a setter that runs during
            // binding sets fresh bits for the next pass rather than having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        LeaguesViewModel leaguesViewModel = mLeaguesViewModel;

        // 0x7 covers all three dirty bits. A change to either variable, or an invalidate-all,
        // rebinds the bottom sheet with both values, and either may be null if never set.
        if ((dirtyFlags & 0x7L) != 0) {
                LeaguesBottomSheetBinding.bind(this.leaguesBottomSheet, leaguesViewModel, lifecycleOwnerWrapper);
        }
    }
}
