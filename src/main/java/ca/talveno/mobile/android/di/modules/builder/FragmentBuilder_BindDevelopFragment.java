package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.common.fragment.DevelopmentFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindDevelopFragment.DevelopmentFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindDevelopFragment {
  @Subcomponent
  public interface DevelopmentFragmentSubcomponent extends AndroidInjector<DevelopmentFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<DevelopmentFragment> {}
  }
}
