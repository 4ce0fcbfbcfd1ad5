// Server API stand-in.
package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public interface Player extends Entity {

  Spigot spigot();

  void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);

  InventoryView openInventory(Inventory inventory);

  Location getEyeLocation();

  void playSound(Location location, Sound sound, float volume, float pitch);

  /**
   * Abstract here; Bukkit's Spigot is a concrete class.
   */
  abstract class Spigot {

    public abstract void sendMessage(ChatMessageType position, BaseComponent... components);
  }
}
