/*
 * Binds a linear-layout widget view, with a compose child and an included error layout, to a pilot
 * widget view model and a lifecycle-owner wrapper. Setters record which input changed as a bit in
 * mDirtyFlags and ask for a rebind. executeBindings then reads and clears those bits under the
 * object lock and pushes only the affected values into the compose view, the root layout and the
 * included error binding. The included binding is kept in step by forwarding invalidation, pending
 * checks, the lifecycle owner and its own execution from this one.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

public class ViewWidgetPilotContentBindingImpl extends ViewWidgetPilotContentBinding  {

    /**
     * Three binding slots are filled by mapBindings; the view in slot 0 includes the error layout,
     * whose binding lands in slot 2.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"view_error"},
            new int[] {2},
            new int[] {R.layout.view_error});
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final ViewErrorBinding mboundView1;

    public ViewWidgetPilotContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 holds the root layout, slot 1 the compose view and slot 2 the included error
        // binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }
    private ViewWidgetPilotContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields are registered, so onFieldChange never has anything to
        // handle.
        super(bindingComponent, root, 0
            , (ca.talveno.mobile.android.binding.ComposePilotWidgetView) bindings[1]
            );
        // Tags used to find views during mapping are cleared once the views are held in fields.
        this.composeView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ViewErrorBinding) bindings[2];
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        // Starting fully dirty makes the first executeBindings push every value, even ones still
        // null.
        invalidateAll();
    }

    /**
     * Bit 0x4 is the all-inputs bit: every mask tested in executeBindings (0x7, 0x6, 0x5) contains
     * it, so plain assignment here still rebinds everything, and the include is invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    /**
     * Work is pending when any local dirty bit is set or the included binding has its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Id 13 goes to the wrapper setter and id 25 to the view-model setter; any other id returns
     * false so callers can tell it was not handled, and a value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8: lifecycleOwnerWrapper, 12: viewModel
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.widgets.PilotWidgetContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the lock and bit 0x1 inside it, then observers of id 13 are
     * notified and a rebind is scheduled.
     */
    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Same pattern as the wrapper setter, with bit 0x2 and id 25.
     */
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.PilotWidgetContentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    /**
     * Forwarded so the included binding uses the same lifecycle owner as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed (the super constructor is given 0).
        return false;
    }

    /**
     * Copying and zeroing the flags under the lock means a setter running during binding sets
     * fresh bits for the next pass instead of being lost. Example: after only setViewModel the
     * copy is 0x2; 0x2 & 0x7 and 0x2 & 0x6 are nonzero, so the root, compose view and error are
     * rebound, while 0x2 & 0x5 is zero and the wrapper is not pushed to the include.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.components.ErrorViewModel viewModelError = null;
        com.evtara.media.sdk.viewmodel.widgets.PilotWidgetContentViewModel viewModel = mViewModel;
        ca.talveno.mobile.android.binding.ComposePilotWidgetView composeView1 = null;
        com.evtara.media.sdk.viewmodel.widgets.PilotWidgetContentViewModel viewModelArguments = null;

        if ((dirtyFlags & 0x7L) != 0) {

        viewModelArguments = viewModel;
        }
        // Only view-model or full changes read the error, which stays null when the view model is
        // null.
        if ((dirtyFlags & 0x6L) != 0) {

        composeView1 = this.composeView;

        if ((dirtyFlags & 0x6L) != 0) {
            viewModelError = viewModel != null ? viewModel.getError() : null;
        }
        }

        if((dirtyFlags & 0x6L) != 0) {
            ca.talveno.mobile.android.binding.ComposePilotWidgetViewBinding.bindPilotViewModel(composeView1, viewModel);

            this.mboundView1.setViewModel(viewModelError);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The root binding takes both values, so it runs when either changed.
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(mboundView0, viewModelArguments, lifecycleOwnerWrapper);
        }
        // Wrapper or full changes forward the wrapper to the include.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView1.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        // Runs after the values above were pushed into the include, so it binds them in this same
        // pass.
        executeBindingsOn(mboundView1);

    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
