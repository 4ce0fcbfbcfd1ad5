// Server stand-in: a console server that runs a plug-in jar.
package standin;

import java.io.*;
import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class ConsoleServer {

  public final StandInSender console = new StandInSender("console", true);
  public final StandInPlayer admin = new StandInPlayer("admin", true);
  public final StandInPlayer guest = new StandInPlayer("guest", false);
  public final List<StandInPlayer> players = List.of(admin, guest);
  public final List<BukkitRunnable> tasks = new ArrayList<>();
  public final PluginManager pluginManager = new PluginManager();
  private final JavaPlugin plugin;

  public ConsoleServer(File pluginJar, File pluginsFolder) throws Exception {
    Bukkit.server = this;
    plugin = JavaPlugin.load(pluginJar, pluginsFolder);
    plugin.onEnable();
  }

  public static void main(String[] args) throws Exception {
    ConsoleServer server = new ConsoleServer(new File(args[0]), new File("plugins"));
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line = ""; !line.equals("stop"); line = in.ready() ? in.readLine().trim() : "") {
      if (line.isEmpty()) {
        server.tick();
        Thread.sleep(50);
      } else {
        server.type(line);
      }
    }
    server.stop();
  }

  public void type(String line) {
    String[] words = (line + " ?").split(" +");
    StandInSender sender = words[0].equals("console") ? console : words[0].equals("admin") ? admin
        : words[0].equals("guest") ? guest : null;
    PluginCommand command = words[1].startsWith("/") ? plugin.getCommand(words[1].substring(1)) : null;
    if (command != null && sender != null) {
      command.execute(sender, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length - 1));
    } else if (sender instanceof StandInPlayer player && words[1].matches("click|drag|close|show")) {
      player.act(words[1]);
    } else {
      System.out.println("Type: console|admin|guest /command, admin|guest click|drag|close|show, stop");
    }
  }

  public void tick() {
    for (BukkitRunnable task : new ArrayList<>(tasks)) {
      if (tasks.contains(task)) {
        task.tick();
      }
    }
  }

  /**
   * Leaves the plug-in's tasks scheduled; Bukkit cancels a disabled plug-in's tasks itself.
   */
  public void stop() {
    plugin.onDisable();
  }
}
