/*
 * Declares a Dagger module whose single child subcomponent injects DebugActivity, built by a
 * parent component through the nested Factory from the activity instance.
 */
package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.debug.DebugActivity;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindDebugActivity.DebugActivitySubcomponent.class
)
@Instrumented
public abstract class ActivityBuilder_BindDebugActivity {
  /**
   * FragmentBuilder's bindings resolve inside this subcomponent.
   */
  @Subcomponent(modules = FragmentBuilder.class)
  @Instrumented
  public interface DebugActivitySubcomponent extends AndroidInjector<DebugActivity> {
    @Subcomponent.Factory
    @Instrumented
    public interface Factory extends AndroidInjector.Factory<DebugActivity> {
    }
  }
}
