/*
 * Dagger module declaring a subcomponent with no modules of its own, whose factory builds the
 * member injector for SettingsSectionFragment.
 */
package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.settings.SettingsSectionFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindSettingsSectionFragment.SettingsSectionFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindSettingsSectionFragment {
  @Subcomponent
  public interface SettingsSectionFragmentSubcomponent extends
      AndroidInjector<SettingsSectionFragment> {
    /**
     * Takes the fragment instance and returns the injector for it.
     */
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<SettingsSectionFragment> {}
  }
}
