package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.widgets.WinProbabilityGraphView;

import com.evtara.media.sdk.viewmodel.widgets.winprobability.WinProbabilityWidgetViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

/**
 * Base of the win probability widget's binding: the graph with the team names and logos beside it
 * and the scale's percentages, the team details that follow the graph's cursor, and the notable
 * plays under the graph, driven by one WinProbabilityWidgetViewModel.
 */
public abstract class ViewWidgetWinProbabilityBinding extends ViewDataBinding {
    @NonNull
    public final TextView bottomPercentage;

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final ImageView firstTeamLogo;

    @NonNull
    public final TextView firstTeamName;

    @NonNull
    public final TextView middlePercentage;

    @NonNull
    public final RecyclerView notablePlays;

    @NonNull
    public final ImageView secondTeamLogo;

    @NonNull
    public final TextView secondTeamName;

    @NonNull
    public final ViewWidgetWinProbabilityTeamDetailsBinding teamDetails;

    @NonNull
    public final TextView topPercentage;

    @NonNull
    public final WinProbabilityGraphView winProbabilityGraph;

    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

    @Bindable
    protected WinProbabilityWidgetViewModel mViewModel;

    protected ViewWidgetWinProbabilityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView bottomPercentage, FrameLayout content, ImageView firstTeamLogo, TextView firstTeamName,
            TextView middlePercentage, RecyclerView notablePlays, ImageView secondTeamLogo, TextView secondTeamName,
            ViewWidgetWinProbabilityTeamDetailsBinding teamDetails, TextView topPercentage,
            WinProbabilityGraphView winProbabilityGraph) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomPercentage = bottomPercentage;
        this.content = content;
        this.firstTeamLogo = firstTeamLogo;
        this.firstTeamName = firstTeamName;
        this.middlePercentage = middlePercentage;
        this.notablePlays = notablePlays;
        this.secondTeamLogo = secondTeamLogo;
        this.secondTeamName = secondTeamName;
        this.teamDetails = teamDetails;
        setContainedBinding(this.teamDetails);
        this.topPercentage = topPercentage;
        this.winProbabilityGraph = winProbabilityGraph;
    }

    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    public abstract void setViewModel(@Nullable WinProbabilityWidgetViewModel viewModel);

    @Nullable
    public WinProbabilityWidgetViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ViewWidgetWinProbabilityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ViewWidgetWinProbabilityBinding>inflateInternal(inflater, R.layout.view_widget_win_probability, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewWidgetWinProbabilityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewWidgetWinProbabilityBinding bind(@NonNull View view) {
        return (ViewWidgetWinProbabilityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_widget_win_probability);
    }
}
