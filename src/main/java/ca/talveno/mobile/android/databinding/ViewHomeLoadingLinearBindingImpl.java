/*
 * Binds the linear loading layout: it resolves eight views, five of them nested layout bindings,
 * and passes the view model and lifecycle wrapper into the list container and the shimmer root. A
 * long of dirty bits records what changed; the setters and invalidateAll set bits and call
 * requestRebind, and executeBindings later reads and clears them under the same lock. The bits are
 * 0x1 for an event change, 0x2 for the wrapper, 0x4 for the view model and 0x8 for full
 * invalidation. Lifecycle owner, invalidation, pending checks and each binding pass are also
 * passed to all five nested bindings.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewHomeLoadingLinearBindingImpl extends ViewHomeLoadingLinearBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots, the same count given to mapBindings; slot 0 is the root view.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Includes at indexes 5, 6 and 7 are children of the view at index 1, loadingContent; 5
        // and 6 reuse the same horizontal article layout.
        sIncludes.setIncludes(1, 
            new String[] {"view_home_loading_article_horizontal", "view_home_loading_article_horizontal", "view_home_loading_article_vertical"},
            new int[] {5, 6, 7},
            new int[] {R.layout.view_home_loading_article_horizontal,
                R.layout.view_home_loading_article_horizontal,
                R.layout.view_home_loading_article_vertical});
        // Includes 3 and 4 sit inside the ConstraintLayout at index 2; index 3 becomes the public
        // event binding.
        sIncludes.setIncludes(2, 
            new String[] {"view_league_event_loading", "view_home_loading_article_vertical"},
            new int[] {3, 4},
            new int[] {R.layout.view_league_event_loading,
                R.layout.view_home_loading_article_vertical});
        // Null, so no view is located by id alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.facebook.shimmer.ShimmerFrameLayout mboundView1;
    @NonNull
    private final ca.talveno.mobile.android.databinding.ViewHomeLoadingArticleHorizontalBinding mboundView5;
    @NonNull
    private final ca.talveno.mobile.android.databinding.ViewHomeLoadingArticleHorizontalBinding mboundView6;
    @NonNull
    private final ca.talveno.mobile.android.databinding.ViewHomeLoadingArticleVerticalBinding mboundView7;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    @NonNull
    private final ca.talveno.mobile.android.databinding.ViewHomeLoadingArticleVerticalBinding mboundView4;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;


    public ViewHomeLoadingLinearBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an eight-element array from the root before the private constructor
        // casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewHomeLoadingLinearBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, the event binding, handled as field 0 in onFieldChange;
        // slot 3 becomes event and slot 1 loadingContent.
        super(bindingComponent, root, 1
            , (ca.talveno.mobile.android.databinding.ViewLeagueEventLoadingBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        setContainedBinding(this.event);
        // Clears the tag that was used to locate this view during mapping.
        this.loadingContent.setTag(null);
        this.mboundView1 = (com.facebook.shimmer.ShimmerFrameLayout) bindings[0];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (ca.talveno.mobile.android.databinding.ViewHomeLoadingArticleVerticalBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        this.mboundView5 = (ca.talveno.mobile.android.databinding.ViewHomeLoadingArticleHorizontalBinding) bindings[5];
        setContainedBinding(this.mboundView5);
        this.mboundView6 = (ca.talveno.mobile.android.databinding.ViewHomeLoadingArticleHorizontalBinding) bindings[6];
        setContainedBinding(this.mboundView6);
        this.mboundView7 = (ca.talveno.mobile.android.databinding.ViewHomeLoadingArticleVerticalBinding) bindings[7];
        setContainedBinding(this.mboundView7);
        // Tags the root with this binding so bind(view) can find it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: other bits can be dropped because 0x8 alone already
                // passes the 0xe test in executeBindings.
                mDirtyFlags = 0x8L;
        }
        event.invalidateAll();
        mboundView4.invalidateAll();
        mboundView5.invalidateAll();
        mboundView6.invalidateAll();
        mboundView7.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are checked first; the nested bindings are asked only when
            // none are set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (event.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, telling the caller the variable does not belong to this
        // layout.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.components.LoadingViewModel) variable);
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
            // Bit 0x2 lies inside the 0xe mask, so the next pass rebinds both views.
            mDirtyFlags |= 0x2L;
        }
        // Notifies with the same id that setVariable accepts for this variable.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.components.LoadingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 also lies inside 0xe, so a new view model reaches both views on the next
            // pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner is passed to this binding and to all five nested bindings.
        super.setLifecycleOwner(lifecycleOwner);
        event.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
        mboundView7.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the event binding, is handled; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeEvent((ca.talveno.mobile.android.databinding.ViewLeagueEventLoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEvent(ca.talveno.mobile.android.databinding.ViewLeagueEventLoadingBinding EventViewLeagueEventLoadingBinding, int fieldId) {
        // Only field id 0 sets bit 0x1; other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and reset in one locked step, so a setter running during this pass sets
        // bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.components.LoadingViewModel viewModel = mViewModel;

        // 0xe is 0x2, 0x4 and 0x8 but not 0x1; for example flags 0x1 alone skip both bindViewModel
        // calls, while 0x4 from setViewModel runs them.
        if ((dirtyFlags & 0xeL) != 0) {
            // Both views receive the same snapshot of view model and wrapper, even if only one of
            // them changed.
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.loadingContent, viewModel, (com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper)(lifecycleOwnerWrapper));
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView1, viewModel, (com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper)(lifecycleOwnerWrapper));
        }
        // Nested bindings run on every pass, whatever the flags hold.
        executeBindingsOn(event);
        executeBindingsOn(mboundView4);
        executeBindingsOn(mboundView5);
        executeBindingsOn(mboundView6);
        executeBindingsOn(mboundView7);
    }
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): lifecycleOwnerWrapper
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
