// Server stand-in: a player.
package standin;

import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class StandInPlayer extends StandInSender implements Player {

  private final UUID uniqueId = UUID.randomUUID();
  private final Location location = new Location();
  /**
   * With no menu open the top inventory is this 36-slot one; in Bukkit it is the crafting grid.
   */
  private final InventoryView ownView = new InventoryView(new Inventory(null, 36, "Inventario"));
  private InventoryView openView = ownView;

  public StandInPlayer(String name, boolean operator) {
    super(name, operator);
  }

  void act(String word) {
    Inventory top = openView.getTopInventory();
    if (word.matches("click|drag")) {
      InventoryEvent event = word.equals("click") ? new InventoryClickEvent(openView) : new InventoryDragEvent(openView);
      Bukkit.getPluginManager().callEvent(event);
      System.out.println("[" + name + "] " + word + (event.isCancelled() ? " cancelled" : " allowed"));
    } else if (word.equals("close")) {
      closeInventory();
    } else {
      for (int slot = 0; slot < top.items.length; slot++) {
        System.out.println("[" + name + "] " + top.title + " " + slot + ": " + top.items[slot]);
      }
    }
  }

  public void closeInventory() {
    if (openView != ownView) {
      Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(openView));
      openView = ownView;
    }
  }

  public InventoryView getOpenInventory() {
    return openView;
  }

  @Override
  public InventoryView openInventory(Inventory inventory) {
    closeInventory();
    openView = new InventoryView(inventory);
    receive("opens: " + inventory.title);
    return openView;
  }

  @Override
  public Spigot spigot() {
    return new Spigot() {
      @Override
      public void sendMessage(ChatMessageType position, BaseComponent... components) {
        receive(position + ": " + TextComponent.toLegacyText(components));
      }
    };
  }

  @Override
  public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
    receive("title: " + title + " / " + subtitle);
  }

  @Override
  public void playSound(Location location, Sound sound, float volume, float pitch) {
    // Location, volume and pitch are ignored.
    receive("sound: " + sound);
  }

  @Override
  public Location getLocation() {
    return location;
  }

  @Override
  public Location getEyeLocation() {
    // Same as the feet location; Bukkit's is at eye height.
    return location;
  }

  @Override
  public UUID getUniqueId() {
    return uniqueId;
  }
}
