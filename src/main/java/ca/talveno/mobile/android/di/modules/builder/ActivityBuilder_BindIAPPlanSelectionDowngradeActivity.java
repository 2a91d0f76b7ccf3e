/*
 * Declares a Dagger module whose child subcomponent injects IAPPlanSelectionDowngradeActivity; a
 * component that includes the module creates the injector through the nested Factory, seeded with
 * the activity being injected.
 */
package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.iap.IAPPlanSelectionDowngradeActivity;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindIAPPlanSelectionDowngradeActivity.IAPPlanSelectionDowngradeActivitySubcomponent.class
)
@Instrumented
public abstract class ActivityBuilder_BindIAPPlanSelectionDowngradeActivity {
  /**
   * FragmentBuilder is installed here, making its bindings available to this subcomponent.
   */
  @Subcomponent(modules = FragmentBuilder.class)
  @Instrumented
  public interface IAPPlanSelectionDowngradeActivitySubcomponent extends AndroidInjector<IAPPlanSelectionDowngradeActivity> {
    @Subcomponent.Factory
    @Instrumented
    public interface Factory extends AndroidInjector.Factory<IAPPlanSelectionDowngradeActivity> {
    }
  }
}
