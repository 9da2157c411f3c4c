package MeltaLia;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Listener for the join item: a right-click with it in hand opens the teleport menu, under the same
 * rule as /meltalia.
 */
public class Events implements Listener {

	private MeltaLia_2 plugin;

	public Events(final MeltaLia_2 plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onJoinItem(PlayerInteractEvent e) {

		// The join item is known by its type and name, as onJoin builds it.
		ItemStack item = e.getItem();
		if ((e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) && item != null
				&& item.getTypeId() == plugin.getConfig().getInt("MeltaLia.Join.Item.ID")
				&& plugin.getConfig().getString("MeltaLia.Join.Item.Name").equals(item.getItemMeta().getDisplayName())) {
			new Lobby(plugin).open(e.getPlayer());
		}
	}
}
