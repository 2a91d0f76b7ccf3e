/*
 * Declares a Dagger module whose child subcomponent performs member injection on
 * ConfirmationDialogActivity; the nested Factory lets an including component build that injector
 * from the activity instance.
 */
package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.dialog.ConfirmationDialogActivity;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindBetSlipRemoveFABDialogActivity.ConfirmationDialogActivitySubcomponent.class
)
@Instrumented
public abstract class ActivityBuilder_BindBetSlipRemoveFABDialogActivity {
  /**
   * With FragmentBuilder installed, its bindings resolve inside this subcomponent.
   */
  @Subcomponent(modules = FragmentBuilder.class)
  @Instrumented
  public interface ConfirmationDialogActivitySubcomponent extends AndroidInjector<ConfirmationDialogActivity> {
    @Subcomponent.Factory
    @Instrumented
    public interface Factory extends AndroidInjector.Factory<ConfirmationDialogActivity> {
    }
  }
}
