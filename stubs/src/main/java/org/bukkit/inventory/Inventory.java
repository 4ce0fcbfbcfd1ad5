// Server API stand-in.
package org.bukkit.inventory;

public class Inventory {

  /**
   * Bukkit keeps titles on InventoryView instead.
   */
  public final String title;
  public final ItemStack[] items;
  private final InventoryHolder holder;

  public Inventory(InventoryHolder holder, int size, String title) {
    this.holder = holder;
    this.items = new ItemStack[size];
    this.title = title;
  }

  public InventoryHolder getHolder() {
    return holder;
  }

  public void setItem(int index, ItemStack item) {
    items[index] = item;
  }
}
