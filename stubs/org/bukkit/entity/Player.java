// Stand-in for the Bukkit 1.8 API, not Bukkit itself: only what MeltaLia calls, under Bukkit's names.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {

	String getName();

	boolean hasPermission(String name);

	void playSound(Location location, Sound sound, float volume, float pitch);

	void updateInventory();
}
