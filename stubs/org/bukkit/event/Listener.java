// Stand-in, not the real Bukkit API.
package org.bukkit.event;

public interface Listener {
}
