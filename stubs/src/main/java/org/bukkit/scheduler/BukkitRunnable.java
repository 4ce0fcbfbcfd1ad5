// Server API stand-in.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

  private long ticksToWait;
  private long period;

  /**
   * Double scheduling and early cancel don't throw, unlike Bukkit.
   */
  public BukkitTask runTaskTimer(JavaPlugin plugin, long delay, long period) {
    this.ticksToWait = delay;
    this.period = period;
    Bukkit.server.tasks.add(this);
    return this::cancel;
  }

  public void cancel() {
    Bukkit.server.tasks.remove(this);
  }

  public void tick() {
    if (--ticksToWait <= 0) {
      ticksToWait = period;
      run();
    }
  }
}
