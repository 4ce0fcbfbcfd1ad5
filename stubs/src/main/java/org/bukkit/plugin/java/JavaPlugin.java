// Server API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

  private final Map<String, PluginCommand> commands = new HashMap<>();
  private File configFile;
  private FileConfiguration config;

  /**
   * Not in Bukkit; reads only main, name and commands, and fails when commands is absent.
   */
  public static JavaPlugin load(File jar, File pluginsFolder) throws Exception {
    ClassLoader classLoader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, JavaPlugin.class.getClassLoader());
    Map<String, Map<String, ?>> description = new Yaml().load(classLoader.getResourceAsStream("plugin.yml"));
    JavaPlugin plugin = (JavaPlugin) classLoader.loadClass("" + description.get("main")).getConstructor().newInstance();
    plugin.configFile = new File(pluginsFolder, description.get("name") + "/config.yml");
    for (String name : description.get("commands").keySet()) {
      plugin.commands.put(name, new PluginCommand(name));
    }
    return plugin;
  }

  public void onEnable() {
  }

  public void onDisable() {
  }

  public PluginCommand getCommand(String name) {
    return commands.get(name);
  }

  public void saveDefaultConfig() {
    try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
      if (!configFile.exists()) {
        configFile.getParentFile().mkdirs();
        Files.copy(in, configFile.toPath());
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /**
   * A read error throws, where Bukkit logs it and loads nothing.
   */
  public FileConfiguration getConfig() {
    if (config == null) {
      try (Reader in = Files.newBufferedReader(configFile.toPath())) {
        config = new FileConfiguration(new Yaml().load(in));
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
    return config;
  }
}
