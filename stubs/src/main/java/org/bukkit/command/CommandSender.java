// Server API stand-in.
package org.bukkit.command;

/**
 * Has no getName, unlike Bukkit.
 */
public interface CommandSender {

  void sendMessage(String message);

  boolean hasPermission(String permission);
}
