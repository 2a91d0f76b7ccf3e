package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.settings.SettingsFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindSettingsFragment.SettingsFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindSettingsFragment {
  @Subcomponent
  public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<SettingsFragment> {}
  }
}
