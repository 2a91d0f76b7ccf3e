/*
 * Connects a six-view onboarding welcome layout to a TimeSliceOnboardingWelcomeViewModel: the root
 * container gets the whole view model, and two labels and three buttons each get the matching
 * child view model, all with the same lifecycle owner wrapper. Setters store a variable, set a bit
 * in mDirtyFlags and request a rebind. executeBindings later reads and clears those bits under the
 * instance lock and pushes values to the views. Bit 0x1 marks the wrapper, 0x2 the view model and
 * 0x4 a full invalidation, which also applies fixed underline and corner radius styling.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingWelcomeViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class ViewPlayerTimesliceOnboardingWelcomeBindingImpl extends ViewPlayerTimesliceOnboardingWelcomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Root ConstraintLayout at bindings[0]; it is held here rather than in the base class and
     * receives the whole view model, not a child.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // state
    private long mDirtyFlags = -1L;

    public ViewPlayerTimesliceOnboardingWelcomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 6 views into an array indexed 0 to 5, which the
        // private constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ViewPlayerTimesliceOnboardingWelcomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must hold the view type it is cast to, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        // Each mapped view's tag is cleared once the bindings array has been built.
        this.description.setTag(null);
        this.dontShowAgain.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.skipOnboarding.setTag(null);
        this.startOnboarding.setTag(null);
        this.title.setTag(null);
        // Tags the root with this binding so a later bind on the same view can find it.
        setRootTag(root);
        // Schedules the first full bind; without it the views would show nothing from the view
        // model until a setter ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x4 alone is enough because executeBindings' 0x7 mask
            // includes it, so every bind block runs, and 0x4 additionally triggers the fixed
            // styling.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x4 from invalidateAll, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 13 and 25 must match the lifecycleOwnerWrapper and viewModel variable ids. Any other
        // id returns false and stores nothing.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        } else if (25 == variableId) {
            setViewModel((TimeSliceOnboardingWelcomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized (this) {
            // Bit 0x1 is inside the 0x7 mask, so a new wrapper rebinds all six views.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property id 13 changed.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable TimeSliceOnboardingWelcomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 reruns the child lookups in executeBindings; a null view model clears every
            // child to null.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so a field change never
        // requests a rebind.
        switch (localFieldId) {
            case 0: {
                return false;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared together under the lock, so a setter that runs during
            // binding sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // lifecycleOwnerWrapper
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        // viewModel
        TimeSliceOnboardingWelcomeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.getDontShowAgain()
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelDontShowAgain = null;
        // viewModel.getTitle()
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;
        // viewModel.getDescription()
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelDescription = null;
        // viewModel.getStartOnboarding()
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelStartOnboarding = null;
        // viewModel.getSkipOnboarding()
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelSkipOnboarding = null;

        // Example: after setViewModel alone, dirtyFlags is 0x2 and 0x2 & 0x7 = 0x2, so the
        // children are fetched again; the 0x4 styling block below is skipped.
        if ((dirtyFlags & 0x7L) != 0) {


            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With a null view model all five children stay null and are still passed to the
            // binders below.
            if (viewModelJavaLangObjectNull) {


                viewModelDontShowAgain = viewModel.getDontShowAgain();
                viewModelTitle = viewModel.getTitle();
                viewModelDescription = viewModel.getDescription();
                viewModelStartOnboarding = viewModel.getStartOnboarding();
                viewModelSkipOnboarding = viewModel.getSkipOnboarding();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.description, viewModelDescription, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.dontShowAgain, viewModelDontShowAgain, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.skipOnboarding, viewModelSkipOnboarding, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.startOnboarding, viewModelStartOnboarding, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.title, viewModelTitle, lifecycleOwnerWrapper);
        }
        // Only invalidateAll sets 0x4, so the underline and 4dp corner radius are applied on the
        // first bind and after each later invalidateAll, never on ordinary setter changes.
        if ((dirtyFlags & 0x4L) != 0) {
            ca.talveno.mobile.android.binding.TextViewBinding.bindUnderlined(this.dontShowAgain, true);
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadiusDp(this.startOnboarding, 4f);
        }
    }
}
