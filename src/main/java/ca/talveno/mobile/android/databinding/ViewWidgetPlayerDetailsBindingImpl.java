/*
 * Implements the player details binding. The constructor collects thirteen views: ten by binding
 * tag and three by id. executeBindings reads the view model's labels, images, stat list and team
 * color and hands each one to a binder for its view. The setters for the two variables store the
 * value, set their dirty bit under the object lock, notify listeners and schedule a rebind. Two
 * masks split the work: 0x7 covers every bit and drives the labels, images, stats and root
 * binding, while 0x6 leaves out the lifecycle bit and drives only the team color tint and
 * background.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.widgets.WidgetPlayerDetailsViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetPlayerDetailsBindingImpl extends ViewWidgetPlayerDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 10, 11 and 12 of the mapped array come from these ids, while slots 0 to 9 are
        // found through binding tags.
        sViewsWithIds.put(R.id.team_logo_space, 10);
        sViewsWithIds.put(R.id.background, 11);
        sViewsWithIds.put(R.id.background_arrow, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * teamColorTarget and emptyLabel are kept private because only executeBindings uses them, for
     * the tint and the empty label.
     */
    @NonNull
    private final android.widget.ImageView teamColorTarget;
    @NonNull
    private final android.widget.TextView emptyLabel;

    public ViewWidgetPlayerDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has thirteen slots: 0 root, 1 fullTeamLogo, 2 playerImage, 3 teamLogo, 4
        // rectangle, 5 teamColorTarget, 6 playerName, 7 highlightedStat, 8 stats, 9 emptyLabel, 10
        // teamLogoSpace, 11 background and 12 backgroundArrow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ViewWidgetPlayerDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[4]
            , (ca.talveno.mobile.android.common.view.HorizontalChainLayout) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Space) bindings[10]
            );
        // Tags are cleared only on views that were found by tag. background, backgroundArrow and
        // teamLogoSpace were matched by id and keep theirs.
        this.fullTeamLogo.setTag(null);
        this.highlightedStat.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.teamColorTarget = (android.widget.ImageView) bindings[5];
        this.teamColorTarget.setTag(null);
        this.emptyLabel = (android.widget.TextView) bindings[9];
        this.emptyLabel.setTag(null);
        this.playerImage.setTag(null);
        this.playerName.setTag(null);
        this.rectangle.setTag(null);
        this.stats.setTag(null);
        this.teamLogo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing into them. 0x4 passes both the 0x7 and
                // 0x6 masks, so every binder runs on the next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 13 sets the lifecycle owner wrapper and id 25 sets the view model. A value of the
        // wrong type throws ClassCastException at the cast, and unknown ids return false.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((WidgetPlayerDetailsViewModel) variable);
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
            // Bit 0x1 falls outside the 0x6 mask, so a new lifecycle owner wrapper rebinds every
            // view except the tint and the background.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable WidgetPlayerDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 passes both masks, so a new view model refreshes every view, including the
            // team color.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count given to super is 0, so no observable field is watched and there
        // is nothing here to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared in one locked step, so a setter that races with this
            // pass schedules a new pass instead of being swallowed.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.widgets.WidgetPlayerDetailsViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelHighlightedStat = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelPlayerName = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelEmptyLabel = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelBigTeamLogo = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelSmallTeamLogo = null;
        com.dralanor.trikot.viewmodels.properties.Color viewModelTeamColor = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelPlayerImage = null;
        com.dralanor.trikot.viewmodels.ListViewModel viewModelPlayerStats = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null view model leaves all of these locals null, and null is then passed to
                // each binder below.
                if (viewModel != null) {
                    // read viewModel.highlightedStat
                    viewModelHighlightedStat = viewModel.getHighlightedStat();
                    // read viewModel.playerName
                    viewModelPlayerName = viewModel.getPlayerName();
                    // read viewModel.emptyLabel
                    viewModelEmptyLabel = viewModel.getEmptyLabel();
                    // read viewModel.bigTeamLogo
                    viewModelBigTeamLogo = viewModel.getBigTeamLogo();
                    // read viewModel.smallTeamLogo
                    viewModelSmallTeamLogo = viewModel.getSmallTeamLogo();
                    // read viewModel.playerImage
                    viewModelPlayerImage = viewModel.getPlayerImage();
                    // read viewModel.playerStats
                    viewModelPlayerStats = viewModel.getPlayerStats();
                }
        }
        // Example: with dirtyFlags 0x1, 0x1 & 0x6 is 0, so teamColor is not read and stays null.
        // The writes that would use it are skipped by the same mask.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.teamColor
                    viewModelTeamColor = viewModel.getTeamColor();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.fullTeamLogo, viewModelBigTeamLogo, lifecycleOwnerWrapper, true);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.highlightedStat, viewModelHighlightedStat, lifecycleOwnerWrapper);
            // The whole view model is also bound to the root layout, with the same lifecycle owner
            // wrapper.
            ViewModelBinderKt.bindViewModel(this.rootLayout, viewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.emptyLabel, viewModelEmptyLabel, lifecycleOwnerWrapper);
            ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.playerImage, viewModelPlayerImage, lifecycleOwnerWrapper, true);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.playerName, viewModelPlayerName, lifecycleOwnerWrapper);
            // The stat list is bound together with the layout resource
            // view_widget_at_bat_player_stat.
            ca.talveno.mobile.android.common.view.HorizontalChainLayout.bind(this.stats, viewModelPlayerStats, lifecycleOwnerWrapper, R.layout.view_widget_at_bat_player_stat);
            ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.teamLogo, viewModelSmallTeamLogo, lifecycleOwnerWrapper, true);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // teamColorTarget is tinted with the same color that sets rectangle's background. The
            // background call gets null for its last color argument.
            ca.talveno.mobile.android.common.binding.ImageViewModelBinder.setTint(this.teamColorTarget, viewModelTeamColor);
            ca.talveno.mobile.android.binding.ViewBinding.bindBackground(this.rectangle, viewModelTeamColor, (com.dralanor.trikot.viewmodels.properties.Color)null);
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
