/*
 * Binds a TeamGameViewModel and a LifecycleOwnerWrapper to a team scoreboard layout. The layout
 * has two team rows (logo, name, place, record, score, shootout score, possession image,
 * conditions and timeouts), event title, date, status, score, odds, series status, broadcaster
 * logo, watch-live and highlight buttons, a horizontal highlight list and a baseball diamonds
 * view. The setters store a variable, set a bit in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits and reruns only the groups of binder calls
 * whose mask matches. Two included highlight thumbnail bindings get their view models and wrapper
 * from here and are executed at the end of each pass.
 */
package ca.talveno.mobile.android.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.binding.ViewBinding;
import ca.talveno.mobile.android.binding.ViewGroupBinding;
import ca.talveno.mobile.android.common.binding.ImageViewModelBinder;
import ca.talveno.mobile.android.common.binding.ListBinding;
import ca.talveno.mobile.android.common.view.BaseballDiamondsView;

import com.evtara.media.sdk.extensions.PublisherExtensionsKt;
import com.evtara.media.sdk.viewmodel.components.BaseballDiamondsViewModel;
import com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModel;
import com.evtara.media.sdk.viewmodel.gamestatus.TeamTimeoutViewModel;
import com.evtara.media.sdk.viewmodel.highlights.item.VideoHighlightItemViewModel;
import com.evtara.media.sdk.viewmodel.highlights.list.HorizontalHighlightListViewModel;
import com.evtara.media.sdk.viewmodel.highlights.thumbnail.VideoHighlightThumbnailViewModel;
import com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom;
import com.dralanor.trikot.viewmodels.ButtonViewModel;
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder;
import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ListViewModel;
import com.dralanor.trikot.viewmodels.ViewModel;
import com.newrelic.agent.android.instrumentation.Instrumented;

import org.reactivestreams.Publisher;

@Instrumented
public class ViewScoreboardTeamGameBindingImpl extends ViewScoreboardTeamGameBinding {

    /**
     * Layout inclusion table filled once in the static block, shared by every instance and passed
     * to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids to array slots 38 to 46, so mapBindings can place these views by id; none
     * of them is bound in executeBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root view at slot 0; its tag is cleared but nothing is bound to it.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Container whose visibility is bound to the second team's timeouts list model.
     */
    @NonNull
    private final LinearLayout mboundView11;
    /**
     * Label bound to the game special condition; it also gets the rounded-corner radius on full
     * invalidation.
     */
    @NonNull
    private final TextView mboundView15;
    /**
     * Included original-style thumbnail binding; it receives the view model's highlight button
     * original and the wrapper from this binding.
     */
    @NonNull
    private final ViewVideoHighlightThumbnailOriginalBinding mboundView37;
    /**
     * Label bound to the event date.
     */
    @NonNull
    private final TextView mboundView28;
    /**
     * Parent of the included C-style thumbnail at slot 36; it has no direct binding of its own.
     */
    @NonNull
    private final LinearLayout mboundView29;
    /**
     * Included C-style thumbnail binding; it receives the view model's highlight button C and the
     * wrapper from this binding.
     */
    @NonNull
    private final ViewVideoHighlightThumbnailCBinding mboundView36;
    /**
     * Label bound to the game status.
     */
    @NonNull
    private final TextView mboundView30;
    /**
     * Label bound to the game score.
     */
    @NonNull
    private final TextView mboundView31;
    /**
     * RecyclerView filled from the horizontal highlight list through ListBinding.
     */
    @NonNull
    private final RecyclerView mboundView34;
    /**
     * Container whose visibility is bound to the first team's timeouts list model.
     */
    @NonNull
    private final LinearLayout mboundView6;

    /**
     * Bit 0x1 marks a new lifecycle wrapper, 0x2 a new view model and 0x4 a full invalidation. It
     * starts with all bits set and is overwritten with 0x4 by the invalidateAll call in the
     * constructor. After construction, every read and write happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    static {
        // 47 is the total slot count and must match the count given to mapBindings; slots 36 and
        // 37 hold the included bindings rather than views.
        sIncludes = new ViewDataBinding.IncludedLayouts(47);
        // Slot 37 is an instance of view_video_highlight_thumbnail_original nested inside the view
        // at slot 27, the LinearLayout handed to the parent as slot 27.
        sIncludes.setIncludes(27, new String[]{"view_video_highlight_thumbnail_original"}, new int[]{37}, new int[]{R.layout.view_video_highlight_thumbnail_original});
        // Slot 36 is an instance of view_video_highlight_thumbnail_c nested inside the
        // LinearLayout at slot 29.
        sIncludes.setIncludes(29, new String[]{"view_video_highlight_thumbnail_c"}, new int[]{36}, new int[]{R.layout.view_video_highlight_thumbnail_c});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_root, 38);
        sViewsWithIds.put(R.id.top_team_logo_container, 39);
        sViewsWithIds.put(R.id.top_team_name_barrier, 40);
        sViewsWithIds.put(R.id.bottom_team_logo_container, 41);
        sViewsWithIds.put(R.id.bottom_team_name_barrier, 42);
        sViewsWithIds.put(R.id.score_barrier, 43);
        sViewsWithIds.put(R.id.top_content_barrier, 44);
        sViewsWithIds.put(R.id.vertical_separator, 45);
        sViewsWithIds.put(R.id.time_container, 46);
    }

    /**
     * Reports pending work if any local dirty bit is set, and otherwise if either included binding
     * has pending work. The lock is released before the children are asked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView36.hasPendingBindings()) {
            return true;
        }
        if (mboundView37.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * mapBindings walks the view tree under root and fills a 47-slot array using sIncludes and
     * sViewsWithIds; the private constructor then casts each slot to its type.
     */
    public ViewScoreboardTeamGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private ViewScoreboardTeamGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange never has a
        // change to handle. The order of the cast slots must match the parent constructor's
        // parameter order; a wrong index would hand over the wrong view or throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (BaseballDiamondsView) bindings[12]
            , (ConstraintLayout) bindings[24]
            , (TextView) bindings[23]
            , (ImageView) bindings[7]
            , (FrameLayout) bindings[41]
            , (TextView) bindings[9]
            , (Barrier) bindings[42]
            , (TextView) bindings[8]
            , (ImageView) bindings[10]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[22]
            , (ImageView) bindings[32]
            , (ConstraintLayout) bindings[38]
            , (TextView) bindings[26]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[27]
            , (Barrier) bindings[43]
            , (TextView) bindings[25]
            , (FrameLayout) bindings[46]
            , (Barrier) bindings[44]
            , (TextView) bindings[14]
            , (ImageView) bindings[2]
            , (FrameLayout) bindings[39]
            , (TextView) bindings[4]
            , (Barrier) bindings[40]
            , (TextView) bindings[3]
            , (ImageView) bindings[5]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[13]
            , (View) bindings[45]
            , (TextView) bindings[35]
            , (TextView) bindings[33]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.baseballDiamondsContainer.setTag(null);
        this.bottomContainer.setTag(null);
        this.bottomTeamCriticalCondition.setTag(null);
        this.bottomTeamLogo.setTag(null);
        this.bottomTeamName.setTag(null);
        this.bottomTeamPlace.setTag(null);
        this.bottomTeamPossessionImage.setTag(null);
        this.bottomTeamRecord.setTag(null);
        this.bottomTeamScore.setTag(null);
        this.bottomTeamScoreShootout.setTag(null);
        this.bottomTeamSpecialCondition.setTag(null);
        this.broadcasterLogo.setTag(null);
        this.eventOdds.setTag(null);
        this.eventTitle.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView37 = (ViewVideoHighlightThumbnailOriginalBinding) bindings[37];
        // Registers the included binding as a child, so a rebind it requests is routed through
        // this binding.
        setContainedBinding(this.mboundView37);
        this.mboundView28 = (TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (LinearLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView36 = (ViewVideoHighlightThumbnailCBinding) bindings[36];
        setContainedBinding(this.mboundView36);
        this.mboundView30 = (TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (TextView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView34 = (RecyclerView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.rightContainer.setTag(null);
        this.seriesStatus.setTag(null);
        this.topTeamCriticalCondition.setTag(null);
        this.topTeamLogo.setTag(null);
        this.topTeamName.setTag(null);
        this.topTeamPlace.setTag(null);
        this.topTeamPossessionImage.setTag(null);
        this.topTeamRecord.setTag(null);
        this.topTeamScore.setTag(null);
        this.topTeamScoreShootout.setTag(null);
        this.topTeamSpecialCondition.setTag(null);
        this.viewVideoHighlightThumbnailA.setTag(null);
        this.watchLiveButton.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Sets bit 0x4 and schedules the first pass, in which every group of bindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned, not ORed: 0x4 alone is enough because each mask tested in
            // executeBindings (0x7, 0x4, 0x6 and 0x5) contains it, so the next pass runs every
            // group.
            mDirtyFlags = 0x4L;
        }
        // The children are invalidated too, so their next pass rebinds all of their views and not
        // only those touched by the variables this binding sets on them.
        mboundView36.invalidateAll();
        mboundView37.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 13 and 25 are the same ids the two setters pass to notifyPropertyChanged. Any other
        // id leaves all state untouched and returns false. A value of the wrong type throws
        // ClassCastException from the cast.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((TeamGameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // The field is stored outside the lock; only the dirty bit is synchronized. Bit 0x1 makes
        // the next pass rerun the 0x7 group and the 0x5 group, which hands the wrapper to both
        // thumbnails, but it skips the 0x4 and 0x6 groups.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it now, so several setter
        // calls in a row are folded into one pass.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable TeamGameViewModel ViewModel) {
        // Bit 0x2 reruns the 0x7 and 0x6 groups, which include the thumbnail view models and the
        // flag backgrounds. It does not rerun the corner radii or resend the wrapper.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded to both included bindings so they use the same lifecycle owner as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView36.setLifecycleOwner(lifecycleOwner);
        mboundView37.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable local fields are registered, since the count passed to the parent is 0, so
        // false is always returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass sets fresh bits and schedules another pass instead of having its bits wiped.
            dirtyFlagsLocal = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once, so the whole pass works from one consistent pair even if a
        // setter replaces them partway through.
        LifecycleOwnerWrapper lifecycleOwnerWrapperLocal = mLifecycleOwnerWrapper;
        TeamGameViewModel viewModelLocal = mViewModel;
        // Every local starts as null or false. When the view model is null, each binder below is
        // handed null and both flag backgrounds are null.
        Publisher<Boolean> viewModelTeamTimeoutsSeriesStatusEventOddsCombineHiddenBoolean = null;
        LabelViewModel viewModelFirstTeamPlace = null;
        ImageViewModel viewModelSecondTeamLogo = null;
        ButtonViewModel viewModelWatchLiveButton = null;
        Drawable viewModelFlagIconBottomTeamLogoAndroidXAppCompatContentResResourcesDrawableBackgroundFlagViewModelFlagIconBottomTeamLogoContextDrawableBackgroundFlag = null;
        Drawable viewModelFlagIconTopTeamLogoAndroidXAppCompatContentResResourcesDrawableBackgroundFlagViewModelFlagIconTopTeamLogoContextDrawableBackgroundFlag = null;
        ListViewModel<TeamTimeoutViewModel> viewModelFirstTeamTimeouts = null;
        VideoHighlightThumbnailViewModel viewModelHighlightButtonA = null;
        LabelViewModel viewModelSecondTeamName = null;
        LabelViewModel viewModelFirstTeamName = null;
        ImageViewModel viewModelSecondTeamPossessionImage = null;
        LabelViewModel viewModelSecondTeamRecord = null;
        LabelViewModel viewModelFirstTeamSpecialCondition = null;
        LabelViewModel viewModelFirstTeamShootoutScore = null;
        ImageViewModel viewModelBroadcasterLogo = null;
        LabelViewModel viewModelSecondTeamCriticalCondition = null;
        LabelViewModel viewModelGameScore = null;
        LabelViewModel viewModelSecondTeamShootoutScore = null;
        LabelViewModel viewModelEventTitle = null;
        LabelViewModel viewModelGameSpecialCondition = null;
        LabelViewModel viewModelEventOdds = null;
        LabelViewModel viewModelFirstTeamRecord = null;
        LabelViewModel viewModelFirstTeamCriticalCondition = null;
        ImageViewModel viewModelFirstTeamPossessionImage = null;
        LabelViewModel viewModelSeriesStatus = null;
        ListViewModel<TeamTimeoutViewModel> viewModelSecondTeamTimeouts = null;
        LabelViewModel viewModelSecondTeamSpecialCondition = null;
        LabelViewModel viewModelGameStatus = null;
        ImageViewModel viewModelFirstTeamLogo = null;
        LabelViewModel viewModelFirstTeamScore = null;
        VideoHighlightThumbnailViewModel viewModelHighlightButtonC = null;
        LabelViewModel viewModelEventDate = null;
        ListViewModel<VideoHighlightItemViewModel> listJavaLangBooleanFalseListFlagIconFalse = null;
        HorizontalHighlightListViewModel viewModelHorizontalHighlightList = null;
        LabelViewModel viewModelSecondTeamPlace = null;
        VideoHighlightThumbnailViewModel viewModelHighlightButtonOriginal = null;
        LabelViewModel viewModelSecondTeamScore = null;
        BaseballDiamondsViewModel viewModelBaseballDiamondsContainer = null;
        boolean viewModelFlagIconJavaLangObjectNull = false;

        // Mask 0x7 matches any of the three bits. For example, after setLifecycleOwnerWrapper
        // alone (0x1), the models are read again and every binder in the 0x7 group reruns with the
        // new wrapper.
        if ((dirtyFlagsLocal & 0x7L) != 0) {
                if (viewModelLocal != null) {
                    viewModelFirstTeamPlace = viewModelLocal.getFirstTeamPlace();
                    viewModelSecondTeamLogo = viewModelLocal.getSecondTeamLogo();
                    viewModelWatchLiveButton = viewModelLocal.getWatchLiveButton();
                    viewModelHighlightButtonA = viewModelLocal.getHighlightButtonA();
                    viewModelSecondTeamName = viewModelLocal.getSecondTeamName();
                    viewModelFirstTeamName = viewModelLocal.getFirstTeamName();
                    viewModelSecondTeamPossessionImage = viewModelLocal.getSecondTeamPossessionImage();
                    viewModelFirstTeamSpecialCondition = viewModelLocal.getFirstTeamSpecialCondition();
                    viewModelFirstTeamShootoutScore = viewModelLocal.getFirstTeamShootoutScore();
                    viewModelBroadcasterLogo = viewModelLocal.getBroadcasterLogo();
                    viewModelSecondTeamCriticalCondition = viewModelLocal.getSecondTeamCriticalCondition();
                    viewModelGameScore = viewModelLocal.getGameScore();
                    viewModelSecondTeamShootoutScore = viewModelLocal.getSecondTeamShootoutScore();
                    viewModelEventTitle = viewModelLocal.getEventTitle();
                    viewModelGameSpecialCondition = viewModelLocal.getGameSpecialCondition();
                    viewModelFirstTeamCriticalCondition = viewModelLocal.getFirstTeamCriticalCondition();
                    viewModelFirstTeamPossessionImage = viewModelLocal.getFirstTeamPossessionImage();
                    viewModelFirstTeamTimeouts = viewModelLocal.getFirstTeamTimeouts();
                    viewModelSecondTeamTimeouts = viewModelLocal.getSecondTeamTimeouts();
                    viewModelSecondTeamSpecialCondition = viewModelLocal.getSecondTeamSpecialCondition();
                    viewModelSeriesStatus = viewModelLocal.getSeriesStatus();
                    viewModelGameStatus = viewModelLocal.getGameStatus();
                    viewModelFirstTeamLogo = viewModelLocal.getFirstTeamLogo();
                    viewModelFirstTeamScore = viewModelLocal.getFirstTeamScore();
                    viewModelHorizontalHighlightList = viewModelLocal.getHorizontalHighlightList();
                    viewModelEventDate = viewModelLocal.getEventDate();
                    viewModelFirstTeamRecord = viewModelLocal.getFirstTeamRecord();
                    viewModelSecondTeamRecord = viewModelLocal.getSecondTeamRecord();
                    viewModelBaseballDiamondsContainer = viewModelLocal.getBaseballDiamondsContainer();
                    viewModelSecondTeamPlace = viewModelLocal.getSecondTeamPlace();
                    viewModelEventOdds = viewModelLocal.getEventOdds();
                    viewModelSecondTeamScore = viewModelLocal.getSecondTeamScore();
                }

                // hidden when both the series status and the event odds are hidden
                ViewModel[] combinedModels = new ViewModel[2];
                // The array is built even when the view model is null; in that case both entries
                // are null.
                combinedModels[0] = viewModelSeriesStatus;
                combinedModels[1] = viewModelEventOdds;
                viewModelTeamTimeoutsSeriesStatusEventOddsCombineHiddenBoolean = PublisherExtensionsKt.combineHidden(combinedModels);

                // If the highlight list model is null, the adapter binding below receives a null
                // list.
                if (viewModelHorizontalHighlightList != null) {
                    listJavaLangBooleanFalseListFlagIconFalse = viewModelHorizontalHighlightList.getList();
                }

                // These three values are read only when the view model changed or everything was
                // invalidated. With only 0x1 set they stay at their defaults, but the 0x6 group
                // that would apply them is skipped as well.
                if ((dirtyFlagsLocal & 0x6L) != 0) {
                    if (viewModelLocal != null) {
                        viewModelHighlightButtonOriginal = viewModelLocal.getHighlightButtonOriginal();
                        viewModelHighlightButtonC = viewModelLocal.getHighlightButtonC();
                        viewModelFlagIconJavaLangObjectNull = viewModelLocal.isFlagIcon();
                    }
                    dirtyFlagsLocal |= viewModelFlagIconJavaLangObjectNull ? 80L : 40L;

                        // When isFlagIcon is true, each logo gets its own background_flag drawable
                        // loaded from that view's context; otherwise the value is null, which
                        // clears the background when it is applied.
                        viewModelFlagIconBottomTeamLogoAndroidXAppCompatContentResResourcesDrawableBackgroundFlagViewModelFlagIconBottomTeamLogoContextDrawableBackgroundFlag = ((viewModelFlagIconJavaLangObjectNull) ? (AppCompatResources.getDrawable(bottomTeamLogo.getContext(), R.drawable.background_flag)) : (null));
                        viewModelFlagIconTopTeamLogoAndroidXAppCompatContentResResourcesDrawableBackgroundFlagViewModelFlagIconTopTeamLogoContextDrawableBackgroundFlag = ((viewModelFlagIconJavaLangObjectNull) ? (AppCompatResources.getDrawable(topTeamLogo.getContext(), R.drawable.background_flag)) : (null));
                }
        }

        // Every model-driven view is rebound here, and each binder call also receives the current
        // wrapper.
        if ((dirtyFlagsLocal & 0x7L) != 0) {
            BaseballDiamondsView.bindViewModel(this.baseballDiamondsContainer, viewModelBaseballDiamondsContainer, lifecycleOwnerWrapperLocal);
            // The combined hidden publisher from above drives bottomContainer; the third argument
            // is passed as null.
            ViewBinding.bindHidden(this.bottomContainer, viewModelTeamTimeoutsSeriesStatusEventOddsCombineHiddenBoolean, null, lifecycleOwnerWrapperLocal);
            LabelViewModelBinder.bind(this.bottomTeamCriticalCondition, viewModelSecondTeamCriticalCondition, lifecycleOwnerWrapperLocal);
            ImageViewModelBinder.bind(this.bottomTeamLogo, viewModelSecondTeamLogo, lifecycleOwnerWrapperLocal, true);
            LabelViewModelBinder.bind(this.bottomTeamName, viewModelSecondTeamName, lifecycleOwnerWrapperLocal);
            LabelViewModelBinder.bind(this.bottomTeamPlace, viewModelSecondTeamPlace, lifecycleOwnerWrapperLocal);
            ImageViewModelBinder.bind(this.bottomTeamPossessionImage, viewModelSecondTeamPossessionImage, lifecycleOwnerWrapperLocal, true);
            LabelViewModelBinder.bind(this.bottomTeamRecord, viewModelSecondTeamRecord, lifecycleOwnerWrapperLocal);
            LabelViewModelBinder.bind(this.bottomTeamScore, viewModelSecondTeamScore, lifecycleOwnerWrapperLocal);
            LabelViewModelBinder.bind(this.bottomTeamScoreShootout, viewModelSecondTeamShootoutScore, lifecycleOwnerWrapperLocal);
            LabelViewModelBinder.bind(this.bottomTeamSpecialCondition, viewModelSecondTeamSpecialCondition, lifecycleOwnerWrapperLocal);
            ImageViewModelBinder.bind(this.broadcasterLogo, viewModelBroadcasterLogo, lifecycleOwnerWrapperLocal, true);
            LabelViewModelBinder.bind(this.eventOdds, viewModelEventOdds, lifecycleOwnerWrapperLocal);
            LabelViewModelBinder.bind(this.eventTitle, viewModelEventTitle, lifecycleOwnerWrapperLocal);
            // The second team's timeouts list model drives the visibility of the container at slot
            // 11; the first team's drives the container at slot 6, further below.
            ViewGroupBinding.bindVisibility(this.mboundView11, viewModelSecondTeamTimeouts, lifecycleOwnerWrapperLocal);
            LabelViewModelBinder.bind(this.mboundView15, viewModelGameSpecialCondition, lifecycleOwnerWrapperLocal);
            LabelViewModelBinder.bind(this.mboundView28, viewModelEventDate, lifecycleOwnerWrapperLocal);
            LabelViewModelBinder.bind(this.mboundView30, viewModelGameStatus, lifecycleOwnerWrapperLocal);
            LabelViewModelBinder.bind(this.mboundView31, viewModelGameScore, lifecycleOwnerWrapperLocal);
            // Each highlight list item is inflated from view_highlights_horizontal_list_item.
            ListBinding.bindListWithAdapter(this.mboundView34, listJavaLangBooleanFalseListFlagIconFalse, R.layout.view_highlights_horizontal_list_item, lifecycleOwnerWrapperLocal);
            ViewGroupBinding.bindVisibility(this.mboundView6, viewModelFirstTeamTimeouts, lifecycleOwnerWrapperLocal);
            LabelViewModelBinder.bind(this.seriesStatus, viewModelSeriesStatus, lifecycleOwnerWrapperLocal);
            LabelViewModelBinder.bind(this.topTeamCriticalCondition, viewModelFirstTeamCriticalCondition, lifecycleOwnerWrapperLocal);
            ImageViewModelBinder.bind(this.topTeamLogo, viewModelFirstTeamLogo, lifecycleOwnerWrapperLocal, true);
            LabelViewModelBinder.bind(this.topTeamName, viewModelFirstTeamName, lifecycleOwnerWrapperLocal);
            LabelViewModelBinder.bind(this.topTeamPlace, viewModelFirstTeamPlace, lifecycleOwnerWrapperLocal);
            ImageViewModelBinder.bind(this.topTeamPossessionImage, viewModelFirstTeamPossessionImage, lifecycleOwnerWrapperLocal, true);
            LabelViewModelBinder.bind(this.topTeamRecord, viewModelFirstTeamRecord, lifecycleOwnerWrapperLocal);
            LabelViewModelBinder.bind(this.topTeamScore, viewModelFirstTeamScore, lifecycleOwnerWrapperLocal);
            LabelViewModelBinder.bind(this.topTeamScoreShootout, viewModelFirstTeamShootoutScore, lifecycleOwnerWrapperLocal);
            LabelViewModelBinder.bind(this.topTeamSpecialCondition, viewModelFirstTeamSpecialCondition, lifecycleOwnerWrapperLocal);
            // Highlight button A and the watch-live button are bound through the button binder
            // rather than as thumbnails.
            ButtonViewModelBinder.bind(this.viewVideoHighlightThumbnailA, viewModelHighlightButtonA, lifecycleOwnerWrapperLocal);
            ButtonViewModelBinder.bind(this.watchLiveButton, viewModelWatchLiveButton, lifecycleOwnerWrapperLocal);
        }
        // Only the full-invalidation bit reaches this group, so the corner radius is applied once
        // per invalidateAll and not on each model or wrapper change. The same dimension is used
        // for all five condition labels.
        if ((dirtyFlagsLocal & 0x4L) != 0) {
            BindingAdapterPropertyCustom.bindCornerRadius(this.bottomTeamCriticalCondition, this.bottomTeamCriticalCondition.getResources().getDimension(R.dimen.league_event_details_header_label_corner_radius));
            BindingAdapterPropertyCustom.bindCornerRadius(this.bottomTeamSpecialCondition, this.bottomTeamSpecialCondition.getResources().getDimension(R.dimen.league_event_details_header_label_corner_radius));
            BindingAdapterPropertyCustom.bindCornerRadius(this.mboundView15, this.mboundView15.getResources().getDimension(R.dimen.league_event_details_header_label_corner_radius));
            BindingAdapterPropertyCustom.bindCornerRadius(this.topTeamCriticalCondition, this.topTeamCriticalCondition.getResources().getDimension(R.dimen.league_event_details_header_label_corner_radius));
            BindingAdapterPropertyCustom.bindCornerRadius(this.topTeamSpecialCondition, this.topTeamSpecialCondition.getResources().getDimension(R.dimen.league_event_details_header_label_corner_radius));
        }
        // This group runs on 0x2 or 0x4. A null view model clears both logo backgrounds and hands
        // null view models to both thumbnails.
        if ((dirtyFlagsLocal & 0x6L) != 0) {
            ViewBindingAdapter.setBackground(this.bottomTeamLogo, viewModelFlagIconBottomTeamLogoAndroidXAppCompatContentResResourcesDrawableBackgroundFlagViewModelFlagIconBottomTeamLogoContextDrawableBackgroundFlag);
            this.mboundView37.setViewModel(viewModelHighlightButtonOriginal);
            this.mboundView36.setViewModel(viewModelHighlightButtonC);
            ViewBindingAdapter.setBackground(this.topTeamLogo, viewModelFlagIconTopTeamLogoAndroidXAppCompatContentResResourcesDrawableBackgroundFlagViewModelFlagIconTopTeamLogoContextDrawableBackgroundFlag);
        }
        // This group runs on 0x1 or 0x4, so a new view model alone does not resend the wrapper to
        // the thumbnails.
        if ((dirtyFlagsLocal & 0x5L) != 0) {
            this.mboundView37.setLifecycleOwnerWrapper(lifecycleOwnerWrapperLocal);
            this.mboundView36.setLifecycleOwnerWrapper(lifecycleOwnerWrapperLocal);
        }
        // Runs each included binding's pending work now, after its variables were set above, so
        // the thumbnails update in the same pass. These calls run on every pass, even when no
        // dirty bit was set.
        executeBindingsOn(mboundView36);
        executeBindingsOn(mboundView37);
    }

}
