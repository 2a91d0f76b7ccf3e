/*
 * Declares a Dagger module holding one child subcomponent that injects GPAccountWelcomeActivity;
 * an including component builds it through the nested Factory, passing the activity instance.
 */
package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.grandpool.GPAccountWelcomeActivity;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindGPAccountWelcomeActivity.GPAccountWelcomeActivitySubcomponent.class
)
@Instrumented
public abstract class ActivityBuilder_BindGPAccountWelcomeActivity {
  /**
   * FragmentBuilder is installed here, so its bindings can be resolved inside.
   */
  @Subcomponent(modules = FragmentBuilder.class)
  @Instrumented
  public interface GPAccountWelcomeActivitySubcomponent extends AndroidInjector<GPAccountWelcomeActivity> {
    @Subcomponent.Factory
    @Instrumented
    public interface Factory extends AndroidInjector.Factory<GPAccountWelcomeActivity> {
    }
  }
}
