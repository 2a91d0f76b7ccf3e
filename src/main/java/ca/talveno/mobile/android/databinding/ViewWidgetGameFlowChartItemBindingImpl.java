/*
 * Binds one chart item. The item image view receives the view model's image through an image
 * binder, while the root frame and the selected circle are mapped but never bound. Setting either
 * variable sets a dirty bit and requests a rebind. executeBindings then copies and clears the bits
 * and, on any bit, reads the image from the view model and binds it with the current wrapper.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetGameFlowChartItemBindingImpl extends ViewWidgetGameFlowChartItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // This item has no included layouts.
        sIncludes = null;
        // selected_circle has no binding tag, so it is found by id and placed in slot 2; slots 0
        // and 1 come from tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selected_circle, 2);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * It stays at -1 until the constructor's invalidateAll replaces it with the full-rebind bit
     * 0x4.
     */
    private long mDirtyFlags = -1L;

    public ViewWidgetGameFlowChartItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: the root frame, the item image and the selected circle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewWidgetGameFlowChartItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
        );
        // Only views that carried a binding tag are cleared; the selected circle was found by id
        // and keeps its tag.
        this.itemImage.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 passes the 0x7 mask, so the next executeBindings rebinds the image.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no included bindings, only this binding's own bits decide the answer.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 13 and 25 select the wrapper and the view model. Any other id returns false, and a
        // value of the wrong class throws ClassCastException.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.chart.ChartItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.chart.ChartItemViewModel ViewModel) {
        // The field is written before the bit is set, so a pass that sees 0x2 reads the new view
        // model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed (the super constructor is given 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock lets a setter called mid-pass schedule a
        // fresh rebind.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // lifecycleOwnerWrapper
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        // viewModel.image
        com.evtara.media.sdk.viewmodel.components.RawValueImageViewModel ViewModelImage = null;
        // viewModel
        com.evtara.media.sdk.viewmodel.chart.ChartItemViewModel viewModel = mViewModel;

        // Every bit passes 0x7, so a wrapper-only change (0x1) also rereads the image. With a null
        // view model, the binder receives a null image.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.image
                    ViewModelImage = viewModel.getImage();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The trailing true is passed to ImageViewModelBinder unchanged.
            ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.itemImage, ViewModelImage, lifecycleOwnerWrapper, true);
        }
    }

    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
