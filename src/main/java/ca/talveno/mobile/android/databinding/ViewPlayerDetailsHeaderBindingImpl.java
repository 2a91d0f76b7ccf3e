/*
 * Implements the player-details header binding: it binds a Spinner to the view model's player
 * picker and forwards the view model's info part and the LifecycleOwnerWrapper to the included
 * header-info binding. Each setter stores its value, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings takes and clears those bits and runs only the steps whose masks match.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also reach into the included binding, so
 * the two layouts are refreshed, checked and given a lifecycle owner together.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewPlayerDetailsHeaderBindingImpl extends ViewPlayerDetailsHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root in slot 0 includes view_player_details_header_info, whose binding
        // lands in slot 2, and slot 1 holds the spinner.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"view_player_details_header_info"},
            new int[] {2},
            new int[] {ca.talveno.mobile.android.R.layout.view_player_details_header_info});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.Spinner playerPickerView;

    public ViewPlayerDetailsHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the three-entry slot array in one walk of the view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewPlayerDetailsHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included binding, which reaches onFieldChange as local id 0.
        super(bindingComponent, root, 1
            , (ca.talveno.mobile.android.databinding.ViewPlayerDetailsHeaderInfoBinding) bindings[2]
            );
        // Makes this binding the container of the include, so rebinds the include requests are
        // routed through here.
        setContainedBinding(this.info);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.playerPickerView = (android.widget.Spinner) bindings[1];
        this.playerPickerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 passes every mask (0xe, 0xc, 0xa), so a full pass reads and pushes all
                // values.
                mDirtyFlags = 0x8L;
        }
        // The include keeps separate flags and must be invalidated on its own.
        info.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work queued inside the include counts as pending here too.
        if (info.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 25 sets the view model and 13 the wrapper; any other id returns false.
        if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsHeaderViewModel) variable);
        }
        else if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfo((ca.talveno.mobile.android.databinding.ViewPlayerDetailsHeaderInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfo(ca.talveno.mobile.android.databinding.ViewPlayerDetailsHeaderInfoBinding Info, int fieldId) {
        // Field id 0 from the include sets bit 0x1, which no mask in executeBindings tests, so the
        // pass only flushes the include through executeBindingsOn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner as this header.
        info.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsHeaderViewModel ViewModel) {
        // The field is written before bit 0x4 is set, so the pass that sees the bit reads the new
        // view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // Same order as setViewModel, with bit 0x2.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swap under the lock: a setter called during the pass sets new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsHeaderViewModel viewModel = mViewModel;
        // lifecycleOwnerWrapper
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        // viewModel.playerPicker
        com.dralanor.trikot.viewmodels.PickerViewModel viewModelPlayerPicker = null;
        // viewModel.info
        com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsHeaderInfoViewModel viewModelInfo = null;

        // Mask 0xe is wrapper, view model or full pass; the picker binding takes the wrapper too,
        // so it reruns on either change.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.playerPicker
                    viewModelPlayerPicker = viewModel.getPlayerPicker();
                }
                // Example: after only setLifecycleOwnerWrapper, dirtyFlags is 0x2; 0x2 & 0xc is 0,
                // so info is not read and the include keeps its view model, while 0x2 & 0xa is
                // nonzero, so the include still gets the new wrapper.
                if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.info
                        viewModelInfo = viewModel.getInfo();
                    }
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.info.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.info.setViewModel(viewModelInfo);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The text color is looked up from R.color.primaryTextColor through the spinner each
            // time this call runs.
            ca.talveno.mobile.android.binding.PickerBinding.bind(this.playerPickerView, viewModelPlayerPicker, lifecycleOwnerWrapper, null, 12, null, getColorFromResource(this.playerPickerView, R.color.primaryTextColor), ca.talveno.mobile.android.binding.PickerBinding.FontFamily.ALTERNATE_CONDENSED_BOLD);
        }
        // Runs the include's pending bindings right after its variables were set, within the same
        // pass.
        executeBindingsOn(info);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): lifecycleOwnerWrapper
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/

}
