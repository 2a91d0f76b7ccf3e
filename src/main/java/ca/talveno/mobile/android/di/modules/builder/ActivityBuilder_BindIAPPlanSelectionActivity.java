/*
 * Declares a Dagger module with one child subcomponent that performs member injection on
 * IAPPlanSelectionActivity; the nested Factory lets a parent component build that injector from
 * the activity instance.
 */
package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.iap.IAPPlanSelectionActivity;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindIAPPlanSelectionActivity.IAPPlanSelectionActivitySubcomponent.class
)
@Instrumented
public abstract class ActivityBuilder_BindIAPPlanSelectionActivity {
  /**
   * Bindings from FragmentBuilder are reachable inside this subcomponent.
   */
  @Subcomponent(modules = FragmentBuilder.class)
  @Instrumented
  public interface IAPPlanSelectionActivitySubcomponent extends AndroidInjector<IAPPlanSelectionActivity> {
    @Subcomponent.Factory
    @Instrumented
    public interface Factory extends AndroidInjector.Factory<IAPPlanSelectionActivity> {
    }
  }
}
