/*
 * Declares the typed binding for view_team_details_header: a team logo image, a team info text,
 * and a nested ViewStatsBinding for the stats section, plus bindable LifecycleOwnerWrapper and
 * TeamDetailsHeaderViewModel variables. A subclass supplies the views through the constructor and
 * implements the abstract setters, and the getters return the last stored values. Every inflate
 * and bind overload resolves to ViewDataBinding with this layout id, using DataBindingUtil's
 * default component when none is passed.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsHeaderViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewTeamDetailsHeaderBinding extends ViewDataBinding {
    /**
     * Held as a binding object rather than a view, so the stats section's views and variables are
     * reached through it rather than directly from this class.
     */
    @NonNull
    public final ViewStatsBinding stats;
    @NonNull
    public final TextView teamInfo;
    /**
     * Non-null and final: set once from the constructor argument.
     */
    @NonNull
    public final ImageView teamLogo;
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    /**
     * Protected so the subclass setter can write it; null is allowed, as the Nullable setter
     * parameter shows.
     */
    @Bindable
    protected TeamDetailsHeaderViewModel mViewModel;

    /**
     * Stores the three references as given; the subclass decides which mapped slots they come
     * from.
     */
    protected ViewTeamDetailsHeaderBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ViewStatsBinding stats, TextView teamInfo,
            ImageView teamLogo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stats = stats;
        this.teamInfo = teamInfo;
        this.teamLogo = teamLogo;
    }

    public abstract void setLifecycleOwnerWrapper(
            @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    /**
     * An implementation must store into mViewModel and schedule a rebind for the header views to
     * update.
     */
    public abstract void setViewModel(@Nullable TeamDetailsHeaderViewModel viewModel);

    @Nullable
    public TeamDetailsHeaderViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Forwards to the four-argument overload with DataBindingUtil's default component.
     */
    @NonNull
    public static ViewTeamDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewTeamDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.view_team_details_header, parent, attachToParent, component);
    }

    @NonNull
    public static ViewTeamDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Always inflates detached, with a null parent and no attach, leaving placement to the caller.
     */
    @Deprecated
    @NonNull
    public static ViewTeamDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.view_team_details_header, null, false, component);
    }

    /**
     * view must be the root of this layout, because the two-argument overload casts the returned
     * binding to this type.
     */
    public static ViewTeamDetailsHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewTeamDetailsHeaderBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ViewTeamDetailsHeaderBinding) ViewDataBinding.bind(component, view, R.layout.view_team_details_header);
    }
}
