// Stand-in for the Bukkit 1.8 API, not Bukkit itself: only what MeltaLia calls, under Bukkit's names.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	boolean isOp();
}
