// Server API stand-in.
package org.bukkit.event.inventory;

import org.bukkit.inventory.InventoryView;

public class InventoryDragEvent extends InventoryEvent {

  /**
   * Carries no slots or cursor item.
   */
  public InventoryDragEvent(InventoryView view) {
    super(view);
  }
}
