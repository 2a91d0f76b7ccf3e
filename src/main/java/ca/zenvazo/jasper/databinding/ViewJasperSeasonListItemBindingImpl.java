/*
 * Fills the season item's title and selected icon from a season item view model. Each setter
 * records a dirty bit (0x1 for the lifecycle owner wrapper, 0x2 for the view model, 0x4 for a full
 * invalidate) and requests a rebind. executeBindings then reads and clears the bits under the
 * lock, takes the season name and selected icon from the view model, and passes each to its binder
 * along with the lifecycle owner wrapper.
 */
package ca.zenvazo.jasper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder;
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperSeasonListItemViewModel;

import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewJasperSeasonListItemBindingImpl extends ViewJasperSeasonListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id, so mapBindings fills the three slots from the layout alone.
        sViewsWithIds = null;
    }

    public ViewJasperSeasonListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewJasperSeasonListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.seasonItemContainer.setTag(null);
        this.seasonItemSelectedIcon.setTag(null);
        this.seasonItemTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit used for a full invalidate, separate from the two variable bits.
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
        // Returns false for any other id, so a caller setting variables generically can tell the
        // value was not accepted.
        if (BR.lifecycleOwnerWrapper == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((JasperSeasonListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // The field is written before its flag is set. executeBindings reads the fields after
        // taking the flags, so it sees the new value.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable JasperSeasonListItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and then zeroing under the lock means a setter that runs during binding sets a
        // fresh bit and triggers another pass, instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        JasperSeasonListItemViewModel viewModel = mViewModel;
        ImageViewModel viewModelSelectedIcon = null;
        LabelViewModel viewModelSeasonName = null;

        // The mask 0x7 covers all three bits, so any change rebinds both views. Example:
        // setViewModel alone leaves 0x2, and 0x2 & 0x7 = 2, so both binders run.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model both locals stay null, and they are still passed to the
                // binders below.
                if (viewModel != null) {
                    // read viewModel.seasonName
                    viewModelSeasonName = viewModel.getSeasonName();
                    // read viewModel.selectedIcon
                    viewModelSelectedIcon = viewModel.getSelectedIcon();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            JasperImageViewModelBinder.bind(this.seasonItemSelectedIcon, viewModelSelectedIcon, lifecycleOwnerWrapper, null, null, null);
            LabelViewModelBinder.bind(this.seasonItemTitle, viewModelSeasonName, lifecycleOwnerWrapper);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
