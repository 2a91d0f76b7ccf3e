/*
 * Binds the activity_nexplayer layout to an immersive player view model through a 24-slot view
 * array and a dirty-bit mask. The constructor maps the inflated tree into that array: slots 0–11
 * hold tagged views and included layouts, and slots 12–23 hold views found by id. It then hands
 * the slots to the parent constructor and links the five included bindings as children. Setters
 * and child-change callbacks OR bits into mDirtyFlags under synchronized(this) and request a
 * rebind. executeBindings swaps the mask to zero, reads the view model's parts, feeds them to view
 * binders and child bindings, then flushes each child. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also visit all five children.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.talveno.mobile.android.R;

import com.dralanor.trikot.viewmodels.ButtonViewModelBinder;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;

public class ActivityNexplayerBindingImpl extends ActivityNexplayerBinding  {

    /**
     * Included layouts are grouped by the slot of their parent view: the root at slot 0 holds four
     * includes stored at slots 7, 8, 9 and 11, and overlayContainer at slot 3 holds the overlay
     * include at slot 10.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, 
            new String[] {"view_multi_view_timeslice_button", "view_multi_view_header", "view_league_event", "view_shared_players"},
            new int[] {7, 8, 9, 11},
            new int[] {R.layout.view_multi_view_timeslice_button, R.layout.view_multi_view_header, R.layout.view_league_event, R.layout.view_shared_players});
        sIncludes.setIncludes(3, 
            new String[] {"view_player_immersive_overlay"},
            new int[] {10},
            new int[] {R.layout.view_player_immersive_overlay});
        // Maps view ids to slots 12–23 for views found by id rather than by tag; each slot number
        // here must match the cast index used in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background, 12);
        sViewsWithIds.put(R.id.scroll_view_container_portrait, 13);
        sViewsWithIds.put(R.id.scroll_view, 14);
        sViewsWithIds.put(R.id.cameras_container, 15);
        sViewsWithIds.put(R.id.timeslice_button_background, 16);
        sViewsWithIds.put(R.id.main_camera_container, 17);
        sViewsWithIds.put(R.id.nex_caption_painter, 18);
        sViewsWithIds.put(R.id.drawer_background, 19);
        sViewsWithIds.put(R.id.handle_extra_drag_area, 20);
        sViewsWithIds.put(R.id.handle, 21);
        sViewsWithIds.put(R.id.handle_arrow, 22);
        sViewsWithIds.put(R.id.scroll_view_container_landscape, 23);
    }

    /**
     * mapBindings walks root once and fills a 24-element array using both slot tables; the array
     * goes to the private constructor so the casts can run inside the this(...) call.
     */
    public ActivityNexplayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityNexplayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed local fields, one per included binding, matching cases 0–4
        // in onFieldChange. Every cast index must agree with the slot tables; for example
        // bindings[0] is the root, typed as MultiviewContainer, and bindings[10] is the overlay
        // binding included under slot 3.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (ca.talveno.mobile.android.players.nexplayer.MultiviewCamerasContainer) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (ca.talveno.mobile.android.players.nexplayer.MultiviewDrawer) bindings[6]
            , (android.view.View) bindings[19]
            , (ca.talveno.mobile.android.databinding.ViewSharedPlayersBinding) bindings[11]
            , (ca.talveno.mobile.android.databinding.ViewLeagueEventBinding) bindings[9]
            , (android.widget.FrameLayout) bindings[21]
            , (com.airbnb.lottie.LottieAnimationView) bindings[22]
            , (android.view.View) bindings[20]
            , (ca.talveno.mobile.android.databinding.ViewMultiViewHeaderBinding) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (ca.talveno.mobile.android.players.nexplayer.MultiviewContainer) bindings[0]
            , (com.nexstreaming.nexplayerengine.NexCaptionPainter) bindings[18]
            , (ca.talveno.mobile.android.players.common.InterruptionToast) bindings[4]
            , (ca.talveno.mobile.android.databinding.ViewPlayerImmersiveOverlayBinding) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (ca.talveno.mobile.android.common.view.ScoreIndicatorView) bindings[5]
            , (android.widget.ScrollView) bindings[14]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[13]
            , (ca.talveno.mobile.android.databinding.ViewMultiViewTimesliceButtonBinding) bindings[7]
            , (android.view.View) bindings[16]
            );
        // Clears the lookup tags on the views taken from slots 0–6; views found by id keep their
        // tags.
        this.back.setTag(null);
        this.camerasTitle.setTag(null);
        this.drawer.setTag(null);
        // Makes this binding the container of the child, so the child's rebind requests are
        // forwarded here and run within this binding's pass.
        setContainedBinding(this.fullscreenViews);
        setContainedBinding(this.gameStatus);
        setContainedBinding(this.header);
        this.multiviewMainContainer.setTag(null);
        this.nexPlayerInterruptionToast.setTag(null);
        setContainedBinding(this.overlay);
        this.overlayContainer.setTag(null);
        this.scoreIndicator.setTag(null);
        setContainedBinding(this.timesliceButton);
        // Stores this binding on the root view so a later lookup on root finds it instead of
        // mapping the tree again.
        setRootTag(root);
        // Sets the all flag and schedules the first pass, so views get values even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x80 is the all bit, which lies inside 0xe0, 0xa0 and
                // 0xc0, so every branch of executeBindings runs and the other pending bits add
                // nothing.
                mDirtyFlags = 0x80L;
        }
        // Children are invalidated too, so they re-apply everything when executeBindings flushes
        // them.
        timesliceButton.invalidateAll();
        header.invalidateAll();
        gameStatus.invalidateAll();
        overlay.invalidateAll();
        fullscreenViews.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True if this binding or any of the five children still has work; the first match
            // returns early.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (timesliceButton.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (gameStatus.hasPendingBindings()) {
            return true;
        }
        if (overlay.hasPendingBindings()) {
            return true;
        }
        if (fullscreenViews.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 13 or 25, so a caller setting variables by id can
        // tell the value was not used.
        boolean variableSet = true;
        // 13: lifecycleOwnerWrapper, 25: viewModel
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.player.immersive.ImmersiveVideoPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // Stores the wrapper and sets bit 0x20. On the next pass this runs the 0xe0 and 0xa0
        // branches but not 0xc0, so the views rebind with the new wrapper and the children receive
        // it, while the children's view models stay as they are.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.player.immersive.ImmersiveVideoPlayerViewModel ViewModel) {
        // Bit 0x40 selects the 0xe0 and 0xc0 branches, so a new view model reaches the direct
        // views and every child's view model. The children's wrappers are not reset.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner, null included, to the parent class and to each of the five
        // children, so all of them observe with one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        timesliceButton.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        gameStatus.setLifecycleOwner(lifecycleOwner);
        overlay.setLifecycleOwner(lifecycleOwner);
        fullscreenViews.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the child: 0 gameStatus, 1 header, 2 timesliceButton, 3 overlay, 4
        // fullscreenViews. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeGameStatus((ca.talveno.mobile.android.databinding.ViewLeagueEventBinding) object, fieldId);
            case 1 :
                return onChangeHeader((ca.talveno.mobile.android.databinding.ViewMultiViewHeaderBinding) object, fieldId);
            case 2 :
                return onChangeTimesliceButton((ca.talveno.mobile.android.databinding.ViewMultiViewTimesliceButtonBinding) object, fieldId);
            case 3 :
                return onChangeOverlay((ca.talveno.mobile.android.databinding.ViewPlayerImmersiveOverlayBinding) object, fieldId);
            case 4 :
                return onChangeFullscreenViews((ca.talveno.mobile.android.databinding.ViewSharedPlayersBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGameStatus(ca.talveno.mobile.android.databinding.ViewLeagueEventBinding GameStatus, int fieldId) {
        // Only fieldId 0 is acted on. It sets this child's bit and returns true to signal that a
        // rebind is needed, and every other field id returns false without touching the mask.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(ca.talveno.mobile.android.databinding.ViewMultiViewHeaderBinding Header, int fieldId) {
        // Same rule as onChangeGameStatus, but with bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimesliceButton(ca.talveno.mobile.android.databinding.ViewMultiViewTimesliceButtonBinding TimesliceButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOverlay(ca.talveno.mobile.android.databinding.ViewPlayerImmersiveOverlayBinding Overlay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFullscreenViews(ca.talveno.mobile.android.databinding.ViewSharedPlayersBinding FullscreenViews, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask under the lock, so a setter running during this pass sets
        // fresh bits for another pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once here, so every view in this pass sees the same pair of
        // values.
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.player.immersive.ImmersiveVideoPlayerViewModel viewModel = mViewModel;
        // Each part starts null and stays null when viewModel is null or its read branch is
        // skipped; null is then passed on as-is to binders and children.
        com.evtara.media.sdk.viewmodel.player.common.InterruptionToastViewModel sharedInterruptionToast = null;
        com.evtara.media.sdk.viewmodel.player.immersive.multiview.MultiViewTimeSliceButtonViewModel timeSliceButton = null;
        com.dralanor.trikot.viewmodels.LabelViewModel multiViewsTitle = null;
        com.evtara.media.sdk.viewmodel.player.immersive.ImmersiveVideoPlayerHeaderViewModel viewModelHeader = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelBackButton = null;
        com.evtara.media.sdk.viewmodel.player.immersive.multiview.MultiViewDrawerViewModel viewModelDrawer = null;
        com.evtara.media.sdk.viewmodel.scoreindicator.ScoreIndicatorViewModel sharedScoreIndicator = null;
        com.evtara.media.sdk.viewmodel.eventdetails.GameStatusViewModel viewModelGameStatus = null;
        com.evtara.media.sdk.viewmodel.player.common.SharedPlayerViewModel viewModelShared = null;
        com.evtara.media.sdk.viewmodel.player.immersive.multiview.MultiViewsViewModel viewModelMultiViews = null;

        // 0xe0 means the wrapper, the view model or all changed. These parts are read even when
        // only the wrapper changed, because the binders below take both the parts and the wrapper.
        if ((dirtyFlags & 0xe0L) != 0) {



                // A null viewModel leaves all four parts null, and the checks that follow then
                // leave the nested reads null as well.
                if (viewModel != null) {
                    // read viewModel.shared
                    viewModelShared = viewModel.getShared();
                    // read viewModel.drawer
                    viewModelDrawer = viewModel.getDrawer();
                    // read viewModel.backButton
                    viewModelBackButton = viewModel.getBackButton();
                    // read viewModel.multiViews
                    viewModelMultiViews = viewModel.getMultiViews();
                }


                if (viewModelShared != null) {
                    // read viewModel.shared.interruptionToast
                    sharedInterruptionToast = viewModelShared.getInterruptionToast();
                    // read viewModel.shared.scoreIndicator
                    sharedScoreIndicator = viewModelShared.getScoreIndicator();
                }


                if (viewModelMultiViews != null) {
                    // read viewModel.multiViews.title
                    multiViewsTitle = viewModelMultiViews.getTitle();
                }
            // Header, time-slice and game-status parts only feed the children's setViewModel calls
            // under 0xc0, so they are read only then. For example, a mask of 0x20 skips this
            // block, while 0x40 or 0x80 enters it.
            if ((dirtyFlags & 0xc0L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.header
                        viewModelHeader = viewModel.getHeader();
                        // read viewModel.timeSliceButton
                        timeSliceButton = viewModel.getTimeSliceButton();
                        // read viewModel.gameStatus
                        viewModelGameStatus = viewModel.getGameStatus();
                    }
            }
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Each binder gets its part and the wrapper; multiviewMainContainer receives the whole
            // viewModel instead of a part.
            ButtonViewModelBinder.bind(this.back, viewModelBackButton, lifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.camerasTitle, multiViewsTitle, lifecycleOwnerWrapper);
            ca.talveno.mobile.android.players.nexplayer.MultiviewDrawerKt.bind(this.drawer, viewModelDrawer, lifecycleOwnerWrapper);
            ca.talveno.mobile.android.players.nexplayer.MultiviewContainerBinding.bind(this.multiviewMainContainer, viewModel, lifecycleOwnerWrapper);
            ca.talveno.mobile.android.players.common.InterruptionToastBinding.bind(this.nexPlayerInterruptionToast, sharedInterruptionToast, lifecycleOwnerWrapper);
            ca.talveno.mobile.android.common.view.ScoreIndicatorView.bindViewModel(this.scoreIndicator, sharedScoreIndicator, lifecycleOwnerWrapper);
        }
        // 0xa0 means the wrapper or all changed; children get the wrapper without their view
        // models being touched.
        if ((dirtyFlags & 0xa0L) != 0) {

            this.fullscreenViews.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.gameStatus.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.header.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.overlay.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.timesliceButton.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // overlay receives the whole view model while the other children each get one part,
            // and fullscreenViews gets viewModel.shared.
            this.fullscreenViews.setViewModel(viewModelShared);
            this.gameStatus.setViewModel(viewModelGameStatus);
            this.header.setViewModel(viewModelHeader);
            this.overlay.setViewModel(viewModel);
            this.timesliceButton.setViewModel(timeSliceButton);
        }
        // Runs each child's pending bindings now, after its variables were set above, so the
        // parent and children update in the same pass.
        executeBindingsOn(timesliceButton);
        executeBindingsOn(header);
        executeBindingsOn(gameStatus);
        executeBindingsOn(overlay);
        executeBindingsOn(fullscreenViews);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gameStatus
        flag 1 (0x2L): header
        flag 2 (0x4L): timesliceButton
        flag 3 (0x8L): overlay
        flag 4 (0x10L): fullscreenViews
        flag 5 (0x20L): lifecycleOwnerWrapper
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): all
    flag mapping end*/
}
