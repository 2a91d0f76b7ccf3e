/*
 * Binds one legend item, an image and a text inside a LinearLayout, to an image view model and a
 * label view model. Each setter records its own dirty bit and requests a rebind. executeBindings
 * then calls the image binder and the label binder, each only when a bit it depends on is set. The
 * lifecycle owner wrapper feeds both binders, so changing it rebinds both views.
 */
package ca.talveno.mobile.android.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetGameFlowLegendItemBindingImpl extends ViewWidgetGameFlowLegendItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x8.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewWidgetGameFlowLegendItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Three slots: 0 is the root LinearLayout, 1 the ImageView and 2 the TextView. There are
        // no includes and no extra ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewWidgetGameFlowLegendItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // There are no observable local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
        );
        mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once the view is captured in its field.
        mboundView0.setTag(null);
        mboundView1 = (android.widget.ImageView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (android.widget.TextView) bindings[2];
        mboundView2.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 falls in both masks of executeBindings, so a full invalidation rebinds both the
            // image and the text.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 21, 13 and 9 route to the three setters. Any other id returns false and leaves state
        // untouched.
        if (21 == variableId) {
            setTextViewModel((com.dralanor.trikot.viewmodels.LabelViewModel) variable);
        } else if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        } else if (9 == variableId) {
            setImageViewModel((com.dralanor.trikot.viewmodels.ImageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTextViewModel(@Nullable com.dralanor.trikot.viewmodels.LabelViewModel TextViewModel) {
        this.mTextViewModel = TextViewModel;
        synchronized (this) {
            // Each setter sets only its own bit. For example, setTextViewModel alone gives 0x1,
            // which matches 0xd but not 0xe, so only the text rebinds.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setImageViewModel(@Nullable com.dralanor.trikot.viewmodels.ImageViewModel ImageViewModel) {
        this.mImageViewModel = ImageViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reads and clears under the lock. A setter called after this point adds a fresh bit
            // and triggers another pass.
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LabelViewModel textViewModel = mTextViewModel;
        com.dralanor.trikot.viewmodels.ImageViewModel imageViewModel = mImageViewModel;
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;

        if ((dirtyFlags & 0xeL) != 0) {
            // Mask 0xe covers the image, wrapper and full-rebind bits. The view model and the
            // wrapper may be null and are passed on as they are.
            ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.mboundView1, imageViewModel, lifecycleOwnerWrapper, true);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Mask 0xd covers the text, wrapper and full-rebind bits. It leaves out 0x2, so an
            // image change alone does not touch the text.
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.mboundView2, textViewModel, lifecycleOwnerWrapper);
        }
    }
    /* flag mapping
        flag 0 (0x1L): textViewModel
        flag 1 (0x2L): imageViewModel
        flag 2 (0x4L): lifecycleOwnerWrapper
        flag 3 (0x8L): null
    flag mapping end*/
}
