// Server API stand-in.
package org.bukkit.command;

public interface CommandExecutor {

  boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
