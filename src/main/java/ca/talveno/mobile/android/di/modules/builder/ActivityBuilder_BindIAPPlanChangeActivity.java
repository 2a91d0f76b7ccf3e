/*
 * Declares a Dagger module carrying a child subcomponent that injects IAPPlanChangeActivity; the
 * nested Factory builds the injector from the activity object passed in for injection.
 */
package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.iap.IAPPlanChangeActivity;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindIAPPlanChangeActivity.IAPPlanChangeActivitySubcomponent.class
)
@Instrumented
public abstract class ActivityBuilder_BindIAPPlanChangeActivity {
  /**
   * FragmentBuilder's bindings are in scope inside this subcomponent.
   */
  @Subcomponent(modules = FragmentBuilder.class)
  @Instrumented
  public interface IAPPlanChangeActivitySubcomponent extends AndroidInjector<IAPPlanChangeActivity> {
    @Subcomponent.Factory
    @Instrumented
    public interface Factory extends AndroidInjector.Factory<IAPPlanChangeActivity> {
    }
  }
}
