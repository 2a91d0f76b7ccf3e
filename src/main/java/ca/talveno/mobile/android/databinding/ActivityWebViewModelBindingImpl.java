/*
 * Binds a layout whose root is a ConstraintLayout holding a progress bar, a CustomWebView and an
 * app bar to two variables: a lifecycle owner wrapper and a WebViewModel. Each setter stores its
 * value, sets that variable's bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits; if any of the three low bits is set, it pushes the model's loading
 * state into the progress bar and the whole model into the web view, both with the lifecycle owner
 * wrapper. Every read and write of mDirtyFlags holds the instance lock.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ActivityWebViewModelBindingImpl extends ActivityWebViewModelBinding {

    /**
     * Null, so mapBindings is given no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The app bar is found by its id and stored in slot 3 of the array from mapBindings. Slots
        // 0 to 2 hold the root, the web view and the progress bar, as the private constructor
        // reads them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 3);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityWebViewModelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the views under root and fills a 4-slot array, which the private
        // constructor unpacks and casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityWebViewModelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[3]
                , (android.widget.ProgressBar) bindings[2]
                , (ca.talveno.mobile.android.common.webview.CustomWebView) bindings[1]
        );
        // Clears the tags on the views that were found by tag; the app bar, found by id, is left
        // as it is.
        this.loading.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.webview.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so the views get bound even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 (0x4) is outside the two variable bits and marks everything stale. It
                // replaces any pending bits instead of adding to them, which loses nothing because
                // any of bits 0 to 2 makes executeBindings rebind every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags, and true again after
            // any setter or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 and 25 are the same ids the setters pass to notifyPropertyChanged. A value of the
        // wrong type makes the cast throw ClassCastException, and any other id returns false
        // without changing state.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.components.WebViewModel) variable);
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
            // Sets bit 0 under the lock that executeBindings also takes, so a pass running at the
            // same time cannot wipe it unseen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.components.WebViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setter called while the views are
        // being bound then sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.components.WebViewModel viewModel = mViewModel;
        com.evtara.media.sdk.viewmodel.components.ProgressViewModel viewModelLoading = null;

        // For example, after only setViewModel the flags are 0x2, and 0x2 & 0x7 is nonzero, so
        // both binders run with the current values of both variables.
        if ((dirtyFlags & 0x7L) != 0) {
                // With no model, viewModelLoading stays null and both binders receive null inputs.
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ca.talveno.mobile.android.common.binding.LoadingBinding.bindLoadingProgressBar(this.loading, viewModelLoading, lifecycleOwnerWrapper, true);
            ca.talveno.mobile.android.common.binding.WebViewBinding.bindWebView(this.webview, viewModel, lifecycleOwnerWrapper);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
    flag mapping end*/
}
