/*
 * Declares a Dagger module whose single child subcomponent injects AppSurveyDialogActivity; the
 * parent component reaches it through the nested Factory, which takes the activity instance as its
 * only input.
 */
package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.dialog.AppSurveyDialogActivity;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindAppSurveyDialogActivity.AppSurveyDialogActivitySubcomponent.class
)
@Instrumented
public abstract class ActivityBuilder_BindAppSurveyDialogActivity {
  /**
   * FragmentBuilder is installed here, so its bindings resolve within this subcomponent.
   */
  @Subcomponent(modules = FragmentBuilder.class)
  @Instrumented
  public interface AppSurveyDialogActivitySubcomponent extends AndroidInjector<AppSurveyDialogActivity> {
    @Subcomponent.Factory
    @Instrumented
    public interface Factory extends AndroidInjector.Factory<AppSurveyDialogActivity> {
    }
  }
}
