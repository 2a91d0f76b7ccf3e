/*
 * Binds the season overlay's close button to the close button model of the overlay view model. The
 * setters for the lifecycle owner wrapper and the view model each set their own dirty bit and
 * request a rebind. executeBindings takes and clears the bits under the lock, then passes the
 * current close button model, or null, to the button binder together with the lifecycle owner
 * wrapper.
 */
package ca.zenvazo.jasper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperSeasonOverlayViewModel;

import com.dralanor.trikot.viewmodels.ButtonViewModel;
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewJasperSeasonOverlayBindingImpl extends ViewJasperSeasonOverlayBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.season_overlay_panel_background, 2);
        sViewsWithIds.put(R.id.season_list_recycler_view, 3);
    }

    public ViewJasperSeasonOverlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, close button, background and list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewJasperSeasonOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (ImageButton) bindings[1]
            , (View) bindings[2]
            , (ConstraintLayout) bindings[0]
            );
        // Tags are cleared only on the two views that have no id entry: the close button and the
        // root.
        this.seasonOverlayCloseButton.setTag(null);
        this.seasonOverlayRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the invalidate bit alone.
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
        // Starts true and is cleared only when the id matches neither variable.
        boolean variableSet = true;
        if (BR.lifecycleOwnerWrapper == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((JasperSeasonOverlayViewModel) variable);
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
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable JasperSeasonOverlayViewModel ViewModel) {
        // Example: calling setViewModel after the constructor's 0x4 but before the first
        // executeBindings leaves 0x6 pending until executeBindings clears it.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        JasperSeasonOverlayViewModel viewModel = mViewModel;
        ButtonViewModel viewModelCloseButton = null;

        // Any of the three bits selects this branch, so a change to the lifecycle owner wrapper
        // alone still reads the close button model again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.closeButton
                    viewModelCloseButton = viewModel.getCloseButton();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Called even when viewModel is null, with a null button model, so the binder receives
            // null whenever the view model is cleared.
            ButtonViewModelBinder.bind(this.seasonOverlayCloseButton, viewModelCloseButton, lifecycleOwnerWrapper);
        }
    }
    /**
     * All ones until the constructor's invalidateAll narrows it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
