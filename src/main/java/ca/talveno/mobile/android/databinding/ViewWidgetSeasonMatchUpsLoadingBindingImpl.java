/*
 * Binds a loading view model to a shimmer root that contains three included placeholder-event
 * bindings. Invalidation, pending checks, lifecycle owner and each binding pass are passed on to
 * the three children in the same fixed order. One rebind of this binding therefore refreshes the
 * whole placeholder tree. Only the shimmer root is bound to the view model itself.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetSeasonMatchUpsLoadingBindingImpl extends ViewWidgetSeasonMatchUpsLoadingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table is sized to all five binding slots. setIncludes(1, …) places three includes of
        // the event layout inside slot 1, the loading container, and maps their bindings to slots
        // 2, 3 and 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"view_widget_season_match_ups_loading_event", "view_widget_season_match_ups_loading_event", "view_widget_season_match_ups_loading_event"},
            new int[] {2, 3, 4},
            new int[] {ca.talveno.mobile.android.R.layout.view_widget_season_match_ups_loading_event,
             ca.talveno.mobile.android.R.layout.view_widget_season_match_ups_loading_event,
             ca.talveno.mobile.android.R.layout.view_widget_season_match_ups_loading_event});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;
    // included event placeholders
    private final ViewWidgetSeasonMatchUpsLoadingEventBinding firstEvent;
    private final ViewWidgetSeasonMatchUpsLoadingEventBinding secondEvent;
    private final ViewWidgetSeasonMatchUpsLoadingEventBinding thirdEvent;

    public ViewWidgetSeasonMatchUpsLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the shimmer root, 1 the loading container, and 2 to 4 the child event
        // bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewWidgetSeasonMatchUpsLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            );
        this.loadingContent.setTag(null);
        this.shimmerLayout = (com.facebook.shimmer.ShimmerFrameLayout) bindings[0];
        this.shimmerLayout.setTag(null);
        this.firstEvent = (ViewWidgetSeasonMatchUpsLoadingEventBinding) bindings[2];
        // Registers this binding as the child's container, so the child's rebind requests are
        // handled through this binding.
        setContainedBinding(this.firstEvent);
        this.secondEvent = (ViewWidgetSeasonMatchUpsLoadingEventBinding) bindings[3];
        setContainedBinding(this.secondEvent);
        this.thirdEvent = (ViewWidgetSeasonMatchUpsLoadingEventBinding) bindings[4];
        setContainedBinding(this.thirdEvent);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full refresh here, and each child is invalidated too so the
                // first pass covers the whole tree.
                mDirtyFlags = 0x4L;
        }
        firstEvent.invalidateAll();
        secondEvent.invalidateAll();
        thirdEvent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding or any of the three children still has work to do.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstEvent.hasPendingBindings()) {
            return true;
        }
        if (secondEvent.hasPendingBindings()) {
            return true;
        }
        if (thirdEvent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Same variable ids as the item binding: 13 for the wrapper, 25 for the view model; any
        // other id is reported as not handled.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.components.LoadingViewModel) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.components.LoadingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner, so observation in the children follows the same
        // lifecycle as the parent.
        super.setLifecycleOwner(lifecycleOwner);
        firstEvent.setLifecycleOwner(lifecycleOwner);
        secondEvent.setLifecycleOwner(lifecycleOwner);
        thirdEvent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.components.LoadingViewModel viewModel = mViewModel;

        // Any of the three bits rebinds the shimmer root; the view model may be null and is passed
        // on as is.
        if ((dirtyFlags & 0x7L) != 0) {

            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.shimmerLayout, viewModel, lifecycleOwnerWrapper);
        }
        // The children run after the root on every pass, whether or not this binding's own bits
        // were set.
        executeBindingsOn(firstEvent);
        executeBindingsOn(secondEvent);
        executeBindingsOn(thirdEvent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
