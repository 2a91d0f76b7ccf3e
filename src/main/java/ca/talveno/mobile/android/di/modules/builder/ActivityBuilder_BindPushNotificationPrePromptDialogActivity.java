/*
 * Dagger module declaring a subcomponent that injects NotificationDialogActivity; that
 * subcomponent installs FragmentBuilder, so fragment injectors declared there are reachable from
 * the activity's injector.
 */
package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.dialog.notifications.NotificationDialogActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindPushNotificationPrePromptDialogActivity.NotificationDialogActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindPushNotificationPrePromptDialogActivity {
  @Subcomponent(modules = FragmentBuilder.class)
  public interface NotificationDialogActivitySubcomponent extends
      AndroidInjector<NotificationDialogActivity> {
    /**
     * Builds the activity's injector from the activity instance.
     */
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<NotificationDialogActivity> {}
  }
}
