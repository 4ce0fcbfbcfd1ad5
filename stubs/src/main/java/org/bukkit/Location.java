// Server API stand-in.
package org.bukkit;

/**
 * Holds no world or coordinates, unlike Bukkit.
 */
public class Location {
}
