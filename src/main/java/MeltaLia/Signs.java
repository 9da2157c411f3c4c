/*
 * Turns signs written by operators into clickable teleports. When an operator finishes a sign
 * reading meltalia over leave, lobby1, lobby2 or lobby3, onSignChange stores the operator's
 * position under MeltaLia.Signs, saves the config and rewrites the sign with colored lines.
 * onClickSign matches a right-clicked sign by its colored second line and teleports the player to
 * a target read from other keys: MeltaLia.LocationEnd for Leave, or MeltaLia.LobbyN.Location for a
 * lobby. Lobby arrivals get extras, each switched by a boolean under MeltaLia.LobbyN.Options, and
 * leaving calls removePlayer on plugin.sp. Both handlers share only the plugin's config.
 */
package MeltaLia;

import java.util.ArrayList;

import me.confuser.barapi.BarAPI;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Listener for MeltaLia signs: operators create them by writing text, and players use them by
 * right-clicking. The colored second line written on creation is the only key used to recognise a
 * sign when clicked.
 */
public class Signs implements Listener {

	/**
	 * Source of the config that both handlers read and write, and of the sp member that players
	 * are added to and removed from.
	 */
	private MeltaLia_2 plugin;
	
	/**
	 * Stores the plugin reference; the listener keeps no other state of its own.
	 */
	public Signs(final MeltaLia_2 plugin)
	{
		this.plugin = plugin;
		// onEnable registers this listener; registering it here too would run every sign event twice.
	}
	/*
	 *                                  All Signs!
	 */

	@EventHandler
	public void onSignChange(SignChangeEvent e)
	{
		Player p = e.getPlayer();
		// Non-operators are ignored completely, so their sign keeps its typed text and nothing is
		// written to the config.
		if(p.isOp()) {
			// Line 0 must read "meltalia" and line 1 names the target, both case-insensitive. The
			// four checks are independent, but at most one can match because line 1 has a single
			// value.
			if(e.getLine(0).equalsIgnoreCase("meltalia") && e.getLine(1).equalsIgnoreCase("leave"))
			{
				// The position saved is the operator's own location when the sign is written, not
				// the sign block's, and it holds only the world name and X, Y and Z, with no yaw
				// or pitch.
				FileConfiguration cfg = plugin.getConfig();
				final String n = p.getWorld().getName();
				final double x = p.getLocation().getX();
				final double y = p.getLocation().getY();
				final double z = p.getLocation().getZ();
				cfg.set("MeltaLia.Signs.Leave.Location.World", n);
				cfg.set("MeltaLia.Signs.Leave.Location.X", x);
				cfg.set("MeltaLia.Signs.Leave.Location.Y", y);
				cfg.set("MeltaLia.Signs.Leave.Location.Z", z);
				// Each kind has a single set of keys, so every new Leave sign overwrites the
				// stored Leave position instead of adding another one, and the file is saved at
				// once.
				plugin.saveConfig();
				// These two colored lines are what onClickSign searches for, so changing "§7Leave"
				// here without changing the contains check there leaves new signs that do nothing
				// when clicked.
				e.setLine(0, "§eMeltaLia");
				e.setLine(1, "§7Leave");
				// Lines three and four are free text taken from the config and play no part in
				// matching a click.
				e.setLine(2, plugin.getConfig().getString("MeltaLia.Signs.Leave.Line3"));
				e.setLine(3, plugin.getConfig().getString("MeltaLia.Signs.Leave.Line4"));
			}
			if(e.getLine(0).equalsIgnoreCase("meltalia") && e.getLine(1).equalsIgnoreCase("lobby1"))
			{
				// Lobby1 signs store their position under MeltaLia.Signs.Sign1, so the numbered
				// Sign keys map to the lobbies by their number.
				FileConfiguration cfg = plugin.getConfig();
				final String n = p.getWorld().getName();
				final double x = p.getLocation().getX();
				final double y = p.getLocation().getY();
				final double z = p.getLocation().getZ();
				cfg.set("MeltaLia.Signs.Sign1.Location.World", n);
				cfg.set("MeltaLia.Signs.Sign1.Location.X", x);
				cfg.set("MeltaLia.Signs.Sign1.Location.Y", y);
				cfg.set("MeltaLia.Signs.Sign1.Location.Z", z);
				plugin.saveConfig();
				e.setLine(0, "§eMeltaLia");
				e.setLine(1, "§7Lobby1");
				e.setLine(2, plugin.getConfig().getString("MeltaLia.Signs.Sign1.Line3"));
				e.setLine(3, plugin.getConfig().getString("MeltaLia.Signs.Sign1.Line4"));
			}
			if(e.getLine(0).equalsIgnoreCase("meltalia") && e.getLine(1).equalsIgnoreCase("lobby2"))
			{
				// Same steps as lobby1, writing under MeltaLia.Signs.Sign2 and marking the sign
				// "§7Lobby2".
				FileConfiguration cfg = plugin.getConfig();
				final String n = p.getWorld().getName();
				final double x = p.getLocation().getX();
				final double y = p.getLocation().getY();
				final double z = p.getLocation().getZ();
				cfg.set("MeltaLia.Signs.Sign2.Location.World", n);
				cfg.set("MeltaLia.Signs.Sign2.Location.X", x);
				cfg.set("MeltaLia.Signs.Sign2.Location.Y", y);
				cfg.set("MeltaLia.Signs.Sign2.Location.Z", z);
				plugin.saveConfig();
				e.setLine(0, "§eMeltaLia");
				e.setLine(1, "§7Lobby2");
				e.setLine(2, plugin.getConfig().getString("MeltaLia.Signs.Sign2.Line3"));
				e.setLine(3, plugin.getConfig().getString("MeltaLia.Signs.Sign2.Line4"));
			}
			if(e.getLine(0).equalsIgnoreCase("meltalia") && e.getLine(1).equalsIgnoreCase("lobby3"))
			{
				// Same steps again for the third lobby, under MeltaLia.Signs.Sign3 with the marker
				// "§7Lobby3".
				FileConfiguration cfg = plugin.getConfig();
				final String n = p.getWorld().getName();
				final double x = p.getLocation().getX();
				final double y = p.getLocation().getY();
				final double z = p.getLocation().getZ();
				cfg.set("MeltaLia.Signs.Sign3.Location.World", n);
				cfg.set("MeltaLia.Signs.Sign3.Location.X", x);
				cfg.set("MeltaLia.Signs.Sign3.Location.Y", y);
				cfg.set("MeltaLia.Signs.Sign3.Location.Z", z);
				plugin.saveConfig();
				e.setLine(0, "§eMeltaLia");
				e.setLine(1, "§7Lobby3");
				e.setLine(2, plugin.getConfig().getString("MeltaLia.Signs.Sign3.Line3"));
				e.setLine(3, plugin.getConfig().getString("MeltaLia.Signs.Sign3.Line4"));
				
			}
		}
	}
	
	
	/**
	 * Handles using a sign. Only block right-clicks count, so getClickedBlock always has a block
	 * here. A sign is recognised by its text alone, so any sign carrying a matching colored line
	 * works wherever it stands, and the positions saved in onSignChange are not read here.
	 */
	@EventHandler
	public void onClickSign(PlayerInteractEvent e)
	{
		Player p = e.getPlayer();
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK)
		{
			BlockState bs = e.getClickedBlock().getState();
			if(bs instanceof Sign)
			{
				Sign s = (Sign) bs;
				// Index 1 is the sign's second line, the one onSignChange rewrites with a color code. A
				// player typing plain "Lobby1" does not match, because the "§7" prefix is
				// required.
				final String line1 = s.getLine(1);
				// line1 is read before this call, so the matching below uses the text as it was
				// when the player clicked.
				s.update();
				
				// The Leave check comes first and returns. A player without meltalia.leave gets no
				// message, and none of the later checks can match a Leave sign.
				if(line1.contains("§7Leave"))
				{
					if(p.hasPermission("meltalia.leave"))
					{
					
						// The player is removed before the list is checked, so when the last
						// listed player leaves, the list is empty and setPlaying(false) runs.
						plugin.sp.removePlayer(p);
						if (plugin.sp.getPlayerList().isEmpty())
							plugin.sp.setPlaying(false);
						// The leave message is built as Prefix followed by Leave and is sent
						// before the teleport.
						p.sendMessage(plugin.getConfig().getString("MeltaLia.Messages.Prefix") + plugin.getConfig().getString("MeltaLia.Messages.Leave"));
						// Target of the Leave sign is MeltaLia.LocationEnd, separate from any
						// lobby position.
						final World w = Bukkit.getServer().getWorld(plugin.getConfig().getString("MeltaLia.LocationEnd.World"));
						final double x = plugin.getConfig().getDouble("MeltaLia.LocationEnd.X");
						final double y = plugin.getConfig().getDouble("MeltaLia.LocationEnd.Y");
						final double z = plugin.getConfig().getDouble("MeltaLia.LocationEnd.Z");
						// Yaw and pitch are read with getInt, so a stored 90.5 becomes 90 before
						// it is widened to float and passed into loc.
						float yaw = plugin.getConfig().getInt("MeltaLia.LocationEnd.Yaw");
						float pitch = plugin.getConfig().getInt("MeltaLia.LocationEnd.Pitch");
						Location loc = new Location(w, x, y, z, yaw, pitch);
						p.getLocation().setYaw(yaw);
				   		p.getLocation().setPitch(pitch);
				   		p.teleport(loc);
				   		// Returning here ends the click, so a Leave sign never reaches the lobby
				   		// checks below.
				   		return;
					}
				}
				// Lobby1 has no enable switch, unlike Lobby2 and Lobby3, so it works for anyone
				// holding meltalia.use.lobby1.
				if(line1.contains("§7Lobby1"))
				{
					if(p.hasPermission("meltalia.use.lobby1"))
					{
					final World w = Bukkit.getServer().getWorld(plugin.getConfig().getString("MeltaLia.Lobby1.Location.World"));
					double x = plugin.getConfig().getDouble("MeltaLia.Lobby1.Location.X");
					double y = plugin.getConfig().getDouble("MeltaLia.Lobby1.Location.Y");
					double z = plugin.getConfig().getDouble("MeltaLia.Lobby1.Location.Z");
					float yaw = plugin.getConfig().getInt("MeltaLia.Lobby1.Location.Yaw");
					float pitch = plugin.getConfig().getInt("MeltaLia.Lobby1.Location.Pitch");
					Location loc = new Location(w, x, y, z, yaw, pitch);
					p.getLocation().setYaw(yaw);
				   	p.getLocation().setPitch(pitch);
					p.teleport(loc);
					// Eight blank lines push earlier chat up before the welcome text arrives.
					p.sendMessage("                                                           ");
					p.sendMessage("                                                           ");
					p.sendMessage("                                                           ");
					p.sendMessage("                                                           ");
					p.sendMessage("                                                           ");
					p.sendMessage("                                                           ");
					p.sendMessage("                                                           ");
					p.sendMessage("                                                           ");
					// Every option is read from the in-memory config at click time, so a change to
					// these values applies to the next click without rebuilding anything.
					if(plugin.getConfig().getBoolean("MeltaLia.Lobby1.Options.MusicON"))
					{
						plugin.sp.addPlayer(p); 
						plugin.sp.setPlaying(true);
					}
					if(plugin.getConfig().getBoolean("MeltaLia.Lobby1.Options.EffectON"))
					{
						// These calls use the player's location after the teleport, so the effects
						// and sounds play at the lobby rather than at the sign.
						p.getWorld().playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 15);
						p.getWorld().playEffect(p.getLocation(), Effect.MOBSPAWNER_FLAMES, 15);
						p.getWorld().playEffect(p.getLocation(), Effect.SMOKE, 15);
						p.playSound(p.getLocation(), Sound.GLASS, 1.0F, 1.0F);
						// Keeps the horizontal velocity and sets the vertical part to 0.40, which
						// gives a small upward hop on arrival.
						p.setVelocity(p.getVelocity().setY(0.40D));	
					}
					if(plugin.getConfig().getBoolean("MeltaLia.Lobby1.Options.SoundON"))
					{
						p.playSound(p.getLocation(), Sound.CAT_MEOW, 5.0F, 5.0F);
					}
					// The item is built on every arrival, but it is only handed out when ItemON is
					// true.
					ItemStack paper = new ItemStack(plugin.getConfig().getInt("MeltaLia.Lobby1.Item.ID"));
			        ItemMeta meta = paper.getItemMeta();
			        meta.setDisplayName(plugin.getConfig().getString("MeltaLia.Lobby1.Item.Name"));
			        paper.setItemMeta(meta);
			        ArrayList<String> lore = new ArrayList<String>();
			        lore.add(plugin.getConfig().getString("MeltaLia.Lobby1.Item.Lore"));
			        // getItemMeta hands out a copy, so the lore added to meta reaches paper only
			        // through the second setItemMeta below.
			        meta.setLore(lore);
			        paper.setItemMeta(meta);
			        if(plugin.getConfig().getBoolean("MeltaLia.Lobby1.Options.ItemON"))
					{
			        	// Overwrites whatever sits in the configured slot with a fresh copy of
			        	// paper.
			        	p.getInventory().setItem(plugin.getConfig().getInt("MeltaLia.Lobby1.Item.Slot"), new ItemStack(paper));
			        	// Resends the inventory so the client shows the new item straight away.
			        	p.updateInventory();
					} 
					if(plugin.getConfig().getBoolean("MeltaLia.Lobby1.Options.WelcomeMessageON"))
					{
						// The parts are joined in order Prefix, WelcomeMessage, NameColor, name;
						// with Prefix "[ML] ", WelcomeMessage "Welcome ", NameColor "§b" and
						// player Steve, the chat shows "[ML] Welcome §bSteve".
						p.sendMessage(plugin.getConfig().getString("MeltaLia.Messages.Prefix") + plugin.getConfig().getString("MeltaLia.Lobby1.Messages.WelcomeMessage") + plugin.getConfig().getString("MeltaLia.Lobby1.Messages.NameColor") + p.getName());	
					}
					if(plugin.getConfig().getBoolean("MeltaLia.Lobby1.Options.BossBarON"))
					{
				        // The boss bar text uses the same order as the welcome message, but takes
				        // BossBarWelcome in place of WelcomeMessage.
				        BarAPI.setMessage(p, plugin.getConfig().getString("MeltaLia.Messages.Prefix") + plugin.getConfig().getString("MeltaLia.Lobby1.Messages.BossBarWelcome") + plugin.getConfig().getString("MeltaLia.Lobby1.Messages.NameColor") + p.getName(), 6);
					}
					}else{

						// Without the lobby permission the player only gets the NoPermissionsLobby
						// message, with no teleport or extras.
						p.sendMessage(plugin.getConfig().getString("MeltaLia.Messages.Prefix") + plugin.getConfig().getString("MeltaLia.Messages.NoPermissionsLobby"));
					}
					// Returns whether or not the player was allowed, so one click acts on at most
					// one lobby.
					return;
				}
				if(line1.contains("§7Lobby2"))
				{
					// The enable switch is checked before permission, so a disabled lobby shows
					// NotEnable even to players who lack the permission.
					if(plugin.getConfig().getBoolean("MeltaLia.Options.EnableLobby2"))
					{
						if(p.hasPermission("meltalia.use.lobby2"))
						{
						// Same arrival sequence as Lobby1, reading every key under MeltaLia.Lobby2
						// instead.
						final World w = Bukkit.getServer().getWorld(plugin.getConfig().getString("MeltaLia.Lobby2.Location.World"));
						double x = plugin.getConfig().getDouble("MeltaLia.Lobby2.Location.X");
						double y = plugin.getConfig().getDouble("MeltaLia.Lobby2.Location.Y");
						double z = plugin.getConfig().getDouble("MeltaLia.Lobby2.Location.Z");
						float yaw = plugin.getConfig().getInt("MeltaLia.Lobby2.Location.Yaw");
						float pitch = plugin.getConfig().getInt("MeltaLia.Lobby2.Location.Pitch");
						Location loc = new Location(w, x, y, z, yaw, pitch);
						p.getLocation().setYaw(yaw);
					   	p.getLocation().setPitch(pitch);
						p.teleport(loc);
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						if(plugin.getConfig().getBoolean("MeltaLia.Lobby2.Options.MusicON"))
						{
							plugin.sp.addPlayer(p); 
							plugin.sp.setPlaying(true);
						}
						if(plugin.getConfig().getBoolean("MeltaLia.Lobby2.Options.EffectON"))
						{
							p.getWorld().playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 15);
							p.getWorld().playEffect(p.getLocation(), Effect.MOBSPAWNER_FLAMES, 15);
							p.getWorld().playEffect(p.getLocation(), Effect.SMOKE, 15);
							p.playSound(p.getLocation(), Sound.GLASS, 1.0F, 1.0F);
							p.setVelocity(p.getVelocity().setY(0.40D));	
						}
						if(plugin.getConfig().getBoolean("MeltaLia.Lobby2.Options.SoundON"))
						{
							p.playSound(p.getLocation(), Sound.CAT_MEOW, 5.0F, 5.0F);
						}
						ItemStack paper = new ItemStack(plugin.getConfig().getInt("MeltaLia.Lobby2.Item.ID"));
				        ItemMeta meta = paper.getItemMeta();
				        meta.setDisplayName(plugin.getConfig().getString("MeltaLia.Lobby2.Item.Name"));
				        paper.setItemMeta(meta);
				        ArrayList<String> lore = new ArrayList<String>();
				        lore.add(plugin.getConfig().getString("MeltaLia.Lobby2.Item.Lore"));
				        meta.setLore(lore);
				        paper.setItemMeta(meta);
				        if(plugin.getConfig().getBoolean("MeltaLia.Lobby2.Options.ItemON"))
						{
				        	p.getInventory().setItem(plugin.getConfig().getInt("MeltaLia.Lobby2.Item.Slot"), new ItemStack(paper));
				        	p.updateInventory();
						} 
						if(plugin.getConfig().getBoolean("MeltaLia.Lobby2.Options.WelcomeMessageON"))
						{
							p.sendMessage(plugin.getConfig().getString("MeltaLia.Messages.Prefix") + plugin.getConfig().getString("MeltaLia.Lobby2.Messages.WelcomeMessage") + plugin.getConfig().getString("MeltaLia.Lobby2.Messages.NameColor") + p.getName());	
						}
						if(plugin.getConfig().getBoolean("MeltaLia.Lobby2.Options.BossBarON"))
						{
					        BarAPI.setMessage(p, plugin.getConfig().getString("MeltaLia.Messages.Prefix") + plugin.getConfig().getString("MeltaLia.Lobby2.Messages.BossBarWelcome") + plugin.getConfig().getString("MeltaLia.Lobby2.Messages.NameColor") + p.getName(), 6);
						}
						}else{

							p.sendMessage(plugin.getConfig().getString("MeltaLia.Messages.Prefix") + plugin.getConfig().getString("MeltaLia.Messages.NoPermissionsLobby"));
						}
					}else{
					
						// Feedback for a disabled lobby is the NotEnable message plus an anvil
						// sound and a potion-break effect at the player.
						p.sendMessage(plugin.getConfig().getString("MeltaLia.Messages.Prefix") + plugin.getConfig().getString("MeltaLia.Messages.NotEnable"));
						p.playSound(p.getLocation(), Sound.ANVIL_LAND, 5.0F, 5.0F);
						p.getWorld().playEffect(p.getLocation(), Effect.POTION_BREAK, 15);
					}
					return;
				}	
				// Lobby3 is the last check and needs no return; a sign whose second line matches
				// none of the four markers does nothing.
				if(line1.contains("§7Lobby3"))
				{
					// Lobby3 has its own switch, MeltaLia.Options.EnableLobby3, checked before the
					// permission just like Lobby2's.
					if(plugin.getConfig().getBoolean("MeltaLia.Options.EnableLobby3"))
					{
						if(p.hasPermission("meltalia.use.lobby3"))
						{
						// Same arrival sequence as Lobby1, reading every key under MeltaLia.Lobby3
						// instead.
						final World w = Bukkit.getServer().getWorld(plugin.getConfig().getString("MeltaLia.Lobby3.Location.World"));
						double x = plugin.getConfig().getDouble("MeltaLia.Lobby3.Location.X");
						double y = plugin.getConfig().getDouble("MeltaLia.Lobby3.Location.Y");
						double z = plugin.getConfig().getDouble("MeltaLia.Lobby3.Location.Z");
						float yaw = plugin.getConfig().getInt("MeltaLia.Lobby3.Location.Yaw");
						float pitch = plugin.getConfig().getInt("MeltaLia.Lobby3.Location.Pitch");
						Location loc = new Location(w, x, y, z, yaw, pitch);
						p.getLocation().setYaw(yaw);
					   	p.getLocation().setPitch(pitch);
						p.teleport(loc);
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						if(plugin.getConfig().getBoolean("MeltaLia.Lobby3.Options.MusicON"))
						{
							plugin.sp.addPlayer(p); 
							plugin.sp.setPlaying(true);
						}
						if(plugin.getConfig().getBoolean("MeltaLia.Lobby3.Options.EffectON"))
						{
							p.getWorld().playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 15);
							p.getWorld().playEffect(p.getLocation(), Effect.MOBSPAWNER_FLAMES, 15);
							p.getWorld().playEffect(p.getLocation(), Effect.SMOKE, 15);
							p.playSound(p.getLocation(), Sound.GLASS, 1.0F, 1.0F);
							p.setVelocity(p.getVelocity().setY(0.40D));	
						}
						if(plugin.getConfig().getBoolean("MeltaLia.Lobby3.Options.SoundON"))
						{
							p.playSound(p.getLocation(), Sound.CAT_MEOW, 5.0F, 5.0F);
						}
						ItemStack paper = new ItemStack(plugin.getConfig().getInt("MeltaLia.Lobby3.Item.ID"));
				        ItemMeta meta = paper.getItemMeta();
				        meta.setDisplayName(plugin.getConfig().getString("MeltaLia.Lobby3.Item.Name"));
				        paper.setItemMeta(meta);
				        ArrayList<String> lore = new ArrayList<String>();
				        lore.add(plugin.getConfig().getString("MeltaLia.Lobby3.Item.Lore"));
				        meta.setLore(lore);
				        paper.setItemMeta(meta);
				        if(plugin.getConfig().getBoolean("MeltaLia.Lobby3.Options.ItemON"))
						{
				        	p.getInventory().setItem(plugin.getConfig().getInt("MeltaLia.Lobby3.Item.Slot"), new ItemStack(paper));
				        	p.updateInventory();
						} 
						if(plugin.getConfig().getBoolean("MeltaLia.Lobby3.Options.WelcomeMessageON"))
						{
							p.sendMessage(plugin.getConfig().getString("MeltaLia.Messages.Prefix") + plugin.getConfig().getString("MeltaLia.Lobby3.Messages.WelcomeMessage") + plugin.getConfig().getString("MeltaLia.Lobby3.Messages.NameColor") + p.getName());	
						}
						if(plugin.getConfig().getBoolean("MeltaLia.Lobby3.Options.BossBarON"))
						{
					        BarAPI.setMessage(p, plugin.getConfig().getString("MeltaLia.Messages.Prefix") + plugin.getConfig().getString("MeltaLia.Lobby3.Messages.BossBarWelcome") + plugin.getConfig().getString("MeltaLia.Lobby3.Messages.NameColor") + p.getName(), 6);
						}
						
						}else{

							// Same refusal as the other lobbies: only the NoPermissionsLobby
							// message is sent.
							p.sendMessage(plugin.getConfig().getString("MeltaLia.Messages.Prefix") + plugin.getConfig().getString("MeltaLia.Messages.NoPermissionsLobby"));
						}
					}else{
					
						// Same disabled-lobby feedback as Lobby2: message, anvil sound and
						// potion-break effect.
						p.sendMessage(plugin.getConfig().getString("MeltaLia.Messages.Prefix") + plugin.getConfig().getString("MeltaLia.Messages.NotEnable"));
						p.playSound(p.getLocation(), Sound.ANVIL_LAND, 5.0F, 5.0F);
						p.getWorld().playEffect(p.getLocation(), Effect.POTION_BREAK, 15);
					}
				}
			}
		}
	}
}
