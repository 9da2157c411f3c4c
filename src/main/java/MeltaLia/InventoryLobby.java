package MeltaLia;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Listener for the teleport menu that Lobby opens: a click on a lobby's item takes the player to the
 * spot saved with that lobby's sign (Signs.onSignChange), where the sign's own checks and welcome take over.
 */
public class InventoryLobby implements Listener {

	private MeltaLia_2 plugin;

	public InventoryLobby(final MeltaLia_2 plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onMenuClick(InventoryClickEvent e) {

		FileConfiguration cfg = plugin.getConfig();
		// The menu is known by its title; clicks in other inventories are left alone.
		if (!e.getInventory().getName().equals(cfg.getString("MeltaLia.Inventory.Name"))) {
			return;
		}
		// Nothing is taken out of the menu.
		e.setCancelled(true);
		// Lobby N's item lies in slot N - 1.
		int lobby = e.getRawSlot() + 1;
		if (lobby < 1 || lobby > 3) {
			return;
		}
		Player p = (Player) e.getWhoClicked();
		p.closeInventory();
		String sign = "MeltaLia.Signs.Sign" + lobby + ".Location.";
		final World w = Bukkit.getServer().getWorld(cfg.getString(sign + "World"));
		p.teleport(new Location(w, cfg.getDouble(sign + "X"), cfg.getDouble(sign + "Y"), cfg.getDouble(sign + "Z")));
	}
}
