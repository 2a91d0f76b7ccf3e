/*
 * Registers a dagger.android subcomponent for ImmersiveEligibilityDialogActivity, which Dagger
 * creates through the nested Factory.
 */
package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.authentication.immersive.ImmersiveEligibilityDialogActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindImmersiveEligibilityDialog.ImmersiveEligibilityDialogActivitySubcomponent.class)
public abstract class ActivityBuilder_BindImmersiveEligibilityDialog {
  /**
   * With FragmentBuilder installed, fragments shown inside this dialog activity are injected
   * through subcomponents that are children of this one.
   */
  @Subcomponent(modules = FragmentBuilder.class)
  public interface ImmersiveEligibilityDialogActivitySubcomponent extends AndroidInjector<ImmersiveEligibilityDialogActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ImmersiveEligibilityDialogActivity> {
    }
  }
}
