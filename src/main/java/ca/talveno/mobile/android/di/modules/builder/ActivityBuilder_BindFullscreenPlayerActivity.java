/*
 * Declares a Dagger module whose child subcomponent performs member injection on
 * FullscreenPlayerActivity; its nested Factory builds the injector from the activity instance
 * handed over for injection.
 */
package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.players.regular.FullscreenPlayerActivity;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindFullscreenPlayerActivity.FullscreenPlayerActivitySubcomponent.class
)
@Instrumented
public abstract class ActivityBuilder_BindFullscreenPlayerActivity {
  /**
   * Bindings from FragmentBuilder are available within this subcomponent.
   */
  @Subcomponent(modules = FragmentBuilder.class)
  @Instrumented
  public interface FullscreenPlayerActivitySubcomponent extends AndroidInjector<FullscreenPlayerActivity> {
    @Subcomponent.Factory
    @Instrumented
    public interface Factory extends AndroidInjector.Factory<FullscreenPlayerActivity> {
    }
  }
}
