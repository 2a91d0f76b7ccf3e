// The data-binding variable ids of the sports player library's layouts (what the data-binding compiler
// writes into a build that runs it): its one layout, activity_jasper_player, declares no variable.
package com.evtara.media.sports.jasper;

public class BR {
  public static final int _all = 0;
}
