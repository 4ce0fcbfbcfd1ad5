// Server API stand-in.
package org.bukkit.command;

public class PluginCommand extends Command {

  private CommandExecutor executor;

  public PluginCommand(String name) {
    super(name);
  }

  public void setExecutor(CommandExecutor executor) {
    this.executor = executor;
  }

  /**
   * No permission test or usage reply.
   */
  public boolean execute(CommandSender sender, String label, String[] args) {
    return executor.onCommand(sender, this, label, args);
  }
}
