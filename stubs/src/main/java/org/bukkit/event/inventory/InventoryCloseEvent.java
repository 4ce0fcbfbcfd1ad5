// Server API stand-in.
package org.bukkit.event.inventory;

import org.bukkit.inventory.InventoryView;

/**
 * Cancellable here, unlike Bukkit's close event.
 */
public class InventoryCloseEvent extends InventoryEvent {

  public InventoryCloseEvent(InventoryView view) {
    super(view);
  }
}
