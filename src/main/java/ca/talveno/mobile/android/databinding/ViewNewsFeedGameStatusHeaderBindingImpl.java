/*
 * Implements the game-status header binding for a layout with several top-level views, binding the
 * league logo and the league-name label from a FeedGameStatusHeaderViewModel.
 * setLifecycleOwnerWrapper and setViewModel store their value, set one bit in mDirtyFlags and
 * request a rebind. executeBindings takes and clears the bits and, if any bit was set, reads the
 * league title and logo and hands them with the wrapper to the image and label binders. There are
 * no observed fields, so onFieldChange never reports a change.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewNewsFeedGameStatusHeaderBindingImpl extends ViewNewsFeedGameStatusHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no views found only by id; all three views come from binding
        // tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewNewsFeedGameStatusHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Three slots: the casts below put the logo in slot 0, the league name in slot 1 and the
        // live button in slot 2.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private ViewNewsFeedGameStatusHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The first root view serves as the binding's root; a local field count of 0 means nothing
        // is observed.
        super(bindingComponent, roots[0], 0
            , (android.widget.ImageView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.leagueLogo.setTag(null);
        this.liveButton.setTag(null);
        this.textViewLeagueName.setTag(null);
        // Tags each root view with this binding.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full pass; it is covered by the 0x7 mask in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending only while bits remain; there is no included binding to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 13 sets the wrapper and 25 the view model; any other id returns false.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.gamestatus.FeedGameStatusHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so only the two setters and invalidateAll can mark this binding
        // dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // Stored before the bit is set so the next pass reads the new value.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.gamestatus.FeedGameStatusHeaderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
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
        // lifecycleOwnerWrapper
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        // viewModel
        com.evtara.media.sdk.viewmodel.gamestatus.FeedGameStatusHeaderViewModel viewModel = mViewModel;
        // viewModel.leagueTitle
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelLeagueTitle = null;
        // viewModel.leagueLogo
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelLeagueLogo = null;

        // Mask 0x7 covers all three bits, so either setter or invalidateAll rereads both values
        // and rebinds both views.
        if ((dirtyFlags & 0x7L) != 0) {



                // A null view model leaves title and logo null, and those nulls are still handed
                // to the binders.
                if (viewModel != null) {
                    // read viewModel.leagueTitle
                    viewModelLeagueTitle = viewModel.getLeagueTitle();
                    // read viewModel.leagueLogo
                    viewModelLeagueLogo = viewModel.getLeagueLogo();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(
                this.leagueLogo, 
                viewModelLeagueLogo, 
                lifecycleOwnerWrapper, 
                true);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(
                this.textViewLeagueName, 
                viewModelLeagueTitle, 
                lifecycleOwnerWrapper);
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
