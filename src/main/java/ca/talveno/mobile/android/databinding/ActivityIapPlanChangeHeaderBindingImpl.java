/*
 * Binds a plan-change header view model onto a FrameLayout that holds a logo and five text labels.
 * Each setter stores its value, sets a bit in mDirtyFlags under the instance lock and requests a
 * rebind. executeBindings then takes a copy of the bits and clears them, reads the logo and label
 * sub-models from the view model, and passes each to its binder with the lifecycle owner wrapper.
 * The constructor calls invalidateAll, so the views get a first bind even before any variable is
 * set.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.iap.change.IAPPlanChangeHeaderViewModel;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ActivityIapPlanChangeHeaderBindingImpl extends ActivityIapPlanChangeHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The Flow carries no binding tag, so it is found by id and placed in slot 7, the last of
        // the eight slots that mapBindings fills.
        sViewsWithIds.put(R.id.price_billing_cycle, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityIapPlanChangeHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view into an array of eight slots: slots 0 to 6 come from
        // tagged views in the layout and slot 7 comes from sViewsWithIds; the private constructor
        // then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityIapPlanChangeHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked here, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Each mapped view's tag is cleared once the view sits in its slot, so the tags that
        // mapBindings used to find views stay off the finished views.
        this.additionalText.setTag(null);
        this.billingCycle.setTag(null);
        this.logo.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.price.setTag(null);
        this.renewalInformation.setTag(null);
        this.subscriptionName.setTag(null);
        setRootTag(root);
        // Sets the full-bind bit so the first executeBindings pass binds every view even when both
        // variables are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending bits are replaced by 0x4; no bits
                // are lost, because executeBindings treats any bit within 0x7 as a full rebind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set; the field starts at all ones, so a binding counts as
            // pending even before the constructor runs invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than 13 or 25, so callers can tell the variable does not
        // belong to this layout; a value of the wrong type for a matching id fails the cast.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((IAPPlanChangeHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // The field is written before its bit is set, so the next executeBindings reads the new
        // value.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable IAPPlanChangeHeaderViewModel ViewModel) {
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
        synchronized(this) {
            // The bits are copied and reset inside the lock, so a setter that runs during this
            // pass sets a fresh bit and causes another pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        IAPPlanChangeHeaderViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelLogo = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelRenewalInformation = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelAdditionalText = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelPrice = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelSubscriptionName = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelBillingCycle = null;

        // 0x7 covers all three bits, so any change rebinds every view; for example, setting only
        // the wrapper (0x1) still reads all six sub-models again.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model every local stays null, and each binder below receives a
                // null model.
                if (viewModel != null) {
                    // read viewModel.logo
                    viewModelLogo = viewModel.getLogo();
                    // read viewModel.renewalInformation
                    viewModelRenewalInformation = viewModel.getRenewalInformation();
                    // read viewModel.additionalText
                    viewModelAdditionalText = viewModel.getAdditionalText();
                    // read viewModel.subscriptionName
                    viewModelSubscriptionName = viewModel.getSubscriptionName();
                    // read viewModel.billingCycle
                    viewModelBillingCycle = viewModel.getBillingCycle();
                    // read viewModel.price
                    viewModelPrice = viewModel.getPrice();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.additionalText, viewModelAdditionalText, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.billingCycle, viewModelBillingCycle, lifecycleOwnerWrapper);
            ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.logo, viewModelLogo, lifecycleOwnerWrapper, true);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.price, viewModelPrice, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.renewalInformation, viewModelRenewalInformation, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.subscriptionName, viewModelSubscriptionName, lifecycleOwnerWrapper);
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
