// Server API stand-in.
package org.bukkit.inventory;

public class InventoryView {

  /**
   * No bottom inventory or player here.
   */
  private final Inventory topInventory;

  public InventoryView(Inventory topInventory) {
    this.topInventory = topInventory;
  }

  public Inventory getTopInventory() {
    return topInventory;
  }
}
