package MeltaLia;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Executor of /meltalia: opens the teleport menu, one item for each lobby. The join item (Events)
 * opens the same menu through open.
 */
public class Lobby implements CommandExecutor {

	private MeltaLia_2 plugin;

	public Lobby(final MeltaLia_2 plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (sender instanceof Player) {
			open((Player) sender);
		} else {
			sender.sendMessage(plugin.getConfig().getString("MeltaLia.Messages.Prefix") + plugin.getConfig().getString("MeltaLia.Messages.Console"));
		}
		return true;
	}

	/**
	 * Opens the menu titled Inventory.Name for a player with meltalia.openmenu. Lobby N's item, of
	 * type LobbyN.Item.ID and named LobbyNItemName, lies in slot N - 1, where InventoryLobby reads it.
	 */
	public void open(Player p) {

		FileConfiguration cfg = plugin.getConfig();
		if (!p.hasPermission("meltalia.openmenu")) {
			p.sendMessage(cfg.getString("MeltaLia.Messages.Prefix") + cfg.getString("MeltaLia.Messages.NoPermissionsLobby"));
			return;
		}
		Inventory inv = Bukkit.createInventory(null, 9, cfg.getString("MeltaLia.Inventory.Name"));
		for (int i = 1; i <= 3; i++) {
			ItemStack item = new ItemStack(cfg.getInt("MeltaLia.Lobby" + i + ".Item.ID"));
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(cfg.getString("MeltaLia.Inventory.Lobby" + i + "ItemName"));
			item.setItemMeta(meta);
			inv.setItem(i - 1, item);
		}
		p.openInventory(inv);
	}
}
