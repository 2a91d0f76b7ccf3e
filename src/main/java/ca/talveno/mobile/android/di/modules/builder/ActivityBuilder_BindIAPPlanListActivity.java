/*
 * Declares a Dagger module whose single child subcomponent injects IAPPlanListActivity, created by
 * an including component through the nested Factory from the activity instance.
 */
package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.iap.IAPPlanListActivity;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindIAPPlanListActivity.IAPPlanListActivitySubcomponent.class
)
@Instrumented
public abstract class ActivityBuilder_BindIAPPlanListActivity {
  /**
   * FragmentBuilder is installed, so its bindings resolve here.
   */
  @Subcomponent(modules = FragmentBuilder.class)
  @Instrumented
  public interface IAPPlanListActivitySubcomponent extends AndroidInjector<IAPPlanListActivity> {
    @Subcomponent.Factory
    @Instrumented
    public interface Factory extends AndroidInjector.Factory<IAPPlanListActivity> {
    }
  }
}
