package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.audio.radio.RadioFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindRadioFragment.RadioFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindRadioFragment {
  @Subcomponent
  public interface RadioFragmentSubcomponent extends AndroidInjector<RadioFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<RadioFragment> {}
  }
}
