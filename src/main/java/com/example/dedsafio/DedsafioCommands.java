/*
 * Runs two admin commands on a Bukkit server. The roulette shows colored glass panes in a locked
 * chest view, spins them toward a color drawn before the spin starts, and broadcasts that winner.
 * The countdown pushes the remaining time to every online player's action bar once a second, then
 * ends with a title and a sound. Both run as repeating scheduler tasks. The open roulette sessions
 * and the single countdown task are held in this object, so the close handler and shutdown can
 * cancel them.
 */
package com.example.dedsafio;

import com.cryptomorin.xseries.XMaterial;
import com.cryptomorin.xseries.XSound;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class DedsafioCommands implements Listener, CommandExecutor {

    private static final String ADMIN_PERMISSION = "dedsafio.admin";
    /**
     * The 24 moving steps bring offset back to 0 only because 24 is a multiple of this length (6);
     * with any other length, the final snap to the winner would jump.
     */
    private static final RouletteColor[] COLORS = {
            new RouletteColor("Rojo", "&c", "RED_STAINED_GLASS_PANE"),
            new RouletteColor("Azul", "&9", "BLUE_STAINED_GLASS_PANE"),
            new RouletteColor("Verde", "&a", "GREEN_STAINED_GLASS_PANE"),
            new RouletteColor("Amarillo", "&e", "YELLOW_STAINED_GLASS_PANE"),
            new RouletteColor("Morado", "&5", "PURPLE_STAINED_GLASS_PANE"),
            new RouletteColor("Negro", "&8", "BLACK_STAINED_GLASS_PANE")
    };

    private final DedsafioPlugin plugin;
    /**
     * Keyed by the inventory instance itself. An entry is removed only when that inventory closes,
     * so a finished spin stays here until the player closes the view.
     */
    private final Map<Inventory, RouletteSession> rouletteSessions = new HashMap<>();
    /**
     * At most one countdown runs: starting a new one cancels the old task, and the task sets this
     * field back to null when it finishes.
     */
    private BukkitTask countdownTask;
    /**
     * Shared with the timer task, which reads and decrements it once per run on the server thread.
     */
    private long secondsRemaining;

    public DedsafioCommands(DedsafioPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The permission is checked before the command name, so both commands require it.
        if (!sender.hasPermission(ADMIN_PERMISSION)) {
            sender.sendMessage(color("&cNo tienes permiso para usar este comando."));
            return true;
        }

        if (command.getName().equalsIgnoreCase("ruleta")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(color("&cEste comando solo puede usarse dentro del juego."));
                return true;
            }
            openRoulette((Player) sender);
            return true;
        }

        if (command.getName().equalsIgnoreCase("cronometro")) {
            handleCountdownCommand(sender, args);
            return true;
        }

        // Returning false makes Bukkit reply with the command's usage text.
        return false;
    }

    private void openRoulette(Player player) {
        RouletteHolder holder = new RouletteHolder();
        // createInventory needs the holder, so the holder is made first and given the inventory
        // afterwards; the click and drag handlers recognise a roulette by this holder type.
        Inventory inventory = Bukkit.createInventory(holder, 27, "Ruleta Dedsafio 4");
        holder.inventory = inventory;

        // The winner is drawn before anything is shown; the spin only animates toward it.
        RouletteSession session = new RouletteSession(inventory, player, ThreadLocalRandom.current().nextInt(COLORS.length));
        rouletteSessions.put(inventory, session);
        player.openInventory(inventory);
        session.start();
    }

    private void handleCountdownCommand(CommandSender sender, String[] args) {
        // stop is tested before the argument-count check, because it is itself a single argument.
        if (args.length == 1 && args[0].equalsIgnoreCase("stop")) {
            if (countdownTask == null) {
                sender.sendMessage(color("&cNo hay ningún cronómetro activo."));
                return;
            }
            countdownTask.cancel();
            countdownTask = null;
            sender.sendMessage(color("&eCronómetro cancelado."));
            return;
        }

        if (args.length != 1) {
            sender.sendMessage(color("&eUso: /cronometro <minutos> o /cronometro stop"));
            return;
        }

        long minutes;
        try {
            minutes = Long.parseLong(args[0]);
        } catch (NumberFormatException e) {
            sender.sendMessage(color("&cIndica una cantidad válida de minutos."));
            return;
        }

        // The upper bound keeps minutes * 60 below from overflowing.
        if (minutes <= 0 || minutes > Long.MAX_VALUE / 60) {
            sender.sendMessage(color("&cEl tiempo debe ser mayor que cero y válido."));
            return;
        }

        // Starting again replaces a running countdown rather than adding a second one.
        if (countdownTask != null) {
            countdownTask.cancel();
        }

        secondsRemaining = minutes * 60L;
        sender.sendMessage(color("&aCronómetro iniciado: &e" + formatTime(secondsRemaining)));
        // Runs every 20 ticks, starting at once. For 1 minute it shows 01:00 down to 00:01 over 60
        // runs; the 61st run sees 0 and finishes.
        countdownTask = new BukkitRunnable() {
            @Override
            public void run() {
                if (secondsRemaining <= 0) {
                    finishCountdown();
                    cancel();
                    // Cleared so that a later stop reports that no timer is active.
                    countdownTask = null;
                    return;
                }

                // The template is read each run, and %time% is substituted before the color codes
                // are translated.
                String actionBar = color(
                        plugin.getConfig().getString("timer.actionbar", "&cTiempo restante: &e%time%")
                                .replace("%time%", formatTime(secondsRemaining)));

                for (Player player : Bukkit.getOnlinePlayers()) {
                    player.spigot().sendMessage(ChatMessageType.ACTION_BAR,
                            TextComponent.fromLegacyText(actionBar));
                }

                secondsRemaining--;
            }
        }.runTaskTimer(plugin, 0L, 20L);
    }

    private void finishCountdown() {
        String title = color(plugin.getConfig().getString("timer.title", "&c¡TIEMPO AGOTADO!"));
        String subtitle = color(plugin.getConfig().getString("timer.subtitle", "&eEl cronómetro ha terminado."));

        for (Player player : Bukkit.getOnlinePlayers()) {
            // The sound is looked up by name; if none matches, no sound plays but the title is
            // still sent.
            XSound.matchXSound("ENTITY_WITHER_DEATH").ifPresent(sound -> sound.play(player));
            // The timings are in ticks: 10 fade-in, 70 shown, 20 fade-out.
            player.sendTitle(title, subtitle, 10, 70, 20);
        }
    }

    /**
     * Minutes are not capped at 59 or at two digits: 3725 seconds gives 62:05.
     */
    private String formatTime(long totalSeconds) {
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        return String.format(Locale.ROOT, "%02d:%02d", minutes, seconds);
    }

    private String color(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // Every click is cancelled while a roulette is the top inventory, including clicks in the
        // player's own inventory, so panes cannot be taken or added.
        if (event.getView().getTopInventory().getHolder() instanceof RouletteHolder) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onInventoryDrag(InventoryDragEvent event) {
        if (event.getView().getTopInventory().getHolder() instanceof RouletteHolder) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        // Closing a spin still in progress cancels it, so its winner is never announced.
        RouletteSession session = rouletteSessions.remove(event.getInventory());
        if (session != null && session.task != null) {
            session.task.cancel();
        }
    }

    /**
     * Called when the plugin is disabled, so that no scheduled task outlives the plugin.
     */
    public void shutdown() {
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        for (RouletteSession session : rouletteSessions.values()) {
            if (session.task != null) {
                session.task.cancel();
            }
        }
        rouletteSessions.clear();
    }

    private static final class RouletteColor {
        private final String name;
        private final String chatColor;
        private final String material;

        private RouletteColor(String name, String chatColor, String material) {
            this.name = name;
            this.chatColor = chatColor;
            this.material = material;
        }
    }

    private static final class RouletteHolder implements InventoryHolder {
        private Inventory inventory;

        @Override
        public Inventory getInventory() {
            return inventory;
        }
    }

    /**
     * A non-static inner class, so it can use plugin and color() of the enclosing object.
     */
    private final class RouletteSession {
        private final Inventory inventory;
        private final Player player;
        private final int winnerIndex;
        private int offset;
        /**
         * Covers 24 moving steps plus a final step that lands on the winner.
         */
        private int stepsRemaining = 25;
        /**
         * The number of runs to skip before the next step. It starts at 0, so the first step
         * happens on the first run.
         */
        private int ticksUntilStep;
        private BukkitTask task;

        private RouletteSession(Inventory inventory, Player player, int winnerIndex) {
            this.inventory = inventory;
            this.player = player;
            this.winnerIndex = winnerIndex;
        }

        private void start() {
            render();
            task = new BukkitRunnable() {
                @Override
                public void run() {
                    if (ticksUntilStep > 0) {
                        ticksUntilStep--;
                        return;
                    }

                    stepsRemaining--;
                    if (stepsRemaining == 0) {
                        // After 24 moves, offset is already 24 % 6 = 0. Setting it here still
                        // guarantees that the final frame has the winner in the middle column.
                        offset = 0;
                        render();
                        announceWinner();
                        cancel();
                        task = null;
                        return;
                    }

                    // Each step moves every color one column to the left.
                    offset = (offset + 1) % COLORS.length;
                    render();
                    XSound.matchXSound("BLOCK_NOTE_BLOCK_PLING").ifPresent(sound -> sound.play(player));

                    // The pause grows as the wheel slows. After the first step (24 left) it is 1 +
                    // 1/4 = 1 tick; after the last moving step (1 left) it is 1 + 24/4 = 7, the
                    // cap.
                    ticksUntilStep = Math.min(7, 1 + (25 - stepsRemaining) / 4);
                }
            }.runTaskTimer(plugin, 1L, 1L);
        }

        private void render() {
            // Every row shows the same strip. floorMod keeps the left-hand columns in range:
            // winnerIndex 2, column 0 and offset 0 give floorMod(-2, 6) = 4.
            for (int row = 0; row < 3; row++) {
                for (int column = 0; column < 9; column++) {
                    // With offset 0 the middle column (4) shows the winning color
                    int colorIndex = Math.floorMod(winnerIndex + column - 4 + offset, COLORS.length);
                    RouletteColor color = COLORS[colorIndex];
                    ItemStack item = XMaterial.matchXMaterial(color.material)
                            .map(XMaterial::parseItem)
                            .orElse(null);
                    // If the material does not resolve on this server, the slot keeps whatever it
                    // held before.
                    if (item == null) {
                        continue;
                    }

                    ItemMeta meta = item.getItemMeta();
                    if (meta != null) {
                        meta.setDisplayName(color(color.chatColor + color.name));
                        meta.setLore(Arrays.asList(color("&7Color de la ruleta")));
                        item.setItemMeta(meta);
                    }
                    inventory.setItem(row * 9 + column, item);
                }
            }
        }

        private void announceWinner() {
            String winner = color(COLORS[winnerIndex].chatColor + COLORS[winnerIndex].name);
            String message = plugin.getConfig().getString("roulette.winner-message", "&6¡La ruleta se detuvo en %color%! ");
            // Sent to every online player, not only the one spinning.
            Bukkit.broadcastMessage(color(message.replace("%color%", winner)));
        }
    }
}
