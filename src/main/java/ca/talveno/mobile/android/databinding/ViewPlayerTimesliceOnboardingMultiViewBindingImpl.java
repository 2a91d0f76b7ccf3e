/*
 * Binds the multi-view onboarding model into its views. Each setter stores its variable, sets its
 * dirty bit under the lock, notifies observers and requests a rebind. executeBindings later takes
 * the bits, reads the done button and title label from the view model, and binds them to next and
 * title. It also binds the whole model to the root layout. On passes that follow invalidateAll, it
 * additionally underlines next and widens its touch area.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.players.zaldenex.TimeSliceOnboardingBinding;

import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingMultiViewViewModel;
import com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom;
import com.dralanor.trikot.viewmodels.ButtonViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class ViewPlayerTimesliceOnboardingMultiViewBindingImpl extends ViewPlayerTimesliceOnboardingMultiViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // guide is located by R.id.guide rather than by a binding tag, and it lands in slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewPlayerTimesliceOnboardingMultiViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 title, 2 next, 3 guide.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewPlayerTimesliceOnboardingMultiViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 and onFieldChange returns false, so no observable is watched.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are cleared only on the tag-located views; guide, which is found by id, is left as
        // is.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.next.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags with 0x4 keeps any pending rebind complete, because 0x4
                // alone passes the 0x7 check and also forces the one-time styling.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 13 and 25 must match those notified in the setters. Any other id returns false.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingMultiViewViewModel) variable);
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
            // Setting the bit under the lock keeps it from being dropped by a concurrent
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingMultiViewViewModel ViewModel) {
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
        // Snapshots and clears the flags inside the lock; a setter that races with this pass sets
        // a new bit, which triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        TimeSliceOnboardingMultiViewViewModel viewModel = mViewModel;
        ButtonViewModel viewModelDoneValue = null;
        LabelViewModel viewModelTitleValue = null;

        // Example: setLifecycleOwnerWrapper alone gives 0x1, and 0x1 & 0x7 = 1, so the values are
        // reread and all three binders run again with the new wrapper.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.done
                    viewModelDoneValue = viewModel.getDone();
                    // read viewModel.title
                    viewModelTitleValue = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
            // next shows the view model's done button through the same bindNextStep adapter the
            // gesture screen uses for its next step.
            TimeSliceOnboardingBinding.bindNextStep(this.next, viewModelDoneValue, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.title, viewModelTitleValue, lifecycleOwnerWrapper);
        }
        // Runs only when bit 0x4 is set, so the underline and the touch area value of 28 are
        // applied at construction and after each invalidateAll, not on passes caused only by
        // setters.
        if ((dirtyFlags & 0x4L) != 0) {

            android.widget.TextView viewModelViewTextView = this.next;
            boolean viewModelViewTextViewUnderlineIntValue = true;

            ca.talveno.mobile.android.binding.TextViewBinding.bindUnderlined(viewModelViewTextView, viewModelViewTextViewUnderlineIntValue);

			BindingAdapterPropertyCustom.bindTouchAreaExtraSpaceDp(this.next, 28);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
