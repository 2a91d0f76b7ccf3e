/*
 * Declares the binding surface for the game-status header layout: public references to the league
 * logo, live button and league-name views, plus two bindable variables, a LifecycleOwnerWrapper
 * and a FeedGameStatusHeaderViewModel. The setters are abstract and are implemented by a subclass
 * that marks dirty bits and schedules a rebind; the getters return whatever was last set. The
 * static inflate and bind overloads create or attach a binding for
 * R.layout.view_news_feed_game_status_header, and the shorter ones fill in DataBindingUtil's
 * default component.
 */
package ca.talveno.mobile.android.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.gamestatus.FeedGameStatusHeaderViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewNewsFeedGameStatusHeaderBinding extends ViewDataBinding {

    /**
    * Bind Views
    */
    @NonNull
    public final android.widget.ImageView leagueLogo;
    @NonNull
    public final android.widget.TextView liveButton;
    @NonNull
    public final android.widget.TextView textViewLeagueName;
    /**
    * Binding Variables
    */
    @Bindable
    protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected com.evtara.media.sdk.viewmodel.gamestatus.FeedGameStatusHeaderViewModel mViewModel;

    /**
     * localFieldCount goes straight to ViewDataBinding; the subclass passes in views it has
     * already found in the inflated layout.
     */
    protected ViewNewsFeedGameStatusHeaderBinding(@Nullable Object bindingComponent, @NonNull android.view.View root, int localFieldCount
        , @NonNull android.widget.ImageView leagueLogo
        , @NonNull android.widget.TextView liveButton
        , @NonNull android.widget.TextView textViewLeagueName
    ) {
        super(bindingComponent, root, localFieldCount);
        this.leagueLogo = leagueLogo;
        this.liveButton = liveButton;
        this.textViewLeagueName = textViewLeagueName;
    }
    /**
    * Get the variable mLifecycleOwnerWrapper
    */
    @Nullable()
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        // Null until a wrapper has been set.
        return mLifecycleOwnerWrapper;
    }


    /**
     * Implementations store the value and schedule a rebind rather than updating views at once.
     */
    public abstract void setLifecycleOwnerWrapper(@Nullable() LifecycleOwnerWrapper LifecycleOwnerWrapper);
    /**
    * Get the variable mViewModel
    */
    @Nullable()
    public FeedGameStatusHeaderViewModel getViewModel() {
        // Null until a view model has been set.
        return mViewModel;
    }


    public abstract void setViewModel(@Nullable() FeedGameStatusHeaderViewModel ViewModel);

    @NonNull
    public static ViewNewsFeedGameStatusHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, using the default binding component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewNewsFeedGameStatusHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent, LayoutInflater does not apply the layout params declared on the
        // layout's root element.
        return inflateInternal(inflater, R.layout.view_news_feed_game_status_header, null, false, bindingComponent);
    }

    @NonNull
    public static ViewNewsFeedGameStatusHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated layout is added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewNewsFeedGameStatusHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.view_news_feed_game_status_header, root, attachToRoot, bindingComponent);
    }

    public static ViewNewsFeedGameStatusHeaderBinding bind(@NonNull android.view.View view) {
        // Attaches a binding to views already inflated from this layout instead of inflating new
        // ones.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewNewsFeedGameStatusHeaderBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast relies on the binding found for this layout id being of this type.
        return (ViewNewsFeedGameStatusHeaderBinding)bind(bindingComponent, view, R.layout.view_news_feed_game_status_header);
    }

}
