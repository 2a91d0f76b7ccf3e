package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.widgets.WidgetsFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindWidgetsFragment.WidgetsFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindWidgetsFragment {
  @Subcomponent
  public interface WidgetsFragmentSubcomponent extends AndroidInjector<WidgetsFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<WidgetsFragment> {}
  }
}
