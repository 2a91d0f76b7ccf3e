/*
 * Binds the single over/under odds layout, a root ConstraintLayout holding an image and a title
 * label. Setters store a value, set one dirty bit and ask for a rebind; executeBindings takes and
 * clears the bits under the lock and rebinds only the views whose inputs changed. The lifecycle
 * owner wrapper is an input to both views. The constructor's invalidateAll makes the first pass
 * bind both of them.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewBettingOverUnderOddsSingleBindingImpl extends ViewBettingOverUnderOddsSingleBinding  {

    /**
     * Both tables are null: there are no included layouts and no id-only views, so only the three
     * indexed views are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // state
    // Dirty flags: 0x1 lifecycleOwnerWrapper, 0x2 overImageViewModel, 0x4 overTitleViewModel, 0x8 invalidateAll.
    private long mDirtyFlags = -1L;
    /**
     * Three views are mapped: index 0 is the root, index 1 the image that becomes overImage, and
     * index 2 the label that becomes overTitle, matching the super call below.
     */
    public ViewBettingOverUnderOddsSingleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewBettingOverUnderOddsSingleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is watched, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.overImage.setTag(null);
        this.overTitle.setTag(null);
        // Tags are cleared on the captured views, and the root is linked to this binding before
        // the first full bind is queued.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough for a full pass because it is part of both masks, 0xb and
                // 0xd, tested in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags start at -1 and the constructor leaves 0x8 set, so this stays true until
            // the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 13, 15 and 16 map to the three setters, and any other id returns false with no
        // change. A wrong object type for a known id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (15 == variableId) {
            setOverImageViewModel((com.dralanor.trikot.viewmodels.ImageViewModel) variable);
        }
        else if (16 == variableId) {
            setOverTitleViewModel((com.dralanor.trikot.viewmodels.LabelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // Each setter stores the value, ORs its bit under the lock, notifies observers and
        // schedules a rebind, so repeated calls before the pass collapse into one update.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setOverImageViewModel(@Nullable com.dralanor.trikot.viewmodels.ImageViewModel OverImageViewModel) {
        this.mOverImageViewModel = OverImageViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setOverTitleViewModel(@Nullable com.dralanor.trikot.viewmodels.LabelViewModel OverTitleViewModel) {
        this.mOverTitleViewModel = OverTitleViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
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
            // Reading and zeroing the flags in one locked step means bits set during this pass
            // wait for the next one instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.dralanor.trikot.viewmodels.ImageViewModel overImageViewModel = mOverImageViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel overTitleViewModel = mOverTitleViewModel;

        // 0xb is invalidateAll, overImageViewModel or lifecycleOwnerWrapper. For example, if only
        // a new title model was set, the flags are 0x4, this test fails and the image is left
        // alone.
        if ((dirtyFlags & 0xbL) != 0) {
            ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.overImage, overImageViewModel, lifecycleOwnerWrapper, true);
        }
        // 0xd is invalidateAll, overTitleViewModel or lifecycleOwnerWrapper, so a wrapper change
        // (0x1) rebinds both views with the new owner. A null title model is still passed to the
        // binder.
        if ((dirtyFlags & 0xdL) != 0) {
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.overTitle, overTitleViewModel, lifecycleOwnerWrapper);
        }
    }
}
