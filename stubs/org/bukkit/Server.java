// Stand-in for the Bukkit 1.8 API, not Bukkit itself: only what MeltaLia calls, under Bukkit's names.
package org.bukkit;

import java.io.File;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public interface Server {

	PluginManager getPluginManager();

	World getWorld(String name);

	File getWorldContainer();

	Inventory createInventory(InventoryHolder owner, int size, String title);
}
