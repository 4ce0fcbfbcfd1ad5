// Server API stand-in.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {

  private final Object values;

  /**
   * Unlike Bukkit, wraps a supplied tree of Maps.
   */
  public FileConfiguration(Object values) {
    this.values = values;
  }

  public String getString(String path, String def) {
    Object value = values;
    for (String key : path.split("\\.")) {
      value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
    }
    return value == null ? def : value.toString();
  }
}
