// The data-binding variable ids of the sports app core module's layouts (what the data-binding compiler
// writes into a build that runs it): its one layout here, activity_vidi_player, declares no variable.
package sports.mobile.app.core;

public class BR {
  public static final int _all = 0;
}
