/*
 * Concrete binding for the at-bat loading layout. The static tables tell mapBindings where each
 * view goes in a 20-slot array. Slot 0 is the root shimmer layout and slots 1 to 3 are tagged
 * views. Slots 4 and 5 are the two included player-details layouts inside slot 1, and slots 6 to
 * 19 are views found by id. Setters store a variable, raise a bit in mDirtyFlags and request a
 * rebind. executeBindings later reads and clears those bits, applies only the work they select,
 * and then runs the pending bindings of both nested children. Those children are watched as local
 * fields 0 and 1, so a change in either also marks this binding dirty.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.components.LoadingViewModel;
import com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetAtBatLoadingBindingImpl extends ViewWidgetAtBatLoadingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twenty slots, one per bound view or include; the includes are declared under slot 1,
        // loadingContent, which receives two copies of the player-details layout at slots 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1,
            new String[] {"view_widget_player_details_loading", "view_widget_player_details_loading"},
            new int[] {4, 5},
            new int[] {R.layout.view_widget_player_details_loading,
                R.layout.view_widget_player_details_loading});
        // Views that have ids but no binding expressions get slots 6 to 19; they are only exposed
        // as fields and are never written by executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_team_logo, 6);
        sViewsWithIds.put(R.id.right_team_logo, 7);
        sViewsWithIds.put(R.id.left_player, 8);
        sViewsWithIds.put(R.id.left_player_name, 9);
        sViewsWithIds.put(R.id.left_player_stats, 10);
        sViewsWithIds.put(R.id.versus, 11);
        sViewsWithIds.put(R.id.right_player, 12);
        sViewsWithIds.put(R.id.right_player_name, 13);
        sViewsWithIds.put(R.id.right_player_stats, 14);
        sViewsWithIds.put(R.id.balls, 15);
        sViewsWithIds.put(R.id.strikes, 16);
        sViewsWithIds.put(R.id.outs, 17);
        sViewsWithIds.put(R.id.on_deck_title, 18);
        sViewsWithIds.put(R.id.last_batter_title, 19);
    }
    /**
     * Root view at slot 0; it is not exposed by the base class and is the target of the view model
     * binding.
     */
    @NonNull
    private final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;

    public ViewWidgetAtBatLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 20-entry array using the two
        // tables above; the private constructor then hands out those entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ViewWidgetAtBatLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are the two nested bindings, observed as ids 0 and 1. Each argument is
        // cast from its slot in the base constructor's order, for example balls from slot 15,
        // lastBatterPlayer from slot 5 and onDeckPlayer from slot 4.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[15]
            , (ca.talveno.mobile.android.databinding.ViewWidgetPlayerDetailsLoadingBinding) bindings[5]
            , (android.view.View) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (ca.talveno.mobile.android.databinding.ViewWidgetPlayerDetailsLoadingBinding) bindings[4]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[11]
            );
        // The child can only be registered after super has assigned the field, and registering it
        // lets its changes reach onFieldChange.
        setContainedBinding(this.lastBatterPlayer);
        // Binding tags left in the layout are cleared once the views are mapped.
        this.leftPlayerImage.setTag(null);
        this.loadingContent.setTag(null);
        this.shimmerLayout = (com.facebook.shimmer.ShimmerFrameLayout) bindings[0];
        this.shimmerLayout.setTag(null);
        setContainedBinding(this.onDeckPlayer);
        this.rightPlayerImage.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the initial flags so the first executeBindings pass runs every binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        onDeckPlayer.invalidateAll();
        lastBatterPlayer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (onDeckPlayer.hasPendingBindings()) {
            return true;
        }
        if (lastBatterPlayer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((LoadingViewModel) variable);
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
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable LoadingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        onDeckPlayer.setLifecycleOwner(lifecycleOwner);
        lastBatterPlayer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOnDeckPlayer((ca.talveno.mobile.android.databinding.ViewWidgetPlayerDetailsLoadingBinding) object, fieldId);
            case 1 :
                return onChangeLastBatterPlayer((ca.talveno.mobile.android.databinding.ViewWidgetPlayerDetailsLoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOnDeckPlayer(ca.talveno.mobile.android.databinding.ViewWidgetPlayerDetailsLoadingBinding OnDeckPlayer, int fieldId) {
        // Only field id 0 raises bit 0x1. That bit lies outside both masks in executeBindings, so
        // it triggers no work here beyond the child passes that always run.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLastBatterPlayer(ca.talveno.mobile.android.databinding.ViewWidgetPlayerDetailsLoadingBinding LastBatterPlayer, int fieldId) {
        // Same as above with bit 0x2, which is also outside both masks.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and zeroes them under the lock, so a setter that runs during this pass
        // raises a bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        LoadingViewModel viewModel = mViewModel;

        // The corner radius is applied only on a 0x10 pass. For example, flags of 0x8 from a model
        // change skip this block; the radius value is read from resources each time it runs.
        if ((dirtyFlags & 0x10L) != 0) {
            BindingAdapterPropertyCustom.bindCornerRadiusDp(this.leftPlayerImage,
                this.leftPlayerImage.getResources().getDimension(R.dimen.at_bat_player_image_half_size));
            BindingAdapterPropertyCustom.bindCornerRadiusDp(this.rightPlayerImage,
                this.rightPlayerImage.getResources().getDimension(R.dimen.at_bat_player_image_half_size));
        }
        // 0x1c covers 0x4, 0x8 and 0x10, so a new wrapper, a new model or invalidateAll rebinds
        // the shimmer root with the current pair, either of which may be null.
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewModelBinderKt.bindViewModel(this.shimmerLayout, viewModel, lifecycleOwnerWrapper);
        }
        // Children run after this binding's own work on every pass, whatever bits were set.
        executeBindingsOn(onDeckPlayer);
        executeBindingsOn(lastBatterPlayer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onDeckPlayer
        flag 1 (0x2L): lastBatterPlayer
        flag 2 (0x4L): lifecycleOwnerWrapper
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
