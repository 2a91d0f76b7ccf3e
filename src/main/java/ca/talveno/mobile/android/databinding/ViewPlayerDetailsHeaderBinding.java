/*
 * Declares the binding surface for the player-details header layout, with a
 * PlayerDetailsHeaderViewModel and a LifecycleOwnerWrapper as bindable variables and the included
 * header-info layout's binding as its only public view reference. The setters are abstract and are
 * implemented by a subclass that records what changed and schedules a rebind; the getters return
 * the last value set or null. The static inflate and bind overloads target
 * R.layout.view_player_details_header, and the shorter ones supply DataBindingUtil's default
 * component.
 */
package ca.talveno.mobile.android.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsHeaderViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewPlayerDetailsHeaderBinding extends ViewDataBinding {

    /**
    * Binding Variables
    */
    @Bindable
    protected PlayerDetailsHeaderViewModel mViewModel;
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    /**
    * Bind Views
    */
    @NonNull
    public final ViewPlayerDetailsHeaderInfoBinding info;

    /**
     * info is the included layout's own binding, taken by the subclass from the mapped slots
     * before this constructor runs.
     */
    protected ViewPlayerDetailsHeaderBinding(@Nullable Object bindingComponent, @NonNull android.view.View root, int localFieldCount, @NonNull ViewPlayerDetailsHeaderInfoBinding info) {
        super(bindingComponent, root, localFieldCount);
        this.info = info;
    }

    @NonNull
    public static ViewPlayerDetailsHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // No parent and attachToRoot false, with the default binding component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewPlayerDetailsHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent, LayoutInflater does not apply the layout params of the layout's root
        // element.
        return inflateInternal(inflater, R.layout.view_player_details_header, null, false, bindingComponent);
    }

    @NonNull
    public static ViewPlayerDetailsHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewPlayerDetailsHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.view_player_details_header, root, attachToRoot, bindingComponent);
    }

    public static ViewPlayerDetailsHeaderBinding bind(@NonNull android.view.View view) {
        // Attaches to views already inflated from this layout.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewPlayerDetailsHeaderBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast relies on the binding found for this layout id being of this type.
        return (ViewPlayerDetailsHeaderBinding)bind(bindingComponent, view, R.layout.view_player_details_header);
    }

    @Nullable()
    public PlayerDetailsHeaderViewModel getViewModel() {
        // Null until setViewModel has been called.
        return mViewModel;
    }


    /**
     * The implementation also passes the view model's info part on to the included binding.
     */
    public abstract void setViewModel(@Nullable() PlayerDetailsHeaderViewModel ViewModel);
    /**
    * Get the variable mLifecycleOwnerWrapper
    */
    @Nullable()
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        // Null until a wrapper has been set.
        return mLifecycleOwnerWrapper;
    }


    public abstract void setLifecycleOwnerWrapper(@Nullable() LifecycleOwnerWrapper LifecycleOwnerWrapper);
}
