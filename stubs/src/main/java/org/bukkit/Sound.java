// Server API stand-in.
package org.bukkit;

/**
 * Only two of Bukkit's sounds.
 */
public enum Sound {
  BLOCK_NOTE_BLOCK_PLING, ENTITY_WITHER_DEATH
}
