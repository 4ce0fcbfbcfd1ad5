/*
 * Bootstraps the plugin: it writes the default config, sends both commands and the inventory
 * events to one DedsafioCommands instance, and cancels its tasks on disable.
 */
package com.example.dedsafio;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class DedsafioPlugin extends JavaPlugin {

    private DedsafioCommands commands;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        commands = new DedsafioCommands(this);
        getCommand("ruleta").setExecutor(commands);
        getCommand("cronometro").setExecutor(commands);
        Bukkit.getPluginManager().registerEvents(commands, this);
    }

    @Override
    public void onDisable() {
        if (commands != null) {
            commands.shutdown();
        }
    }
}
