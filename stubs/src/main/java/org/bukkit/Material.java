// Server API stand-in.
package org.bukkit;

public enum Material {
  RED_STAINED_GLASS_PANE, BLUE_STAINED_GLASS_PANE, GREEN_STAINED_GLASS_PANE,
  YELLOW_STAINED_GLASS_PANE, PURPLE_STAINED_GLASS_PANE, BLACK_STAINED_GLASS_PANE;

  /**
   * Names beyond these six give null.
   */
  public static Material getMaterial(String name) {
    try {
      return valueOf(name);
    } catch (IllegalArgumentException e) {
      return null;
    }
  }
}
