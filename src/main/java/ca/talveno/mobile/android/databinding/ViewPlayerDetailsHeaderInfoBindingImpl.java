/*
 * Implements the header binding as a parent that owns two included layouts, one for loaded content
 * and one for a loading state, and keeps both in step with its own variables. Each setter stores a
 * value, sets a dirty bit and requests a rebind. executeBindings then reads the view model's
 * loading and content parts and pushes them, with the lifecycle owner wrapper, into the child
 * bindings. It next binds the view model to the root layout and finally runs the children's own
 * pending bindings. Invalidation, pending checks and lifecycle owners are passed down to both
 * children.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.components.LoadingViewModel;
import com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsHeaderInfoContentViewModel;
import com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsHeaderInfoViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;
import com.newrelic.agent.android.instrumentation.Instrumented;

@SuppressWarnings("unchecked")
@Instrumented
public class ViewPlayerDetailsHeaderInfoBindingImpl extends ViewPlayerDetailsHeaderInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three view slots: slot 0 is the root layout, and the two includes placed under it fill
        // slots 1 and 2, which the constructor casts to the content and loading bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"view_player_details_header_info_content", "view_player_details_header_info_loading"},
            new int[] {1, 2},
            new int[] {R.layout.view_player_details_header_info_content,
                R.layout.view_player_details_header_info_loading});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ViewPlayerDetailsHeaderInfoContentBinding contentBinding;
    @NonNull
    private final ViewPlayerDetailsHeaderInfoLoadingBinding loadingBinding;
    // dirty flags: 1 lifecycleOwnerWrapper, 2 viewModel, 4 invalidate all
    private long mDirtyFlags = -1L;

    public ViewPlayerDetailsHeaderInfoBindingImpl(
        @Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewPlayerDetailsHeaderInfoBindingImpl(
        DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.contentBinding =
            (ViewPlayerDetailsHeaderInfoContentBinding) bindings[
                1];
        // Links the child to this binding so that a rebind the child requests goes through this
        // parent; the loading binding is linked the same way below.
        setContainedBinding(this.contentBinding);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingBinding =
            (ViewPlayerDetailsHeaderInfoLoadingBinding) bindings[
                2];
        setContainedBinding(this.loadingBinding);

        setRootTag(root);
        // Starts from the full-invalidate bit, so the first pass pushes every value even though no
        // setter has run yet.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the bits rather than ORing them, because bit 4 alone already satisfies
            // every mask checked in executeBindings.
            mDirtyFlags = 0x4L;
        }
        contentBinding.invalidateAll();
        loadingBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 13 and 25 match the ids these setters pass to notifyPropertyChanged; any other id is
        // left unset and reported as false.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((PlayerDetailsHeaderInfoViewModel) variable);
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
        // Does not bind immediately; the work runs later in executeBindings, so several setter
        // calls made before then merge into one pass.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable PlayerDetailsHeaderInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentBinding.setLifecycleOwner(lifecycleOwner);
        loadingBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable local fields are registered, because the constructor passes a count of 0,
        // so every change report is declined.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock, so a setter that runs during this pass
            // marks a fresh rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper viewModelLifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        PlayerDetailsHeaderInfoViewModel viewModelViewModel = mViewModel;
        LoadingViewModel viewModelViewModelLoading = null;
        PlayerDetailsHeaderInfoContentViewModel viewModelViewModelContent = null;

        // Mask 0x6 covers a view model change or a full invalidate. For example, after only
        // setViewModel the bits are 0x2. This block and the child view model update run and the
        // root rebinds under 0x7, but the 0x5 block is skipped and the children keep their
        // wrapper.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelViewModel != null) {
                    // read viewModel.loading
                    viewModelViewModelLoading = viewModelViewModel.getLoading();
                    // read viewModel.content
                    viewModelViewModelContent = viewModelViewModel.getContent();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.contentBinding.setLifecycleOwnerWrapper(viewModelLifecycleOwnerWrapper);
            this.loadingBinding.setLifecycleOwnerWrapper(viewModelLifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.contentBinding.setViewModel(viewModelViewModelContent);
            this.loadingBinding.setViewModel(viewModelViewModelLoading);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewModelBinderKt.bindViewModel(this.rootLayout, viewModelViewModel, viewModelLifecycleOwnerWrapper);
        }
        // Runs after the new values were pushed in above, so each child applies them in this same
        // pass rather than a later one.
        executeBindingsOn(contentBinding);
        executeBindingsOn(loadingBinding);
    }
}
