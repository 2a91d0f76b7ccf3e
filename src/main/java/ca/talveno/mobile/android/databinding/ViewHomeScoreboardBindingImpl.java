/*
 * Binds a scoreboard section made of a title label, a list of games, an error panel and a loading
 * panel to a FeedScoreboardViewModel. Setters store a variable, set a bit in mDirtyFlags and
 * request a rebind. executeBindings then takes the flags, reads the title, items, error and
 * loading children from the view model, and hands each one to its binder. The error and loading
 * layouts are included bindings. They get this binding's lifecycle owner, wrapper and matching
 * child view models, and they are executed after this binding's own views.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.common.binding.ListBinding;

import com.evtara.media.sdk.viewmodel.components.ErrorViewModel;
import com.evtara.media.sdk.viewmodel.components.LoadingViewModel;
import com.evtara.media.sdk.viewmodel.gamestatus.GameViewModel;
import com.evtara.media.sdk.viewmodel.home.FeedScoreboardViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ListViewModel;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewHomeScoreboardBindingImpl extends ViewHomeScoreboardBinding {

    /**
     * Slot 2 of the bindings array hosts view_error, whose binding lands in slot 4. Slot 3 hosts
     * the loading layout, whose binding lands in slot 5.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(2,
                new String[]{"view_error"},
                new int[]{4},
                new int[]{R.layout.view_error});
        sIncludes.setIncludes(3,
                new String[]{"view_home_loading_scoreboard"},
                new int[]{5},
                new int[]{R.layout.view_home_loading_scoreboard});
        // With no id-only views, mapBindings fills the array from tagged views and the two
        // includes alone.
        sViewsWithIds = null;
    }

    @NonNull
    private final FrameLayout errorContainer;
    @NonNull
    private final FrameLayout loadingContainer;
    // bit 0: lifecycleOwnerWrapper, bit 1: viewModel, bit 2: invalidate all
    private long mDirtyFlags = -1L;

    @Nullable
    private final ViewErrorBinding errorBinding;
    @Nullable
    private final ViewHomeLoadingScoreboardBinding loadingBinding;


    public ViewHomeScoreboardBindingImpl(@Nullable
                                                 DataBindingComponent bindingComponent, @NonNull
                                                 View[] root) {
        // mapBindings returns a 6-slot array: title 0, events list 1, error container 2, loading
        // container 3, error binding 4, loading binding 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ViewHomeScoreboardBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.TextView) bindings[0]
        );
        // The tags used to locate views during mapping are cleared so they are not left on the
        // views.
        this.events.setTag(null);
        this.errorContainer = (android.widget.FrameLayout) bindings[2];
        this.errorContainer.setTag(null);
        this.errorBinding = (ca.talveno.mobile.android.databinding.ViewErrorBinding) bindings[4];
        // Registering the include links it to this binding so its own binding pass is tied to this
        // one.
        setContainedBinding(this.errorBinding);
        this.loadingContainer = (android.widget.FrameLayout) bindings[3];
        this.loadingContainer.setTag(null);
        this.loadingBinding = (ca.talveno.mobile.android.databinding.ViewHomeLoadingScoreboardBinding) bindings[5];
        setContainedBinding(this.loadingBinding);
        this.title.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass with every mask set, so all views bind even if no
        // variable is ever assigned.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a setter running during this pass sets
        // bits that survive for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper androidXLifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        LabelViewModel viewModelTitle = null;
        ErrorViewModel viewModelError = null;
        LoadingViewModel viewModelLoading = null;
        FeedScoreboardViewModel viewModel = mViewModel;
        ListViewModel<GameViewModel> viewModelItems = null;

        // With a null view model all four children stay null, and each binder receives null.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.loading
                viewModelLoading = viewModel.getLoading();
                // read viewModel.title
                viewModelTitle = viewModel.getTitle();
                // read viewModel.error
                viewModelError = viewModel.getError();
                // read viewModel.items
                viewModelItems = viewModel.getItems();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ListBinding.bindList(this.events, viewModelItems, androidXLifecycleOwnerWrapper);
            ViewModelBinderKt.bindViewModel(this.errorContainer, viewModelError, androidXLifecycleOwnerWrapper);
            ViewModelBinderKt.bindViewModel(this.loadingContainer, viewModelLoading, androidXLifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.title, viewModelTitle, androidXLifecycleOwnerWrapper);
        }
        // Example: a lone setViewModel leaves flags 0x2. 0x2&0x7 rebinds the views, 0x2&0x5 is
        // zero so the includes keep their wrapper, and 0x2&0x6 passes new view models to them.
        if ((dirtyFlags & 0x5L) != 0) {

            this.errorBinding.setLifecycleOwnerWrapper(androidXLifecycleOwnerWrapper);
            this.loadingBinding.setLifecycleOwnerWrapper(androidXLifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.errorBinding.setViewModel(viewModelError);
            this.loadingBinding.setViewModel(viewModelLoading);
        }
        // Includes run last so they see the wrapper and view models assigned just above.
        executeBindingsOn(errorBinding);
        executeBindingsOn(loadingBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here, because executeBindings drives
        // them.
        if (errorBinding.hasPendingBindings()) {
            return true;
        }
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 replaces any set bits, and bit 2 satisfies every mask in
            // executeBindings.
            mDirtyFlags = 0x4L;
        }
        errorBinding.invalidateAll();
        loadingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 13 maps to the lifecycle owner wrapper and 25 to the view model. Any other id returns
        // false so the caller knows it was not accepted.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        } else if (25 == variableId) {
            setViewModel((FeedScoreboardViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told that variable 13 changed before the rebind is
        // requested.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable FeedScoreboardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The includes get the same owner so their lifecycle-bound work follows this binding's
        // owner.
        errorBinding.setLifecycleOwner(lifecycleOwner);
        loadingBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
