/*
 * Declares the typed view fields and the two bindable variables for the device-capability
 * verification layout, plus static entry points that inflate that layout or attach to a view
 * already inflated from it. A concrete subclass implements setViewModel and
 * setLifecycleOwnerWrapper. The getters here only return what those setters last stored. Every
 * inflate and bind path uses the layout id layout_immersive_eligibility_device_capability. The
 * overloads without a component pass DataBindingUtil's default component.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class LayoutImmersiveEligibilityDeviceCapabilityBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Shows the loading animation; the subclass binds it to the view model's loading indicator.
     */
    @NonNull
    public final ca.talveno.mobile.android.authentication.immersive.CheckmarkLoopAnimationView immersiveEligibilityCapabilityVerificationCheck;
    @NonNull
    public final android.widget.TextView immersiveEligibilityCapabilityVerificationLoadingText;
    @NonNull
    public final android.widget.TextView immersiveEligibilityCapabilityVerificationTitle;
    @Bindable
    protected com.evtara.media.sdk.viewmodel.featuredialog.steps.auto.capability.DeviceCapabilityVerificationStepViewModel mViewModel;
    @Bindable
    protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

    /**
     * The views arrive already located in the inflated tree, and this constructor only keeps them.
     * _localFieldCount tells the base class how many observable fields it must track.
     */
    protected LayoutImmersiveEligibilityDeviceCapabilityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ca.talveno.mobile.android.authentication.immersive.CheckmarkLoopAnimationView immersiveEligibilityCapabilityVerificationCheck
        , android.widget.TextView immersiveEligibilityCapabilityVerificationLoadingText
        , android.widget.TextView immersiveEligibilityCapabilityVerificationTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.immersiveEligibilityCapabilityVerificationCheck = immersiveEligibilityCapabilityVerificationCheck;
        this.immersiveEligibilityCapabilityVerificationLoadingText = immersiveEligibilityCapabilityVerificationLoadingText;
        this.immersiveEligibilityCapabilityVerificationTitle = immersiveEligibilityCapabilityVerificationTitle;
    }
    public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.featuredialog.steps.auto.capability.DeviceCapabilityVerificationStepViewModel viewModel);
    @Nullable
    public com.evtara.media.sdk.viewmodel.featuredialog.steps.auto.capability.DeviceCapabilityVerificationStepViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);
    @Nullable
    public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    @NonNull
    public static LayoutImmersiveEligibilityDeviceCapabilityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutImmersiveEligibilityDeviceCapabilityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while this layout id maps to a binding of this type; any other
        // mapping fails the cast.
        return (LayoutImmersiveEligibilityDeviceCapabilityBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, ca.talveno.mobile.android.R.layout.layout_immersive_eligibility_device_capability, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutImmersiveEligibilityDeviceCapabilityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutImmersiveEligibilityDeviceCapabilityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false inflates a detached tree that has no parent layout
        // parameters.
        return (LayoutImmersiveEligibilityDeviceCapabilityBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, ca.talveno.mobile.android.R.layout.layout_immersive_eligibility_device_capability, null, false, component);
    }
    /**
     * view must be the root of a tree inflated from this layout.
     */
    public static LayoutImmersiveEligibilityDeviceCapabilityBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutImmersiveEligibilityDeviceCapabilityBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutImmersiveEligibilityDeviceCapabilityBinding)bind(component, view, ca.talveno.mobile.android.R.layout.layout_immersive_eligibility_device_capability);
    }
}
