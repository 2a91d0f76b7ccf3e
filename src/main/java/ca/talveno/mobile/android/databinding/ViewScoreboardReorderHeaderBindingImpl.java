/*
 * Binds the scoreboard reorder header, connecting its root ConstraintLayout to the whole view
 * model through an animated binder and its title to the view model's title label. Setters record a
 * dirty bit under the object lock and request a rebind. executeBindings takes and clears the bits,
 * reads the title and rebinds both views. No fixed styling exists here, so a full rebind does the
 * same work as any variable change.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import ca.talveno.mobile.android.binding.ViewBinding;

import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardReorderHeaderViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class ViewScoreboardReorderHeaderBindingImpl extends ViewScoreboardReorderHeaderBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    // dirty bits: 0x1 lifecycleOwnerWrapper, 0x2 viewModel, 0x4 full rebind
    public long mDirtyFlags_0 = -1L;

    public ViewScoreboardReorderHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots and no id map: slot 0 is the root layout and slot 1 the title, both located by
        // binding tag.
        this (bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private ViewScoreboardReorderHeaderBindingImpl(DataBindingComponent bindingComponent, View root, @NonNull Object[] bindings ) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );

        // The root is kept here because the superclass constructor takes only the title.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Schedules the first rebind so both views are bound even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the -1L start value; since every bit in 0x7 triggers the same bindings,
                // overwriting instead of ORing loses no work.
                mDirtyFlags_0 = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags_0 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only ids 13 and 25 are accepted. Other ids return false and change nothing.
            if (13 == variableId) {
                setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
            }
            else if (25 == variableId) {
                setViewModel((com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardReorderHeaderViewModel) variable);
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
            // Marked under the same lock executeBindings uses to read and reset the flags.
            mDirtyFlags_0 |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardReorderHeaderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags_0 |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable local fields were registered (count 0), so nothing is handled here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together means a setter racing with this pass still leaves a
            // bit for the next one.
            dirtyFlags = mDirtyFlags_0;
            mDirtyFlags_0 = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ScoreboardReorderHeaderViewModel viewModel = mViewModel;
        LabelViewModel viewModelTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // With a null view model the title stays null and both binders receive null.
                if (viewModel != null) {
                    // read viewModel.getTitle()
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Passes 250L as the animation argument; this runs on any dirty bit, including a
            // change of lifecycle owner alone.
            ViewBinding.bindViewModelAnimated(this.rootLayout, viewModel, lifecycleOwnerWrapper, 250L);
            LabelViewModelBinder.bind(this.title, viewModelTitle, lifecycleOwnerWrapper);
        }
    }
}
