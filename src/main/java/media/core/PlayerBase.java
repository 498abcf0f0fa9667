/*
 * Player base: answers which commands the player takes at the moment.
 */
package media.core;

import media.common.Player;

public abstract class PlayerBase implements Player {

  /** Command 29 sets the track selection parameters. */
  public abstract int[] getAvailableCommands();

  public final boolean isCommandAvailable(int command) {
    for (int available : getAvailableCommands()) {
      if (available == command) {
        return true;
      }
    }
    return false;
  }
}
