/*
 * Declares a Dagger module with one child subcomponent that injects IAPManageBDUDialogActivity; a
 * parent component reaches it through the nested Factory, which takes only the activity instance.
 */
package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.iap.IAPManageBDUDialogActivity;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindIAPManageBDUDialogActivity.IAPManageBDUDialogActivitySubcomponent.class
)
@Instrumented
public abstract class ActivityBuilder_BindIAPManageBDUDialogActivity {
  /**
   * Installing FragmentBuilder makes its bindings resolvable within this subcomponent.
   */
  @Subcomponent(modules = FragmentBuilder.class)
  @Instrumented
  public interface IAPManageBDUDialogActivitySubcomponent extends AndroidInjector<IAPManageBDUDialogActivity> {
    @Subcomponent.Factory
    @Instrumented
    public interface Factory extends AndroidInjector.Factory<IAPManageBDUDialogActivity> {
    }
  }
}
