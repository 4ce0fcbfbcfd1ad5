/*
 * Loads the plug-in into a fresh ConsoleServer before each test, types commands as console,
 * operator admin or non-operator guest, advances scheduled tasks tick by tick and compares each
 * sender's recorded lines, so expected list indexes follow from how many lines arrive per tick.
 */
package com.example.dedsafio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.ConsoleServer;

// Runs the plug-in from the build output through its plugin.yml, as the stand-in server does.
class DedsafioPluginTest {

    /**
     * Recorded action-bar lines read ACTION_BAR, a colon and the legacy text; append mm:ss for a
     * whole line.
     */
    private static final String BAR = "ACTION_BAR: §cTiempo restante: §e";

    /**
     * Empty for each test, so the default config is always copied in first.
     */
    @TempDir
    Path plugins;
    private ConsoleServer server;
    private List<String> admin;
    private List<String> guest;
    private List<String> console;

    @BeforeEach
    void start() throws Exception {
        server = new ConsoleServer(new File("target/classes"), plugins.toFile());
        admin = server.admin.received;
        guest = server.guest.received;
        console = server.console.received;
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }

    @Test
    void configIsWrittenOnlyWhenMissingAndAMissingKeyFallsBack() throws Exception {
        Path config = plugins.resolve("Dedsafio/config.yml");
        assertEquals(Files.readString(Path.of("target/classes/config.yml")), Files.readString(config));
        // Only timer.title remains; restarting must keep this file, as the default is copied only
        // when missing.
        Files.writeString(config, "timer:\n  title: Fin\n");
        start();
        server.type("console /cronometro 1");
        // Bars 01:00 to 00:01 fill admin indexes 0 to 59, so 59 to 61 are the last bar, the sound
        // and the title read from the edited file.
        tick(1201);
        assertEquals(List.of(BAR + "00:01", "sound: ENTITY_WITHER_DEATH", "title: Fin / §eEl cronómetro ha terminado."),
                admin.subList(59, 62));
    }

    @Test
    void rouletteSlowsDownAndStopsOnTheWinnerInTheMiddleColumn() {
        server.type("admin /ruleta");
        tick(20);
        assertEquals(List.of("opens: Ruleta Dedsafio 4", "sound: BLOCK_NOTE_BLOCK_PLING"), admin.subList(0, 2));
        assertEquals(9, admin.size()); // 8 steps in 20 ticks, 2 and then 3 ticks apart
        tick(200);
        ItemStack[] items = server.admin.getOpenInventory().getTopInventory().items;
        String winner = items[4].getItemMeta().getDisplayName();
        // Slots 4, 13 and 22 are column 4 of rows 0 to 2 (0*9+4, 1*9+4, 2*9+4).
        assertEquals(winner + winner, items[13].getItemMeta().getDisplayName() + items[22].getItemMeta().getDisplayName());
        assertEquals(List.of("§7Color de la ruleta"), items[0].getItemMeta().getLore());
        assertEquals(List.of("chat: §6¡La ruleta se detuvo en " + winner + "! "), guest);
        // The broadcast reaches both players, after the admin's first 25 lines.
        assertEquals(guest, admin.subList(25, admin.size()));
    }

    @Test
    void commandsAreRefusedWithoutPermissionAndRouletteToTheConsole() {
        server.type("console /ruleta");
        server.type("guest /ruleta");
        server.type("guest /cronometro 1");
        tick(40);
        assertEquals(List.of("chat: §cEste comando solo puede usarse dentro del juego."), console);
        String denied = "chat: §cNo tienes permiso para usar este comando.";
        // Guest is not an operator, so both commands are refused and nothing else reaches it.
        assertEquals(List.of(denied, denied), guest);
    }

    @Test
    void onlyARouletteMenuOnTopIsLocked() {
        server.type("admin /ruleta");
        for (InventoryEvent event : List.of(new InventoryClickEvent(server.admin.getOpenInventory()),
                new InventoryDragEvent(server.admin.getOpenInventory()),
                new InventoryClickEvent(server.guest.getOpenInventory()))) {
            server.pluginManager.callEvent(event);
            // Only the admin's roulette view is cancelled; the guest's own inventory passes.
            assertEquals(event.getView() == server.admin.getOpenInventory(), event.isCancelled());
        }
    }

    @Test
    void closingTheMenuEarlyStopsTheSpin() {
        server.type("admin /ruleta");
        tick(10);
        server.type("admin close");
        tick(400);
        // Six lines in all, so the spin ends with the close and no winner is broadcast.
        assertEquals(6, admin.size());
        assertEquals(List.of(), guest);
    }

    @Test
    void aNewCountdownReplacesTheRunningOneThatEndsOnTheRunAfter0001() {
        server.type("console /cronometro 2");
        tick(1);
        server.type("console /cronometro 1");
        tick(1);
        assertEquals(List.of("chat: §aCronómetro iniciado: §e02:00", "chat: §aCronómetro iniciado: §e01:00"), console);
        assertEquals(List.of(BAR + "02:00", BAR + "01:00"), guest);
        // Index 60 holds 00:01 of the new countdown (01:00 is at 1), so the replaced one adds
        // nothing.
        tick(60 * 20);
        assertEquals(List.of(BAR + "00:01", "sound: ENTITY_WITHER_DEATH", "title: §c¡TIEMPO AGOTADO! / §eEl cronómetro ha terminado."),
                guest.subList(60, guest.size()));
        server.type("console /cronometro stop");
        // A finished countdown no longer counts as active.
        assertEquals("chat: §cNo hay ningún cronómetro activo.", console.get(2));
    }

    @Test
    void stopCancelsTheRunningCountdown() {
        server.type("console /cronometro 1");
        tick(1);
        server.type("console /cronometro stop");
        tick(100);
        assertEquals("chat: §eCronómetro cancelado.", console.get(1));
        // Only the first 01:00 bar reached the admin.
        assertEquals(1, admin.size());
    }

    @Test
    void countdownRefusesBadMinutesAndAcceptsTheBound() {
        // Blank and two-word input get the usage line, a non-number the minutes error; zero,
        // negatives and the first large value are refused, the value below it accepted.
        for (String args : List.of("", " a b", " x", " 0", " -1", " 153722867280912931", " 153722867280912930")) {
            server.type("console /cronometro" + args);
        }
        String usage = "chat: §eUso: /cronometro <minutos> o /cronometro stop";
        String invalid = "chat: §cEl tiempo debe ser mayor que cero y válido.";
        assertEquals(List.of(usage, usage, "chat: §cIndica una cantidad válida de minutos.", invalid, invalid, invalid,
                "chat: §aCronómetro iniciado: §e153722867280912930:00"), console);
    }

    @Test
    void disablingThePluginStopsTheCountdownAndTheRoulette() {
        server.type("admin /ruleta");
        server.type("console /cronometro 1");
        tick(5);
        server.stop();
        tick(2000);
        // No line after the stop, and ConsoleServer.stop only calls onDisable, so onDisable itself
        // ends both tasks.
        assertEquals(5, admin.size());
    }
}
