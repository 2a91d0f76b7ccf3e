/*
 * Concrete binding for the highlights layout that feeds its three variables into the highlights
 * list, the refresh layout and an included retryable error view. Each setter stores its value,
 * sets one dirty bit and requests a rebind. executeBindings takes and clears the bits under the
 * lock and reads from the view model only what the changed bits need. It then calls the list and
 * refresh binding helpers and the nested binding. Invalidation and the lifecycle owner pass down
 * to the nested binding, which runs at the end of each pass.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.binding.RefreshBinding;
import ca.talveno.mobile.android.common.binding.ListBinding;

import com.evtara.media.sdk.viewmodel.eventdetails.immersive.HighlightsViewModel;
import com.evtara.media.sdk.viewmodel.page.RefreshPageViewModelController;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class FragmentHighlightsBindingImpl extends FragmentHighlightsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are four slots: the swipe refresh root at 0, the FrameLayout at 1, the
        // RecyclerView at 2 and the view_retryable_error_generic include at 3. setIncludes(1, ...)
        // places that include inside the FrameLayout.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"view_retryable_error_generic"},
            new int[] {3},
            new int[] {ca.talveno.mobile.android.R.layout.view_retryable_error_generic});
        sViewsWithIds = null;
    }
    /**
     * The FrameLayout from slot 1 that holds the error include.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final ca.talveno.mobile.android.databinding.ViewRetryableErrorGenericBinding mboundView1;

    private long mDirtyFlags = -1L;

    public FragmentHighlightsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentHighlightsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (ca.talveno.mobile.android.common.view.SwipeRefreshLayoutWithEmptyView) bindings[0]
            );
        // Clears the tags left on these views during mapping.
        this.highlightsRecyclerView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ca.talveno.mobile.android.databinding.ViewRetryableErrorGenericBinding) bindings[3];
        setContainedBinding(this.mboundView1);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are 0x1 for the wrapper, 0x2 for the view model, 0x4 for the refresh
                // controller and 0x8 for full invalidation; invalidateAll sets only 0x8.
                mDirtyFlags = 0x8L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 13, 25 and 18 select the three setters. An unknown id returns false and changes
        // nothing.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((HighlightsViewModel) variable);
        }
        else if (18 == variableId) {
            setRefreshPageViewModelController((RefreshPageViewModelController) variable);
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
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable HighlightsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setRefreshPageViewModelController(@Nullable RefreshPageViewModelController RefreshPageViewModelController) {
        this.mRefreshPageViewModelController = RefreshPageViewModelController;
        synchronized(this) {
            // Of the bindings in executeBindings, only the refresh layout call checks a mask that
            // includes this bit.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the nested error view binding shares this binding's lifecycle owner.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags out under the lock lets setters that run meanwhile leave their
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.eventdetails.immersive.HighlightsViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.ListViewModel viewModelHighlights = null;
        com.evtara.media.sdk.viewmodel.page.RefreshPageViewModelController refreshPageViewModelController = mRefreshPageViewModelController;
        com.evtara.media.sdk.viewmodel.components.RetryableErrorViewModel viewModelRetryableError = null;

        // 0xf covers every bit. The reads below sit inside it, though each also has its own
        // narrower mask.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb is 0x8 | 0x2 | 0x1. The list depends on the view model's highlights and on the
            // wrapper, so a change to either, or a full invalidation, re-reads and rebinds it.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.highlights
                        viewModelHighlights = viewModel.getHighlights();
                    }
            }
            // 0xa is 0x8 | 0x2, meaning the view model bit or full invalidation.
            if ((dirtyFlags & 0xaL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.retryableError
                        viewModelRetryableError = viewModel.getRetryableError();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Each highlight row uses view_highlight_item. When the view model is null, a null
            // list is passed.
            ListBinding.bindListWithAdapter(this.highlightsRecyclerView, viewModelHighlights, R.layout.view_highlight_item, lifecycleOwnerWrapper);
        }
        // 0x9 is 0x8 | 0x1, meaning the wrapper bit or full invalidation.
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView1.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView1.setViewModel(viewModelRetryableError);
        }
        // Any bit triggers this call. For example, after only setRefreshPageViewModelController
        // the flags are 0x4. None of 0xb, 0x9 or 0xa match, so the list and nested setters are
        // skipped and only the refresh layout is rebound with the current view model, controller
        // and wrapper.
        if ((dirtyFlags & 0xfL) != 0) {
            RefreshBinding.bindRefreshLayout(this.swipeRefreshLayout, viewModel, refreshPageViewModelController, lifecycleOwnerWrapper);
        }
        // Runs the nested binding last so the values pushed into it above take effect in this
        // pass.
        executeBindingsOn(mboundView1);
    }
}
