package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import ca.talveno.mobile.android.BR;
import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.common.binding.ImageViewModelBinder;
import ca.talveno.mobile.android.common.binding.ListBinding;
import ca.talveno.mobile.android.widgets.WinProbabilityGraphView;
import com.evtara.media.sdk.viewmodel.components.ErrorViewModel;
import com.evtara.media.sdk.viewmodel.components.LoadingViewModel;
import com.evtara.media.sdk.viewmodel.widgets.WidgetHeaderViewModel;
import com.evtara.media.sdk.viewmodel.widgets.winprobability.WinProbabilityGraphViewModel;
import com.evtara.media.sdk.viewmodel.widgets.winprobability.WinProbabilityNotablePlayViewModel;
import com.evtara.media.sdk.viewmodel.widgets.winprobability.WinProbabilityTeamDetailsViewModel;
import com.evtara.media.sdk.viewmodel.widgets.winprobability.WinProbabilityWidgetViewModel;
import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ListViewModel;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;

import org.reactivestreams.Publisher;

/**
 * Win probability widget: a header, a frame holding the loading and error states and the content
 * (the graph, the team names and logos beside it, the team details and the notable plays), all
 * driven by one WinProbabilityWidgetViewModel. The content shows only while the graph isn't hidden;
 * the notable plays go into the list's own adapter (the set-up's) and the list scrolls to the
 * selected play.
 */
public class ViewWidgetWinProbabilityBindingImpl extends ViewWidgetWinProbabilityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout, 1 the frame, 2 the content. Slot 3 is the header under
        // slot 0; slots 4 (loading) and 5 (error) sit under slot 1, and 6 (team details) under 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0,
            new String[] {"view_widget_header"},
            new int[] {3},
            new int[] {R.layout.view_widget_header});
        sIncludes.setIncludes(1,
            new String[] {"view_widget_win_probability_loading", "view_error"},
            new int[] {4, 5},
            new int[] {R.layout.view_widget_win_probability_loading,
                R.layout.view_error});
        sIncludes.setIncludes(2,
            new String[] {"view_widget_win_probability_team_details"},
            new int[] {6},
            new int[] {R.layout.view_widget_win_probability_team_details});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.win_probability_graph, 7);
        sViewsWithIds.put(R.id.first_team_name, 8);
        sViewsWithIds.put(R.id.first_team_logo, 9);
        sViewsWithIds.put(R.id.second_team_logo, 10);
        sViewsWithIds.put(R.id.second_team_name, 11);
        sViewsWithIds.put(R.id.top_percentage, 12);
        sViewsWithIds.put(R.id.middle_percentage, 13);
        sViewsWithIds.put(R.id.bottom_percentage, 14);
        sViewsWithIds.put(R.id.notable_plays, 15);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    @NonNull
    private final ViewWidgetHeaderBinding mboundView3;
    @NonNull
    private final ViewWidgetWinProbabilityLoadingBinding mboundView4;
    @NonNull
    private final ViewErrorBinding mboundView5;

    // bit 0: lifecycleOwnerWrapper, bit 1: viewModel, bit 2: invalidate all
    private long mDirtyFlags = -1L;

    public ViewWidgetWinProbabilityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ViewWidgetWinProbabilityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[14]
            , (FrameLayout) bindings[2]
            , (ImageView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[13]
            , (RecyclerView) bindings[15]
            , (ImageView) bindings[10]
            , (TextView) bindings[11]
            , (ViewWidgetWinProbabilityTeamDetailsBinding) bindings[6]
            , (TextView) bindings[12]
            , (WinProbabilityGraphView) bindings[7]
            );
        this.content.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (ViewWidgetHeaderBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (ViewWidgetWinProbabilityLoadingBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        this.mboundView5 = (ViewErrorBinding) bindings[5];
        setContainedBinding(this.mboundView5);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        mboundView5.invalidateAll();
        teamDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return mboundView3.hasPendingBindings()
            || mboundView4.hasPendingBindings()
            || mboundView5.hasPendingBindings()
            || teamDetails.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.lifecycleOwnerWrapper == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((WinProbabilityWidgetViewModel) variable);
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
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable WinProbabilityWidgetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
        teamDetails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        WinProbabilityWidgetViewModel viewModel = mViewModel;
        WidgetHeaderViewModel viewModelHeader = null;
        LoadingViewModel viewModelLoading = null;
        ErrorViewModel viewModelError = null;
        WinProbabilityGraphViewModel viewModelGraph = null;
        ListViewModel<WinProbabilityNotablePlayViewModel> viewModelNotablePlays = null;
        Publisher<Integer> viewModelSelectedNotablePlayIndex = null;
        LabelViewModel viewModelGraphFirstTeamName = null;
        LabelViewModel viewModelGraphSecondTeamName = null;
        ImageViewModel viewModelGraphFirstTeamLogo = null;
        ImageViewModel viewModelGraphSecondTeamLogo = null;
        WinProbabilityTeamDetailsViewModel viewModelGraphTeamDetails = null;

        if (viewModel != null) {
                viewModelHeader = viewModel.getHeader();
                viewModelLoading = viewModel.getLoading();
                viewModelError = viewModel.getError();
                viewModelGraph = viewModel.getGraph();
                viewModelNotablePlays = viewModel.getNotablePlays();
                viewModelSelectedNotablePlayIndex = viewModel.getSelectedNotablePlayIndex();
        }
        if (viewModelGraph != null) {
                viewModelGraphFirstTeamName = viewModelGraph.getFirstTeamName();
                viewModelGraphSecondTeamName = viewModelGraph.getSecondTeamName();
                viewModelGraphFirstTeamLogo = viewModelGraph.getFirstTeamLogo();
                viewModelGraphSecondTeamLogo = viewModelGraph.getSecondTeamLogo();
                viewModelGraphTeamDetails = viewModelGraph.getWinProbabilityTeamDetails();
        }
        if ((dirtyFlags & 0x7L) != 0 && lifecycleOwnerWrapper != null) {
                ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
                ViewModelBinderKt.bindViewModel(this.content, viewModelGraph, lifecycleOwnerWrapper);
                LabelViewModelBinder.bind(this.firstTeamName, viewModelGraphFirstTeamName, lifecycleOwnerWrapper);
                LabelViewModelBinder.bind(this.secondTeamName, viewModelGraphSecondTeamName, lifecycleOwnerWrapper);
                ImageViewModelBinder.bind(this.firstTeamLogo, viewModelGraphFirstTeamLogo, lifecycleOwnerWrapper);
                ImageViewModelBinder.bind(this.secondTeamLogo, viewModelGraphSecondTeamLogo, lifecycleOwnerWrapper);
                if (viewModelGraph != null) {
                        this.winProbabilityGraph.bind(viewModelGraph, lifecycleOwnerWrapper);
                }
                if (viewModelSelectedNotablePlayIndex != null) {
                        ListBinding.bindList(this.notablePlays, viewModelNotablePlays, viewModelSelectedNotablePlayIndex,
                            this.notablePlays.getResources().getDimension(R.dimen.win_probability_notable_play_peek_distance),
                            lifecycleOwnerWrapper);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
                this.mboundView3.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
                this.mboundView4.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
                this.mboundView5.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
                this.teamDetails.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                this.mboundView3.setViewModel(viewModelHeader);
                this.mboundView4.setViewModel(viewModelLoading);
                this.mboundView5.setViewModel(viewModelError);
                this.teamDetails.setViewModel(viewModelGraphTeamDetails);
        }
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView4);
        executeBindingsOn(mboundView5);
        executeBindingsOn(teamDetails);
    }
}
