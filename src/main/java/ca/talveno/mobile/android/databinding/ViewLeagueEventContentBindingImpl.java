/*
 * Connects a league event layout of 29 views to a TeamGameViewModel and a LifecycleOwnerWrapper.
 * Each setter stores its value, sets one dirty bit under the instance lock, notifies its property
 * id and asks for a rebind. executeBindings later copies and clears the bits, then pushes each
 * child view model of the game into its matching view through binder helpers. The constructor ends
 * by calling invalidateAll, so the first pass runs both the view-model bindings and the one-time
 * corner-radius setup.
 */
package ca.talveno.mobile.android.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewLeagueEventContentBindingImpl extends ViewLeagueEventContentBinding  {

    /**
     * Both tables are null, so mapBindings has no included layouts to attach and no extra ID-only
     * views to collect.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView mboundView23;
    /**
     * Holds the text view at slot 8, which shows the first team's record.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * Starts as -1 so every bit reads dirty until invalidateAll replaces it. The bit meanings are
     * listed in the flag mapping at the end of the class: 0x1 is the wrapper, 0x2 is the view
     * model and 0x4 is the full-invalidate bit.
     */
    private long mDirtyFlags = -1L;

    /**
     * Scans the root views into 29 slots, indices 0 to 28, which matches the highest index, 28,
     * that is cast below. The roots array can hold several root views: roots[0] goes to the
     * superclass and setRootTag tags all of them.
     */
    public ViewLeagueEventContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 29, sIncludes, sViewsWithIds));
    }
    private ViewLeagueEventContentBindingImpl(DataBindingComponent bindingComponent, android.view.View[] roots, Object[] bindings) {
        // Hands the slot casts to the superclass in the order its constructor declares its view
        // fields. Swapping two of them would bind the wrong view or throw ClassCastException. The
        // local field count is 0 because this binding observes no fields.
        super(bindingComponent, roots[0]
            , 0
            , (ca.talveno.mobile.android.common.view.BaseballDiamondsView) bindings[28]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[26]
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find each view, so the views keep no leftover
        // tag.
        this.baseballDiamondsContainer.setTag(null);
        this.broadcasterLogo.setTag(null);
        this.eventDate.setTag(null);
        this.eventOdds.setTag(null);
        this.eventTitle.setTag(null);
        this.gameScore.setTag(null);
        this.gameSpecialCondition.setTag(null);
        this.gameStatus.setTag(null);
        this.gameStatusContainer.setTag(null);
        this.leftTeamButton.setTag(null);
        this.leftTeamCriticalCondition.setTag(null);
        this.leftTeamFootball.setTag(null);
        this.leftTeamLogo.setTag(null);
        this.leftTeamName.setTag(null);
        this.leftTeamNameContainer.setTag(null);
        this.leftTeamSpecialCondition.setTag(null);
        this.leftTeamTimeoutsGroup.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.rightTeamButton.setTag(null);
        this.rightTeamCriticalCondition.setTag(null);
        this.rightTeamFootball.setTag(null);
        this.rightTeamLogo.setTag(null);
        this.rightTeamName.setTag(null);
        this.rightTeamNameContainer.setTag(null);
        this.rightTeamSpecialCondition.setTag(null);
        this.rightTeamTimeoutsGroup.setTag(null);
        this.seriesStatus.setTag(null);
        this.venue.setTag(null);
        // Links the roots to this binding, then schedules the first bind pass.
        setRootTag(roots);
        invalidateAll();
    }

    /**
     * Assigns 0x4 instead of OR-ing it in, which replaces the initial -1. Because 0x4 falls inside
     * both masks in executeBindings, the next pass reruns every binding.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is still set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes the generic ids 13 and 25, the same ids the setters pass to notifyPropertyChanged, to
     * the typed setters. The cast is unchecked, so a value of the wrong type throws
     * ClassCastException. Any other id returns false and leaves the state unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (13 == variableId) {
                setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
            }
            else if (25 == variableId) {
                setViewModel((com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Stores the field outside the lock, then sets bit 0x1. Because the mask in executeBindings is
     * 0x7, changing only the wrapper still rebinds every view-model view.
     */
    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2 and notifies id 25. Null is accepted: the next pass then gives every binder a
     * null child.
     */
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (the local field count is 0), so no field change ever
     * marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the flags in one locked step. A setter that runs during the pass sets its
     * bit again and schedules another pass, so its change is not lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelSecondTeamLogo = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelFirstTeamPossessionImage = null;
        com.dralanor.trikot.viewmodels.ListViewModel<com.evtara.media.sdk.viewmodel.gamestatus.TeamTimeoutViewModel> viewModelFirstTeamTimeouts = null;
        com.dralanor.trikot.viewmodels.ListViewModel<com.evtara.media.sdk.viewmodel.gamestatus.TeamTimeoutViewModel> viewModelSecondTeamTimeouts = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelSeriesStatus = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelSecondTeamSpecialCondition = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelSecondTeamName = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelVenue = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelFirstTeamName = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelGameStatus = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelFirstTeamLogo = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelSecondTeamPossessionImage = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelSecondTeamButton = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelFirstTeamSpecialCondition = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelFirstTeamButton = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelEventDate = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelFirstTeamRecord = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelBroadcasterLogo = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelSecondTeamRecord = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelSecondTeamCriticalCondition = null;
        com.evtara.media.sdk.viewmodel.components.BaseballDiamondsViewModel viewModelBaseballDiamondsContainer = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelGameScore = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelEventTitle = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelGameSpecialCondition = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelFirstTeamCriticalCondition = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelEventOdds = null;
        // Mask 0x7 covers all three bits. Example: after setViewModel alone the flags are 0x2, 0x2
        // & 0x7 is nonzero so this block runs, and 0x2 & 0x4 is zero so the corner radii are
        // skipped.
        if ((dirtyFlags & 0x7L) != 0) {



            // With a null view model every child local below stays null, and each binder gets null
            // along with the current wrapper.
            if (viewModel != null) {
                // read viewModel.secondTeamLogo
                viewModelSecondTeamLogo = viewModel.getSecondTeamLogo();
                // read viewModel.firstTeamPossessionImage
                viewModelFirstTeamPossessionImage = viewModel.getFirstTeamPossessionImage();
                // read viewModel.firstTeamTimeouts
                viewModelFirstTeamTimeouts = viewModel.getFirstTeamTimeouts();
                // read viewModel.secondTeamTimeouts
                viewModelSecondTeamTimeouts = viewModel.getSecondTeamTimeouts();
                // read viewModel.seriesStatus
                viewModelSeriesStatus = viewModel.getSeriesStatus();
                // read viewModel.secondTeamSpecialCondition
                viewModelSecondTeamSpecialCondition = viewModel.getSecondTeamSpecialCondition();
                // read viewModel.secondTeamName
                viewModelSecondTeamName = viewModel.getSecondTeamName();
                // read viewModel.venue
                viewModelVenue = viewModel.getVenue();
                // read viewModel.firstTeamName
                viewModelFirstTeamName = viewModel.getFirstTeamName();
                // read viewModel.gameStatus
                viewModelGameStatus = viewModel.getGameStatus();
                // read viewModel.firstTeamLogo
                viewModelFirstTeamLogo = viewModel.getFirstTeamLogo();
                // read viewModel.secondTeamPossessionImage
                viewModelSecondTeamPossessionImage = viewModel.getSecondTeamPossessionImage();
                // read viewModel.secondTeamButton
                viewModelSecondTeamButton = viewModel.getSecondTeamButton();
                // read viewModel.firstTeamSpecialCondition
                viewModelFirstTeamSpecialCondition = viewModel.getFirstTeamSpecialCondition();
                // read viewModel.firstTeamButton
                viewModelFirstTeamButton = viewModel.getFirstTeamButton();
                // read viewModel.eventDate
                viewModelEventDate = viewModel.getEventDate();
                // read viewModel.firstTeamRecord
                viewModelFirstTeamRecord = viewModel.getFirstTeamRecord();
                // read viewModel.broadcasterLogo
                viewModelBroadcasterLogo = viewModel.getBroadcasterLogo();
                // read viewModel.secondTeamRecord
                viewModelSecondTeamRecord = viewModel.getSecondTeamRecord();
                // read viewModel.secondTeamCriticalCondition
                viewModelSecondTeamCriticalCondition = viewModel.getSecondTeamCriticalCondition();
                // read viewModel.baseballDiamondsContainer
                viewModelBaseballDiamondsContainer = viewModel.getBaseballDiamondsContainer();
                // read viewModel.gameScore
                viewModelGameScore = viewModel.getGameScore();
                // read viewModel.eventTitle
                viewModelEventTitle = viewModel.getEventTitle();
                // read viewModel.gameSpecialCondition
                viewModelGameSpecialCondition = viewModel.getGameSpecialCondition();
                // read viewModel.firstTeamCriticalCondition
                viewModelFirstTeamCriticalCondition = viewModel.getFirstTeamCriticalCondition();
                // read viewModel.eventOdds
                viewModelEventOdds = viewModel.getEventOdds();
            }


                // Left-team views take the firstTeam children and right-team views take the
                // secondTeam children. The possession images go to the football image views. Every
                // binder receives the same lifecycleOwnerWrapper.
                ca.talveno.mobile.android.common.view.BaseballDiamondsView.bindViewModel(this.baseballDiamondsContainer, viewModelBaseballDiamondsContainer, lifecycleOwnerWrapper);
                ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.broadcasterLogo, viewModelBroadcasterLogo, lifecycleOwnerWrapper, true);
                com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.eventDate, viewModelEventDate, lifecycleOwnerWrapper);
                com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.eventOdds, viewModelEventOdds, lifecycleOwnerWrapper);
                com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.eventTitle, viewModelEventTitle, lifecycleOwnerWrapper);
                com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.gameScore, viewModelGameScore, lifecycleOwnerWrapper);
                com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.gameSpecialCondition, viewModelGameSpecialCondition, lifecycleOwnerWrapper);
                com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.gameStatus, viewModelGameStatus, lifecycleOwnerWrapper);
                com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.leftTeamButton, viewModelFirstTeamButton, lifecycleOwnerWrapper);
                com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.leftTeamCriticalCondition, viewModelFirstTeamCriticalCondition, lifecycleOwnerWrapper);
                ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.leftTeamFootball, viewModelFirstTeamPossessionImage, lifecycleOwnerWrapper, true);
                ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.leftTeamLogo, viewModelFirstTeamLogo, lifecycleOwnerWrapper, true);
                com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.leftTeamName, viewModelFirstTeamName, lifecycleOwnerWrapper);
                com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.leftTeamSpecialCondition, viewModelFirstTeamSpecialCondition, lifecycleOwnerWrapper);
                // The timeouts list is bound only to the visibility of its group, not to item
                // views.
                ca.talveno.mobile.android.binding.ViewGroupBinding.bindVisibility(this.leftTeamTimeoutsGroup, viewModelFirstTeamTimeouts, lifecycleOwnerWrapper);
                // The two untyped text views get the records: slot 23 shows the second team's and
                // slot 8 the first team's.
                com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.mboundView23, viewModelSecondTeamRecord, lifecycleOwnerWrapper);
                com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.mboundView8, viewModelFirstTeamRecord, lifecycleOwnerWrapper);
                com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.rightTeamButton, viewModelSecondTeamButton, lifecycleOwnerWrapper);
                com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.rightTeamCriticalCondition, viewModelSecondTeamCriticalCondition, lifecycleOwnerWrapper);
                ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.rightTeamFootball, viewModelSecondTeamPossessionImage, lifecycleOwnerWrapper, true);
                ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.rightTeamLogo, viewModelSecondTeamLogo, lifecycleOwnerWrapper, true);
                com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.rightTeamName, viewModelSecondTeamName, lifecycleOwnerWrapper);
                com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.rightTeamSpecialCondition, viewModelSecondTeamSpecialCondition, lifecycleOwnerWrapper);
                ca.talveno.mobile.android.binding.ViewGroupBinding.bindVisibility(this.rightTeamTimeoutsGroup, viewModelSecondTeamTimeouts, lifecycleOwnerWrapper);
                com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.seriesStatus, viewModelSeriesStatus, lifecycleOwnerWrapper);
                com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.venue, viewModelVenue, lifecycleOwnerWrapper);
        }
        // Only invalidateAll sets bit 0x4, so the corner radii are applied once per full
        // invalidation rather than after every setter. Each radius is read as a dimension from
        // that view's own Resources.
        if ((dirtyFlags & 0x4L) != 0) {

                com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.gameSpecialCondition, this.gameSpecialCondition.getResources().getDimension(R.dimen.league_event_details_header_label_corner_radius));
                com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.leftTeamCriticalCondition, this.leftTeamCriticalCondition.getResources().getDimension(R.dimen.league_event_details_header_label_corner_radius));
                com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.leftTeamSpecialCondition, this.leftTeamSpecialCondition.getResources().getDimension(R.dimen.league_event_details_header_label_corner_radius));
                com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.rightTeamCriticalCondition, this.rightTeamCriticalCondition.getResources().getDimension(R.dimen.league_event_details_header_label_corner_radius));
                com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.rightTeamSpecialCondition, this.rightTeamSpecialCondition.getResources().getDimension(R.dimen.league_event_details_header_label_corner_radius));
        }
    }
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
