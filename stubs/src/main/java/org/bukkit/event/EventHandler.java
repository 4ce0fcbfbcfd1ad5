// Server API stand-in.
package org.bukkit.event;

import java.lang.annotation.*;

/**
 * No priority or ignoreCancelled settings.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {
}
