// Server stand-in: the console or a player.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;

public class StandInSender implements CommandSender {

  public final String name;
  public final List<String> received = new ArrayList<>();
  private final boolean operator;

  public StandInSender(String name, boolean operator) {
    this.name = name;
    this.operator = operator;
  }

  @Override
  public void sendMessage(String message) {
    receive("chat: " + message);
  }

  @Override
  public boolean hasPermission(String permission) {
    // Ignores permission defaults declared in plugin.yml, which Bukkit honours.
    return operator;
  }

  void receive(String line) {
    received.add(line);
    System.out.println("[" + name + "] " + line);
  }
}
