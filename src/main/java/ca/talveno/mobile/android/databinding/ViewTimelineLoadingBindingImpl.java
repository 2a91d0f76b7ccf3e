/*
 * Implements the loading binding. It maps a ten-slot layout that includes a nested notable-play
 * binding, and binds a LoadingViewModel and its LifecycleOwnerWrapper onto the outer FrameLayout
 * in one call. The dirty bits are 0x1 for a change reported by the nested binding, 0x2 for the
 * wrapper, 0x4 for the view model and 0x8 for full invalidation. Invalidation, pending checks, the
 * lifecycle owner and execution are all forwarded to the nested binding so both trees stay in
 * step.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewTimelineLoadingBindingImpl extends ViewTimelineLoadingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 is the root FrameLayout, 1 the inner ConstraintLayout, 2 the included
        // layout's binding, and 3 to 9 the dots registered below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include sits inside slot 1 and its binding is stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"view_shots_chart_notable_play_loading"},
            new int[] {2},
            new int[] {ca.talveno.mobile.android.R.layout.view_shots_chart_notable_play_loading});
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each dot's view id to its slot so mapBindings can place views it finds by id.
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.dot0, 3);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.dot1, 4);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.dot2, 5);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.dot3, 6);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.dot4, 7);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.dot5, 8);
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.dot6, 9);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView11;

    public ViewTimelineLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewTimelineLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for watching notablePlay, which onFieldChange
        // dispatches.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (ca.talveno.mobile.android.databinding.ViewShotsChartNotablePlayLoadingBinding) bindings[2]
            );
        this.mboundView1 = (android.widget.FrameLayout) bindings[0];
        this.mboundView1.setTag(null);
        this.mboundView11 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView11.setTag(null);
        setContainedBinding(this.notablePlay);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Invalidating the nested binding too makes a full rebind redraw the included layout, not
        // just the outer view.
        notablePlay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here even when this binding's own
        // flags are clear.
        if (notablePlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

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
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout uses the same lifecycle owner as the outer one.
        notablePlay.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNotablePlay((ca.talveno.mobile.android.databinding.ViewShotsChartNotablePlayLoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNotablePlay(ca.talveno.mobile.android.databinding.ViewShotsChartNotablePlayLoadingBinding NotablePlay, int fieldId) {
        // Only field id 0 marks this binding dirty; any other field id from the nested binding
        // returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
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
        // Mask 0xe covers the wrapper, view model and full-invalidation bits but not 0x1. Example:
        // if only the nested binding changed, the flags are 0x1, and 0x1 & 0xe is 0, so
        // bindViewModel is skipped and only the call below runs.
        if ((dirtyFlags & 0xeL) != 0) {
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView1, viewModel, lifecycleOwnerWrapper);
        }
        // Runs on every pass whatever the flags, so the included layout binds its own pending
        // changes here.
        androidx.databinding.ViewDataBinding.executeBindingsOn(notablePlay);
    }
}
