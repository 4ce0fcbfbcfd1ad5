// Server API stand-in.
package org.bukkit.event.inventory;

import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent extends InventoryEvent {

  /**
   * Carries no slot or click type.
   */
  public InventoryClickEvent(InventoryView view) {
    super(view);
  }
}
