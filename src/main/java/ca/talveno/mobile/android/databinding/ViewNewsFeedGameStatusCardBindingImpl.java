/*
 * Binds a game-status card layout to a FeedGameStatusViewModel and a LifecycleOwnerWrapper, and
 * drives an included league-event layout through its own ViewLeagueEventBinding. Each setter
 * stores its variable, sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the lock and pushes only the values whose bits were set. The
 * header, background image, background view and inner content go through static binder helpers,
 * while the game status and the wrapper are forwarded to the included binding, whose pending work
 * is then run by executeBindingsOn.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewNewsFeedGameStatusCardBindingImpl extends ViewNewsFeedGameStatusCardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six binding slots in all; slot 1, the inner content container, holds an include of
        // view_league_event whose binding lands in slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"view_league_event"},
            new int[] {5},
            new int[] {ca.talveno.mobile.android.R.layout.view_league_event});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.view.View backgroundView;

    public ViewNewsFeedGameStatusCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a six-entry array indexed by slot; the
        // private constructor then casts each entry to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewNewsFeedGameStatusCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the one observed field is the included
        // ViewLeagueEventBinding, which reaches onFieldChange as local id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (ca.talveno.mobile.android.home.NewsFeedGameStatusHeader) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (ca.talveno.mobile.android.databinding.ViewLeagueEventBinding) bindings[5]
            );
        // The tags used to find these views during mapping are cleared so they do not stay on the
        // views.
        this.backgroundImage.setTag(null);
        this.header.setTag(null);
        this.innerContent.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backgroundView = (android.view.View) bindings[3];
        this.backgroundView.setTag(null);
        // Makes this card the container of the included binding, so rebinds the include requests
        // are routed through this card.
        setContainedBinding(this.viewLeagueEvent);
        setRootTag(root);
        // Starts with everything marked for a first full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops earlier bits, which loses nothing because 0x8
                // alone passes every mask in executeBindings (0xe, 0xc and 0xa).
                mDirtyFlags = 0x8L;
        }
        // The included layout keeps its own flags, so it has to be invalidated separately.
        viewLeagueEvent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this card still has bits set or the included layout has work queued;
            // checking only mDirtyFlags would miss the latter.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewLeagueEvent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 13 routes to the wrapper setter and 25 to the view model setter; any other id returns
        // false so the caller knows this layout has no such variable.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.eventdetails.FeedGameStatusViewModel) variable);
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
                // Local field 0 is the included binding; no other local id exists, so anything
                // else reports no change.
                return onChangeViewLeagueEvent((ca.talveno.mobile.android.databinding.ViewLeagueEventBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewLeagueEvent(ca.talveno.mobile.android.databinding.ViewLeagueEventBinding ViewLeagueEvent, int fieldId) {
        // Only field id 0 from the include counts; it sets bit 0x1, which no mask in
        // executeBindings tests, so such a change only leads to executeBindingsOn for the include.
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
        // Forwarded so the included layout uses the same lifecycle owner as the card.
        viewLeagueEvent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // The field is written before the bit is set, so a pass that sees bit 0x2 also sees the
        // new wrapper.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.eventdetails.FeedGameStatusViewModel ViewModel) {
        // Same order as the wrapper setter, with bit 0x4.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under one lock means a setter that runs during this pass
        // sets fresh bits and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // lifecycleOwnerWrapper
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        // viewModel
        com.evtara.media.sdk.viewmodel.eventdetails.FeedGameStatusViewModel viewModel = mViewModel;
        // viewModel.backgroundImage
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelBackgroundImage = null;
        // viewModel.header
        com.evtara.media.sdk.viewmodel.gamestatus.FeedGameStatusHeaderViewModel viewModelHeader = null;
        // viewModel.gameStatus
        com.evtara.media.sdk.viewmodel.eventdetails.GameStatusViewModel viewModelGameStatus = null;

        // Mask 0xe is wrapper, view model or full pass; a new wrapper alone still rereads header
        // and background because every binder below takes the wrapper too.
        if ((dirtyFlags & 0xeL) != 0) {



                // With a null view model the child values stay null and are still passed to the
                // binders, which then receive null.
                if (viewModel != null) {
                    // read viewModel.header
                    viewModelHeader = viewModel.getHeader();
                    // read viewModel.backgroundImage
                    viewModelBackgroundImage = viewModel.getBackgroundImage();
                }
                // The game status is read only for a view model change or full pass; example: with
                // only the wrapper changed, dirtyFlags is 0x2, 0x2 & 0xc is 0, so it is not read
                // and the later setViewModel call on the include is skipped too.
                if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.gameStatus
                        viewModelGameStatus = viewModel.getGameStatus();
                    }
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(
                this.backgroundImage, 
                viewModelBackgroundImage, 
                lifecycleOwnerWrapper, 
                true);
            ca.talveno.mobile.android.home.NewsFeedGameStatusHeader.bind(
                this.header, 
                viewModelHeader, 
                lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(
                this.innerContent, 
                viewModel, 
                lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(
                this.backgroundView, 
                viewModelBackgroundImage, 
                lifecycleOwnerWrapper);
        }
        // Wrapper change (0x2) or full pass (0x8).
        if ((dirtyFlags & 0xaL) != 0) {

            this.viewLeagueEvent.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.viewLeagueEvent.setViewModel(viewModelGameStatus);
        }
        // Flushes the include right after its variables were set, so the card and the include
        // update in the same pass.
        executeBindingsOn(viewLeagueEvent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewLeagueEvent
        flag 1 (0x2L): lifecycleOwnerWrapper
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/

}
