// Server API stand-in.
package org.bukkit.inventory.meta;

import java.util.List;

/**
 * In Bukkit an interface, not a class.
 */
public class ItemMeta {

  private String displayName;
  private List<String> lore;

  public String getDisplayName() {
    return displayName;
  }

  public void setDisplayName(String name) {
    displayName = name;
  }

  public List<String> getLore() {
    return lore;
  }

  public void setLore(List<String> lore) {
    this.lore = lore;
  }
}
