/*
 * Binds a row of two text views: the view model's text1 goes to title, its text2 goes to value,
 * and a nullable bold flag styles both. Each setter stores its value, sets one bit in mDirtyFlags
 * under the object lock and asks for a rebind. executeBindings later takes and clears those bits
 * and reapplies only the parts whose inputs changed. The constructor takes the three views from
 * the root, clears their tags and calls invalidateAll so that the first pass applies everything.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetShotsChartCountDoubleTextBindingImpl extends ViewWidgetShotsChartCountDoubleTextBinding {

    /**
     * With no included layouts and no id table, mapBindings has to locate all three views without
     * an id lookup.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ViewWidgetShotsChartCountDoubleTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The mapped array has three slots: slot 0 is the root LinearLayout, slot 1 is title and
        // slot 2 is value, as the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewWidgetShotsChartCountDoubleTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );

        this.rootLayout = (LinearLayout) bindings[0];
        // Once the views are held in fields, their tags are cleared, and setRootTag then stores
        // this binding on the root view.
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.value.setTag(null);
        setRootTag(root);
        // The field initializer has already set every bit; this narrows the flags to 0x8, the one
        // bit that both masks in executeBindings include, so the first pass sets bold and both
        // labels.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // No setter sets 0x8, so this bit means "rebind everything"; it is part of both the
            // 0xd and 0xa masks.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the same lock that setters and executeBindings use, so a
            // pass that is still pending shows up as a nonzero value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each id here must match the id that the matching setter passes to notifyPropertyChanged.
        // An unknown id changes nothing and returns false, and a value of the wrong type makes the
        // cast throw ClassCastException.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (1 == variableId) {
            setBoldText((Boolean) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.components.DoubleTextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged reports the change to property listeners, and requestRebind
        // schedules executeBindings, which sees the 0x1 bit.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setBoldText(@Nullable Boolean BoldText) {
        this.mBoldText = BoldText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.components.DoubleTextViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        // The flags are copied and reset inside the lock, so a setter that runs during this pass
        // sets a fresh bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        java.lang.Boolean boldText = mBoldText;
        com.evtara.media.sdk.viewmodel.components.DoubleTextViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelText2 = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelText1 = null;
        boolean boldTextBoolean0 = false;

        // 0xd is 0x1|0x4|0x8, so the label models are re-read when the owner, the view model or
        // everything is invalid. After only setBoldText, the flags are 0x2, and 0x2 & 0xd is 0, so
        // the labels are skipped. A null viewModel leaves both label models null.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.text2
                    viewModelText2 = viewModel.getText2();
                    // read viewModel.text1
                    viewModelText1 = viewModel.getText1();
                }
        }
        // 0xa is 0x2|0x8. safeUnbox turns a null Boolean into false, so clearing boldText makes
        // both views non-bold.
        if ((dirtyFlags & 0xaL) != 0) {
                boldTextBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(boldText);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ca.talveno.mobile.android.binding.TextViewBinding.bindBold(this.title, boldTextBoolean0);
            ca.talveno.mobile.android.binding.TextViewBinding.bindBold(this.value, boldTextBoolean0);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Both labels are bound with the same lifecycle owner wrapper, so changing it rebinds
            // title and value together.
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.title, viewModelText1, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.value, viewModelText2, lifecycleOwnerWrapper);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): boldText
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
