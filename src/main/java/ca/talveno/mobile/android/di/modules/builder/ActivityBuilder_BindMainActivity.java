/*
 * Declares a Dagger module with one child subcomponent that injects MainActivity; an including
 * component creates that injector through the nested Factory from the activity instance.
 */
package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.main.activity.MainActivity;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindMainActivity.MainActivitySubcomponent.class
)
@Instrumented
public abstract class ActivityBuilder_BindMainActivity {
  /**
   * FragmentBuilder's bindings are available within this subcomponent.
   */
  @Subcomponent(modules = FragmentBuilder.class)
  @Instrumented
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Factory
    @Instrumented
    public interface Factory extends AndroidInjector.Factory<MainActivity> {
    }
  }
}
