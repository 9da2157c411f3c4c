// Stand-in for the Bukkit 1.8 API, not Bukkit itself: only what MeltaLia calls, under Bukkit's names.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {

	/** Each @EventHandler method of listener is called for every event of its type; twice if registered twice. */
	void registerEvents(Listener listener, Plugin plugin);
}
