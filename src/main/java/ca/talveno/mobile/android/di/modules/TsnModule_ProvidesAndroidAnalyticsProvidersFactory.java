/*
 * Supplies AndroidAnalyticsProviders to a Dagger graph. Each get() pulls a Context from its
 * provider and passes it, with the stored TsnModule, to the static
 * providesAndroidAnalyticsProviders, which calls the module method and rejects a null result. The
 * Singleton scope is only recorded as metadata, so this factory calls the module again on every
 * get(); keeping one instance is left to the component.
 */
package ca.talveno.mobile.android.di.modules;

import android.content.Context;

import ca.talveno.mobile.android.analytics.AndroidAnalyticsProviders;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@Instrumented
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TsnModule_ProvidesAndroidAnalyticsProvidersFactory implements Factory<AndroidAnalyticsProviders> {
  private final TsnModule module;

  // Resolved inside get() rather than in the constructor, so the Context is looked up only when an
  // instance is requested.
  private final Provider<Context> contextProvider;

  private TsnModule_ProvidesAndroidAnalyticsProvidersFactory(TsnModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidAnalyticsProviders get() {
    return providesAndroidAnalyticsProviders(module, contextProvider.get());
  }

  public static TsnModule_ProvidesAndroidAnalyticsProvidersFactory create(TsnModule module,
      Provider<Context> contextProvider) {
    return new TsnModule_ProvidesAndroidAnalyticsProvidersFactory(module, contextProvider);
  }

  public static AndroidAnalyticsProviders providesAndroidAnalyticsProviders(TsnModule instance,
      Context context) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // null never enters the graph.
    return Preconditions.checkNotNullFromProvides(instance.providesAndroidAnalyticsProviders(context));
  }
}
