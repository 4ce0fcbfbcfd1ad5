// Server API stand-in.
package org.bukkit.command;

/**
 * Lacks execute, aliases and permissions.
 */
public abstract class Command {

  private final String name;

  protected Command(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
