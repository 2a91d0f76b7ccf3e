/*
 * Supplies the loading header binding: a ShimmerFrameLayout root plus the binding of an included
 * loading layout. The setters set bits 0x2 and 0x4; executeBindings binds the shimmer frame to the
 * LoadingViewModel, then always runs the included binding's own pass. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each forward to the included binding, so parent and
 * child stay in step.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewLeagueEventDetailsHeaderLoadingBindingImpl extends ViewLeagueEventDetailsHeaderLoadingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for two slots. The entry at index 0 (the root) records that slot 1 is filled by
        // the included view_league_event_loading layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0
            , new String[] {"view_league_event_loading"}
            , new int[] {1}
            , new int[] {R.layout.view_league_event_loading});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.facebook.shimmer.ShimmerFrameLayout shimmerFrame;
    /**
     * Starts all bits dirty until invalidateAll assigns 0x8.
     */
    private long mDirtyFlags = -1L;

    public ViewLeagueEventDetailsHeaderLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Collects two slots: 0 is the shimmer frame and 1 is the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewLeagueEventDetailsHeaderLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 lets the content binding be observed as field 0, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (ViewLeagueEventLoadingBinding) bindings[1]
            );
        this.shimmerFrame = (com.facebook.shimmer.ShimmerFrameLayout) bindings[0];
        this.shimmerFrame.setTag(null);
        // Registers content as a child binding, so its changes reach onFieldChange.
        setContainedBinding(this.content);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns the full-invalidate bit 0x8, then invalidates the included binding too, so both
     * rebind on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        content.invalidateAll();
        requestRebind();
    }

    /**
     * Work is pending if this binding or its included binding still has dirty state.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The ids 13 and 25 match those the setters notify. The unchecked casts throw on a wrong type,
     * and any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.components.LoadingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    /**
     * Passes the same owner to the included binding, so its lifecycle-aware bindings follow this
     * one.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.content.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContent((ViewLeagueEventLoadingBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks bit 0x1; any other id is ignored and returns false.
     */
    private boolean onChangeContent(ViewLeagueEventLoadingBinding Content, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.components.LoadingViewModel viewModel = mViewModel;
        // Mask 0xe is 0x2 | 0x4 | 0x8. A content change alone gives flags 0x1, and 0x1 & 0xe is 0,
        // so the shimmer binding is skipped.
        if ((dirtyFlags & 0xeL) != 0) {



                com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.shimmerFrame, viewModel, lifecycleOwnerWrapper);
        }
        // Runs after this binding's own work on every pass, whichever bits were set.
        executeBindingsOn(content);
    }
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): lifecycleOwnerWrapper
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
