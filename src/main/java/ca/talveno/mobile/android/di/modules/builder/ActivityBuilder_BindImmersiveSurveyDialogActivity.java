/*
 * Registers a dagger.android subcomponent that injects ImmersiveSurveyDialogActivity, built
 * through the nested Factory.
 */
package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.survey.ImmersiveSurveyDialogActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindImmersiveSurveyDialogActivity.ImmersiveSurveyDialogActivitySubcomponent.class)
public abstract class ActivityBuilder_BindImmersiveSurveyDialogActivity {
  /**
   * Installing FragmentBuilder makes the fragment injector bindings available to fragments hosted
   * by this activity.
   */
  @Subcomponent(modules = FragmentBuilder.class)
  public interface ImmersiveSurveyDialogActivitySubcomponent extends AndroidInjector<ImmersiveSurveyDialogActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ImmersiveSurveyDialogActivity> {
    }
  }
}
