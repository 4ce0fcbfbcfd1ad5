// Server API stand-in.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

import standin.ConsoleServer;

public final class Bukkit {

  public static ConsoleServer server;

  public static String getVersion() {
    return "stand-in (MC: 1.20.4)";
  }

  public static Player getPlayer(UUID id) {
    return server.players.stream().filter(player -> player.getUniqueId().equals(id)).findAny().orElse(null);
  }

  public static PluginManager getPluginManager() {
    return server.pluginManager;
  }

  /**
   * Any size is accepted; Bukkit requires a multiple of nine.
   */
  public static Inventory createInventory(InventoryHolder holder, int size, String title) {
    return new Inventory(holder, size, title);
  }

  public static Collection<? extends Player> getOnlinePlayers() {
    return server.players;
  }

  /**
   * No broadcast permission check, unlike Bukkit.
   */
  public static int broadcastMessage(String message) {
    server.players.forEach(player -> player.sendMessage(message));
    return server.players.size();
  }
}
