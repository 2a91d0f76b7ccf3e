/*
 * Declares a Dagger module whose single child subcomponent injects IAPActualPlanActivity; the
 * nested Factory creates that injector from the activity instance being injected.
 */
package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.iap.IAPActualPlanActivity;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindIAPActualPlanActivity.IAPActualPlanActivitySubcomponent.class
)
@Instrumented
public abstract class ActivityBuilder_BindIAPActualPlanActivity {
  /**
   * FragmentBuilder's bindings become visible inside this subcomponent.
   */
  @Subcomponent(modules = FragmentBuilder.class)
  @Instrumented
  public interface IAPActualPlanActivitySubcomponent extends AndroidInjector<IAPActualPlanActivity> {
    @Subcomponent.Factory
    @Instrumented
    public interface Factory extends AndroidInjector.Factory<IAPActualPlanActivity> {
    }
  }
}
