package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Abstract base class for the layout of view_widget_bio_loading.xml.
 *
 * @see ViewWidgetBioLoadingBindingImpl
 */
@Instrumented
public abstract class ViewWidgetBioLoadingBinding extends ViewDataBinding {
    /**
     * Each view field is final and set once by the constructor. guide is a Guideline, while the
     * six label placeholders are typed only as View.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guide;
    @NonNull
    public final android.view.View label1;
    @NonNull
    public final android.view.View label2;
    @NonNull
    public final android.view.View label3;
    @NonNull
    public final android.view.View label4;
    @NonNull
    public final android.view.View label5;
    @NonNull
    public final android.view.View label6;
    /**
     * The variable the layout was inflated with.
     *
     * @see #setLifecycleOwnerWrapper the setter.
     * @see #getLifecycleOwnerWrapper() the getter.
     */
    @Bindable
    protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    /**
     * The variable the layout was inflated with.
     *
     * @see #setViewModel the setter.
     * @see #getViewModel() the getter.
     */
    @Bindable
    protected com.evtara.media.sdk.viewmodel.components.LoadingViewModel mViewModel;
    /**
     * Inflates the {@link ViewWidgetBioLoadingBinding} from the passed parameters.
     *
     * @param inflater The {@link LayoutInflater} to be used for inflating the views.
     * @param root The parent to attach the inflation to.
     * @param attachToRoot Whether to attach the inflation to the root.
     */
    @NonNull
    public static ViewWidgetBioLoadingBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Supplies the default component from DataBindingUtil. The deprecated four-argument
        // overload below does the actual inflation.
        return ViewWidgetBioLoadingBinding.inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the {@link ViewWidgetBioLoadingBinding} from the passed parameters.
     *
     * @param inflater The {@link LayoutInflater} to be used for inflating the views.
     */
    @NonNull
    public static ViewWidgetBioLoadingBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false. The caller must add the returned root
        // itself, and parent layout params are not applied during inflation.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the given {@link View} to a new {@link ViewWidgetBioLoadingBinding}.
     *
     * @param view The view to bind.
     * @return The new {@link ViewWidgetBioLoadingBinding}.
     */
    public static ViewWidgetBioLoadingBinding bind(@NonNull final View view) {
        // The deprecated bind passes the view_widget_bio_loading layout id, so view is expected to
        // be that layout's root.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Use {@link ViewWidgetBioLoadingBinding#inflate(LayoutInflater, ViewGroup, boolean)}.
     *
     */
    @Deprecated
    @NonNull
    public static ViewWidgetBioLoadingBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot,
        @Nullable final Object component) {
        // The cast holds only because this layout id is the one requested. component is passed on
        // as Object without a type check here.
        return (ViewWidgetBioLoadingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_widget_bio_loading, root, attachToRoot, component);
    }

    /**
     * Use {@link ViewWidgetBioLoadingBinding#inflate(LayoutInflater)}.
     *
     */
    @Deprecated
    @NonNull
    public static ViewWidgetBioLoadingBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object component) {
        return (ViewWidgetBioLoadingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_widget_bio_loading, null, false, component);
    }

    /**
     * Use {@link ViewWidgetBioLoadingBinding#bind(View)}.
     *
     */
    @Deprecated
    public static ViewWidgetBioLoadingBinding bind(@NonNull final View view, @Nullable final Object component) {
        return (ViewWidgetBioLoadingBinding)bind(component, view, R.layout.view_widget_bio_loading);
    }
    /**
     * Constructs a new instance.
     *
     * @param bindingComponent The bindings to use with this binding.
     * @param root The outermost view of the layout associated with this binding.
     * @param localFieldCount The number of fields within the layout having a representation in the binding class.
     * @param guide The view on which to set this binding. Cannot be {@code null}.
     * @param label1 The view on which to set this binding. Cannot be {@code null}.
     * @param label2 The view on which to set this binding. Cannot be {@code null}.
     * @param label3 The view on which to set this binding. Cannot be {@code null}.
     * @param label4 The view on which to set this binding. Cannot be {@code null}.
     * @param label5 The view on which to set this binding. Cannot be {@code null}.
     * @param label6 The view on which to set this binding. Cannot be {@code null}.
     */
    protected ViewWidgetBioLoadingBinding(Object bindingComponent, View root, int localFieldCount, @NonNull final androidx.constraintlayout.widget.Guideline guide,
        @NonNull final android.view.View label1, @NonNull final android.view.View label2, @NonNull final android.view.View label3,
        @NonNull final android.view.View label4, @NonNull final android.view.View label5, @NonNull final android.view.View label6) {
        // ViewWidgetBioLoadingBindingImpl passes localFieldCount 0 because it tracks no observable
        // fields. The view arguments arrive already cast from the mapped bindings array.
        super(bindingComponent, root, localFieldCount);
        this.guide = guide;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
    }
    /**
     * Returns the value of {@code LifecycleOwnerWrapper} set with {@link #setLifecycleOwnerWrapper}.
     *
     * @return The value or the variable previously set.
     */
    @Nullable
    public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        // Null until setLifecycleOwnerWrapper is called. Setting it does not rebind at once;
        // ViewWidgetBioLoadingBindingImpl only schedules a pass.
        return mLifecycleOwnerWrapper;
    }
    /**
     * Sets the {@code  LifecycleOwnerWrapper} to bind.
     *
     * @param lifecycleOwnerWrapper The {@code  LifecycleOwnerWrapper} to bind.
     */
    public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);
    /**
     * Returns the value of {@code ViewModel} set with {@link #setViewModel}.
     *
     * @return The value or the variable previously set.
     */
    @Nullable
    public com.evtara.media.sdk.viewmodel.components.LoadingViewModel getViewModel() {
        // Null until setViewModel is called, and afterwards whatever was last set, including null.
        return mViewModel;
    }
    /**
     * Sets the {@code  ViewModel} to bind.
     *
     * @param viewModel The {@code  ViewModel} to bind.
     */
    public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.components.LoadingViewModel viewModel);
}
