// Server API stand-in.
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public abstract class InventoryEvent {

  private final InventoryView view;
  /**
   * Every subclass is cancellable here, unlike in Bukkit.
   */
  private boolean cancelled;

  protected InventoryEvent(InventoryView view) {
    this.view = view;
  }

  public InventoryView getView() {
    return view;
  }

  public Inventory getInventory() {
    return view.getTopInventory();
  }

  public boolean isCancelled() {
    return cancelled;
  }

  public void setCancelled(boolean cancelled) {
    this.cancelled = cancelled;
  }
}
