/*
 * Registers this class and three other listeners, hands the meltalia command to another executor,
 * and fills config.yml with defaults for messages, options, items and lobby and end locations. The
 * configured item type ids, names and lores drive the player handlers. They strip the three lobby
 * items from inventories on quit and before any command, place a join item on join, and cancel
 * drops of matching item types. onCommand serves /vip subcommands that store the sender's
 * position, toggle option flags and reload the configuration. One song parsed from the data folder
 * is shared through a single radio player.
 */
package MeltaLia;

import com.xxmicloxx.NoteBlockAPI.NBSDecoder;
import com.xxmicloxx.NoteBlockAPI.RadioSongPlayer;
import com.xxmicloxx.NoteBlockAPI.Song;
import com.xxmicloxx.NoteBlockAPI.SongPlayer;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class MeltaLia_2 extends JavaPlugin implements Listener {
	
	public ArrayList<Player> player = new ArrayList<Player>();

	/**
	 * Parsed from Song.nbs inside the plugin data folder when the plugin object is constructed,
	 * before onEnable runs; the radio player on the next line is built from it.
	 */
	public Song s = NBSDecoder.parse(new File(getDataFolder(), "Song.nbs"));
	/**
	 * A single RadioSongPlayer shared by the whole plugin, so everyone it holds hears the same
	 * playback; onQuit removes the leaving player and turns playback off once its list is empty.
	 */
	public SongPlayer sp = new RadioSongPlayer(s);

	/**
	 * Registers the listeners and the command executor, then loads config.yml from disk before
	 * adding defaults, so values already in the file take precedence over the defaults registered
	 * below.
	 */
	@SuppressWarnings("static-access")
	public void onEnable() {

		
		//INIT
	getServer().getPluginManager().registerEvents(new InventoryLobby(this), this);
	getServer().getPluginManager().registerEvents(new Events(this), this);
	getServer().getPluginManager().registerEvents(new Signs(this), this);	
	// Registering this instance is what makes onQuit, the PlayerCommandPreprocessEvent handler,
	// onJoin and onItemDrop receive events.
	getServer().getPluginManager().registerEvents(this, this);
	// /meltalia goes to Lobby. vip and reload come to onCommand in this class.
	getCommand("meltalia").setExecutor(new Lobby(this));
		
		//Loading config.yml
		reloadConfig();
	
	//HelpPage
	getConfig().options().header("Please don't remove this line");
	// addDefault only registers a fallback value; it reaches the file through copyDefaults(true)
	// and saveConfig at the end of onEnable, and only for paths the loaded file does not already
	// contain.
	getConfig().addDefault("MeltaLia.HelpPage.HelpMessage1", "§7- §e/vip : §7To view the MeltaLia Help Page. §cFor all Users");
	getConfig().addDefault("MeltaLia.HelpPage.HelpMessage2", "§7- §e/meltalia : §7Opens the teleport menu. §cPermission : meltalia.openmenu");
	getConfig().addDefault("MeltaLia.HelpPage.HelpMessage3", "§7- §e/vip reload : §7Reloads the MeltaLia config.yml. §cOnly OP");
	getConfig().addDefault("MeltaLia.HelpPage.HelpMessage4", "§7- §e/vip setlobby 1,2,3 : §7Sets the position of the MeltaLia. §cOnly OP");
	getConfig().addDefault("MeltaLia.HelpPage.HelpMessage5", "§7- §e/vip disable 2,3,joinitem : §7To Disable. §cOnly OP");
	getConfig().addDefault("MeltaLia.HelpPage.HelpMessage6", "§7- §e/vip enable 2,3,joinitem : §7To Enable. §cOnly OP");
	getConfig().addDefault("MeltaLia.HelpPage.HelpMessage7", "§7- §e/vip setend : §7Sets the End position of the MeltaLia. §cOnly OP");
	
	//Signs
	getConfig().options().copyHeader();
	getConfig().addDefault("MeltaLia.Signs.Leave.Line3", "§7Click to leave");
	getConfig().addDefault("MeltaLia.Signs.Leave.Line4", "§cthe Lobby");
	getConfig().addDefault("MeltaLia.Signs.Sign1.Line3", "§7Click to join");
	getConfig().addDefault("MeltaLia.Signs.Sign1.Line4", "§cthe Lobby");
	getConfig().addDefault("MeltaLia.Signs.Sign2.Line3", "§7Click to join");
	getConfig().addDefault("MeltaLia.Signs.Sign2.Line4", "§cthe Lobby");
	getConfig().addDefault("MeltaLia.Signs.Sign3.Line3", "§7Click to join");
	getConfig().addDefault("MeltaLia.Signs.Sign3.Line4", "§cthe Lobby");
	
	//JoinItem
	getConfig().options().copyHeader();
	getConfig().addDefault("MeltaLia.Join.Item.Name", "§6MeltaLia");
	getConfig().addDefault("MeltaLia.Join.Item.Lore", "§7Click me !");
	// Read with getInt and passed straight to the ItemStack(int) constructor, so it must be a
	// numeric item type id; onItemDrop compares dropped stacks against this same id.
	getConfig().addDefault("MeltaLia.Join.Item.ID", 371);
	// Inventory slot index used by onJoin's setItem.
	getConfig().addDefault("MeltaLia.Join.Item.Slot", 4);
	
	//Messages
	getConfig().options().copyHeader();
	// Prepended to most replies in onCommand by plain string concatenation, so its trailing space
	// separates it from the message text.
	getConfig().addDefault("MeltaLia.Messages.Prefix", "§7[§eMeltaLia§7] ");
	getConfig().addDefault("MeltaLia.Messages.Reload", "§6Successfully reloadet Plugin§7!");
	getConfig().addDefault("MeltaLia.Messages.Console", "§4This command can not be executed in the console!");
	getConfig().addDefault("MeltaLia.Messages.NoPermissionsSet", "§4You don't have Permissions to set the MeltaLia!");
	getConfig().addDefault("MeltaLia.Messages.NoPermissionsReload", "§4You don't have Permissions to reload this Plugin!");
	getConfig().addDefault("MeltaLia.Messages.NoPermissionsLobby", "§cYou don't have Permissions for the MeltaLia. Please buy VIP§7!");
	getConfig().addDefault("MeltaLia.Messages.NoNumber", "§cAn argument is missing ! Try : /vip setlobby 1,2,3");
	getConfig().addDefault("MeltaLia.Messages.NoNumberDisable" , "§cAn argument is missing ! Try : /vip disable 2,3,joinitem");
	getConfig().addDefault("MeltaLia.Messages.NoNumberEnable" , "§cAn argument is missing ! Try : /vip enable 2,3,joinitem");
	getConfig().addDefault("MeltaLia.Messages.NoPermissionsEnable", "§4You don't have Permissions to Enable!");
	getConfig().addDefault("MeltaLia.Messages.NoPermissionsDisable", "§4You don't have Permissions to Disable!");
	getConfig().addDefault("MeltaLia.Messages.NotEnable", "§cLobby is not Enable!");
	getConfig().addDefault("MeltaLia.Messages.Lobby2Enable", "§6Lobby '2' is now Enable!");
	getConfig().addDefault("MeltaLia.Messages.Lobby2Disable", "§6Lobby '2' is now Disable!");
	getConfig().addDefault("MeltaLia.Messages.Lobby3Enable", "§6Lobby '3' is now Enable!");
	getConfig().addDefault("MeltaLia.Messages.Lobby3Disable", "§6Lobby '3' is now Disable!");
	getConfig().addDefault("MeltaLia.Messages.JoinItemEnable", "§6JoinItem is now Enable!");
	getConfig().addDefault("MeltaLia.Messages.JoinItemDisable", "§6JoinItem is now Disable!");
	getConfig().addDefault("MeltaLia.Messages.SetEnd", "§6End Spawn for all Lobbys was set!");
	getConfig().addDefault("MeltaLia.Messages.Leave", "§6You have Leave the Lobby!");
	
	//Inventory
	getConfig().options().copyHeader();
	getConfig().addDefault("MeltaLia.Inventory.Name", "§7[§eVIPLobby§7]");
	getConfig().addDefault("MeltaLia.Inventory.Lobby1ItemName", "§6Lobby1");
	getConfig().addDefault("MeltaLia.Inventory.Lobby2ItemName", "§6Lobby2");
	getConfig().addDefault("MeltaLia.Inventory.Lobby3ItemName", "§6Lobby3");
	
	//Options
	getConfig().options().copyHeader();
	// Read by onJoin on every join and changed in memory by /vip enable joinitem and /vip disable
	// joinitem.
	getConfig().addDefault("MeltaLia.Options.JoinItemON", true);
	getConfig().addDefault("MeltaLia.Options.EnableLobby2", true);
	getConfig().addDefault("MeltaLia.Options.EnableLobby3", true);
	
	//LocationEnd
	getConfig().options().copyHeader();
	// String placeholders until /vip setend replaces them with the world name, double coordinates
	// and float yaw and pitch.
	getConfig().addDefault("MeltaLia.LocationEnd.World", "world");
	getConfig().addDefault("MeltaLia.LocationEnd.X", "x");
	getConfig().addDefault("MeltaLia.LocationEnd.Y", "y");
	getConfig().addDefault("MeltaLia.LocationEnd.Z", "z");
	getConfig().addDefault("MeltaLia.LocationEnd.Yaw", "yaw");
	getConfig().addDefault("MeltaLia.LocationEnd.Pitch", "pitch");
	
	//Lobby1
	getConfig().options().copyHeader();
	getConfig().addDefault("MeltaLia.Lobby1.Messages.NameColor", "§7 ");
	getConfig().addDefault("MeltaLia.Lobby1.Messages.WelcomeMessage", "§6Welcome to the MeltaLia§7.");
	getConfig().addDefault("MeltaLia.Lobby1.Messages.BossBarWelcome", "§6Welcome to the MeltaLia§7.");
	getConfig().addDefault("MeltaLia.Lobby1.Messages.SetLobby", "§6MeltaLia '1' was set at your Position§7!");
	getConfig().addDefault("MeltaLia.Lobby1.Options.BossBarON", true);
	getConfig().addDefault("MeltaLia.Lobby1.Options.SoundON", true);
	getConfig().addDefault("MeltaLia.Lobby1.Options.WelcomeMessageON", true);
	getConfig().addDefault("MeltaLia.Lobby1.Options.ItemON", true);
	getConfig().addDefault("MeltaLia.Lobby1.Options.EffectON", true);
	getConfig().addDefault("MeltaLia.Lobby1.Options.MusicON", true);
	getConfig().addDefault("MeltaLia.Lobby1.Item.Lore", "§7You are in the MeltaLia");
	getConfig().addDefault("MeltaLia.Lobby1.Item.Name", "§6Welcome to the MeltaLia§7.");
	// All three lobbies default to the same type id, which matters in onItemDrop, where a drop of
	// that type runs every matching block in turn.
	getConfig().addDefault("MeltaLia.Lobby1.Item.ID", 339);
	getConfig().addDefault("MeltaLia.Lobby1.Item.Slot", 4);
	// Same placeholder scheme as LocationEnd; /vip setlobby 1 overwrites these six keys with the
	// player's current position.
	getConfig().addDefault("MeltaLia.Lobby1.Location.World", "world");
	getConfig().addDefault("MeltaLia.Lobby1.Location.X", "x");
	getConfig().addDefault("MeltaLia.Lobby1.Location.Y", "y");
	getConfig().addDefault("MeltaLia.Lobby1.Location.Z", "z");
	getConfig().addDefault("MeltaLia.Lobby1.Location.Yaw", "yaw");
	getConfig().addDefault("MeltaLia.Lobby1.Location.Pitch", "pitch");

	//Lobby2
	getConfig().options().copyHeader();
	getConfig().addDefault("MeltaLia.Lobby2.Messages.NameColor", "§7 ");
	getConfig().addDefault("MeltaLia.Lobby2.Messages.WelcomeMessage", "§6Welcome to the MeltaLia§7.");
	getConfig().addDefault("MeltaLia.Lobby2.Messages.BossBarWelcome", "§6Welcome to the MeltaLia§7.");
	getConfig().addDefault("MeltaLia.Lobby2.Messages.SetLobby", "§6MeltaLia '2' was set at your Position§7!");
	getConfig().addDefault("MeltaLia.Lobby2.Options.BossBarON", true);
	getConfig().addDefault("MeltaLia.Lobby2.Options.SoundON", true);
	getConfig().addDefault("MeltaLia.Lobby2.Options.WelcomeMessageON", true);
	getConfig().addDefault("MeltaLia.Lobby2.Options.ItemON", true);
	getConfig().addDefault("MeltaLia.Lobby2.Options.EffectON", true);
	getConfig().addDefault("MeltaLia.Lobby2.Options.MusicON", true);
	getConfig().addDefault("MeltaLia.Lobby2.Item.Lore", "§7You are in the MeltaLia");
	getConfig().addDefault("MeltaLia.Lobby2.Item.Name", "§6Welcome to the MeltaLia§7.");
	getConfig().addDefault("MeltaLia.Lobby2.Item.ID", 339);
	getConfig().addDefault("MeltaLia.Lobby2.Item.Slot", 4);
	getConfig().addDefault("MeltaLia.Lobby2.Location.World", "world");
	getConfig().addDefault("MeltaLia.Lobby2.Location.X", "x");
	getConfig().addDefault("MeltaLia.Lobby2.Location.Y", "y");
	getConfig().addDefault("MeltaLia.Lobby2.Location.Z", "z");
	getConfig().addDefault("MeltaLia.Lobby2.Location.Yaw", "yaw");
	getConfig().addDefault("MeltaLia.Lobby2.Location.Pitch", "pitch");
	
	//Lobby3
	getConfig().options().copyHeader();
	getConfig().addDefault("MeltaLia.Lobby3.Messages.NameColor", "§7 ");
	getConfig().addDefault("MeltaLia.Lobby3.Messages.WelcomeMessage", "§6Welcome to the MeltaLia§7.");
	getConfig().addDefault("MeltaLia.Lobby3.Messages.BossBarWelcome", "§6Welcome to the MeltaLia§7.");
	getConfig().addDefault("MeltaLia.Lobby3.Messages.SetLobby", "§6MeltaLia '3' was set at your Position§7!");
	getConfig().addDefault("MeltaLia.Lobby3.Options.BossBarON", true);
	getConfig().addDefault("MeltaLia.Lobby3.Options.SoundON", true);
	getConfig().addDefault("MeltaLia.Lobby3.Options.WelcomeMessageON", true);
	getConfig().addDefault("MeltaLia.Lobby3.Options.ItemON", true);
	getConfig().addDefault("MeltaLia.Lobby3.Options.EffectON", true);
	getConfig().addDefault("MeltaLia.Lobby3.Options.MusicON", true);
	getConfig().addDefault("MeltaLia.Lobby3.Item.Lore", "§7You are in the MeltaLia");
	getConfig().addDefault("MeltaLia.Lobby3.Item.Name", "§6Welcome to the MeltaLia§7.");
	getConfig().addDefault("MeltaLia.Lobby3.Item.ID", 339);
	getConfig().addDefault("MeltaLia.Lobby3.Item.Slot", 4);
	getConfig().addDefault("MeltaLia.Lobby3.Location.World", "world");
	getConfig().addDefault("MeltaLia.Lobby3.Location.X", "x");
	getConfig().addDefault("MeltaLia.Lobby3.Location.Y", "y");
	getConfig().addDefault("MeltaLia.Lobby3.Location.Z", "z");
	getConfig().addDefault("MeltaLia.Lobby3.Location.Yaw", "yaw");
	getConfig().addDefault("MeltaLia.Lobby3.Location.Pitch", "pitch");
		
		
		// With copyDefaults on, saving writes each registered default whose path is missing from
		// the loaded file, turning the addDefault calls above into real entries.
		getConfig().options().copyDefaults(true);
		// Writes the merged configuration back to config.yml, so a first start produces a file
		// with every key filled.
		saveConfig();
	
		// Printed only after the defaults have been saved, so it marks an enable that got through
		// all the steps above.
		System.out.println("§7[§eMeltaLia§7] §6Successfully reloadet Plugin§7!");
		
	}
	
	/**
	 * Handles a leaving player by dropping them from the shared song player and taking the three
	 * lobby items out of their inventory.
	 */
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {

		Player p = e.getPlayer();
		
		// Because sp is shared, playback halts only once its last listener has gone.
		sp.removePlayer(p);
		// Checked after the removal, so when the last listener leaves the list is empty and
		// playback stops; while others remain the song keeps playing.
		if (sp.getPlayerList().isEmpty())
			sp.setPlaying(false);

		// Item 1
		ItemStack paper = new ItemStack(getConfig().getInt("MeltaLia.Lobby1.Item.ID"));
		// getItemMeta returns a copy, so every change must be written back with setItemMeta; the
		// first call stores only the display name, and the lore set afterwards reaches the stack
		// only through the second call.
		ItemMeta meta = paper.getItemMeta();
		meta.setDisplayName(getConfig().getString("MeltaLia.Lobby1.Item.Name"));
		paper.setItemMeta(meta);
		ArrayList<String> lore = new ArrayList<String>();
		lore.add(getConfig().getString("MeltaLia.Lobby1.Item.Lore"));
		meta.setLore(lore);
		paper.setItemMeta(meta);
		// Inventory.remove(ItemStack) clears each slot whose stack equals this one in type, amount
		// and meta; the template has amount 1, so a slot holding several of the item, or one with
		// a different name or lore, is left alone.
		p.getInventory().remove(paper);

		// Item 2
		ItemStack paper1 = new ItemStack(getConfig().getInt("MeltaLia.Lobby2.Item.ID"));
		// Same build-and-remove steps as item 1, using the Lobby2 keys.
		ItemMeta meta1 = paper1.getItemMeta();
		meta1.setDisplayName(getConfig().getString("MeltaLia.Lobby2.Item.Name"));
		paper1.setItemMeta(meta1);
		ArrayList<String> lore1 = new ArrayList<String>();
		lore1.add(getConfig().getString("MeltaLia.Lobby2.Item.Lore"));
		meta1.setLore(lore1);
		paper1.setItemMeta(meta1);
		p.getInventory().remove(paper1);

		// Item 3
		ItemStack paper2 = new ItemStack(getConfig().getInt("MeltaLia.Lobby3.Item.ID"));
		// Same again with the Lobby3 keys, which closes out the cleanup for all three lobbies.
		ItemMeta meta2 = paper2.getItemMeta();
		meta2.setDisplayName(getConfig().getString("MeltaLia.Lobby3.Item.Name"));
		paper2.setItemMeta(meta2);
		ArrayList<String> lore2 = new ArrayList<String>();
		lore2.add(getConfig().getString("MeltaLia.Lobby3.Item.Lore"));
		meta2.setLore(lore2);
		paper2.setItemMeta(meta2);
		p.getInventory().remove(paper2);
		
	}

	/**
	 * Fires before every command a player types, /vip and /meltalia included, and strips the same
	 * three lobby items as onQuit; the event is not cancelled, so the command itself still runs
	 * afterwards.
	 */
	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent e) {

		Player p = e.getPlayer();

		// Item 1
		ItemStack paper = new ItemStack(getConfig().getInt("MeltaLia.Lobby1.Item.ID"));
		ItemMeta meta = paper.getItemMeta();
		meta.setDisplayName(getConfig().getString("MeltaLia.Lobby1.Item.Name"));
		paper.setItemMeta(meta);
		ArrayList<String> lore = new ArrayList<String>();
		lore.add(getConfig().getString("MeltaLia.Lobby1.Item.Lore"));
		meta.setLore(lore);
		paper.setItemMeta(meta);
		// Each remove matches on name and lore as well as type, so the three calls stay
		// independent even when the three Item.ID values are equal.
		p.getInventory().remove(paper);

		// Item 2
		ItemStack paper1 = new ItemStack(getConfig().getInt("MeltaLia.Lobby2.Item.ID"));
		ItemMeta meta1 = paper1.getItemMeta();
		meta1.setDisplayName(getConfig().getString("MeltaLia.Lobby2.Item.Name"));
		paper1.setItemMeta(meta1);
		ArrayList<String> lore1 = new ArrayList<String>();
		lore1.add(getConfig().getString("MeltaLia.Lobby2.Item.Lore"));
		meta1.setLore(lore1);
		paper1.setItemMeta(meta1);
		p.getInventory().remove(paper1);

		// Item 3
		ItemStack paper2 = new ItemStack(getConfig().getInt("MeltaLia.Lobby3.Item.ID"));
		ItemMeta meta2 = paper2.getItemMeta();
		meta2.setDisplayName(getConfig().getString("MeltaLia.Lobby3.Item.Name"));
		paper2.setItemMeta(meta2);
		ArrayList<String> lore2 = new ArrayList<String>();
		lore2.add(getConfig().getString("MeltaLia.Lobby3.Item.Lore"));
		meta2.setLore(lore2);
		paper2.setItemMeta(meta2);
		p.getInventory().remove(paper2);
		
	}
	
	/**
	 * Builds the join item from the Join.Item keys on every join, then places it only when the
	 * JoinItemON flag is true.
	 */
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();

		ItemStack paper = new ItemStack(getConfig().getInt("MeltaLia.Join.Item.ID"));
		ItemMeta meta = paper.getItemMeta();
		meta.setDisplayName(getConfig().getString("MeltaLia.Join.Item.Name"));
		paper.setItemMeta(meta);
		ArrayList<String> lore = new ArrayList<String>();
		lore.add(getConfig().getString("MeltaLia.Join.Item.Lore"));
		meta.setLore(lore);
		paper.setItemMeta(meta);
		
		// Read at join time, so a /vip enable or disable joinitem takes effect on the next join
		// without a reload; with the flag false nothing is placed.
		if (getConfig().getBoolean("MeltaLia.Options.JoinItemON")) {

				p.updateInventory();
				// setItem overwrites the slot outright with a copy of the template; with the
				// default slot 4, whatever the player held there is replaced.
				p.getInventory().setItem(getConfig().getInt("MeltaLia.Join.Item.Slot"), new ItemStack(paper));
		}
 	}
	
	/**
	 * Cancels the drop of any stack whose type id matches the join item or a lobby item, so the
	 * player keeps it, then rewrites its name and lore from the config. Matching uses the type id
	 * alone, so any item of that type is kept, whatever it is named.
	 */
	@EventHandler
	public void onItemDrop(PlayerDropItemEvent e) {
		
		// The four checks are separate ifs rather than else-ifs, so one stack can pass several of
		// them.
		if (e.getItemDrop().getItemStack().getTypeId() == this.getConfig().getInt("MeltaLia.Join.Item.ID")) {
				
		e.setCancelled(true);
		ItemStack drop = e.getItemDrop().getItemStack();
		// A stack without meta is still kept, because the cancel happens first; only the rewrite
		// of name and lore is skipped.
		if ((drop != null) && (drop.hasItemMeta())) {
			ItemMeta bm = drop.getItemMeta();
			bm.setDisplayName(this.getConfig().getString("MeltaLia.Join.Item.Name"));
			ArrayList<String> lore = new ArrayList<String>();
			lore.add(this.getConfig().getString("MeltaLia.Join.Item.Lore"));
			bm.setLore(lore);
			drop.setItemMeta(bm);
					
		}
	}
		
		// With the default ids the three lobby items share one id and the join item has another,
		// so a drop of the lobby type passes this check and the next two, and the stack ends up
		// with the Lobby3 name and lore because that block writes last.
		if (e.getItemDrop().getItemStack().getTypeId() == this.getConfig().getInt("MeltaLia.Lobby1.Item.ID")) {
				
			e.setCancelled(true);
			ItemStack lobby = e.getItemDrop().getItemStack();
			if ((lobby != null) && (lobby.hasItemMeta())) {
				ItemMeta bm = lobby.getItemMeta();
				bm.setDisplayName(this.getConfig().getString("MeltaLia.Lobby1.Item.Name"));
				ArrayList<String> lore = new ArrayList<String>();
				lore.add(this.getConfig().getString("MeltaLia.Lobby1.Item.Lore"));
				bm.setLore(lore);
				lobby.setItemMeta(bm);
							
			}
		}
	
		if (e.getItemDrop().getItemStack().getTypeId() == this.getConfig().getInt("MeltaLia.Lobby2.Item.ID")) {
						
			e.setCancelled(true);
			ItemStack lobby1 = e.getItemDrop().getItemStack();
			if ((lobby1 != null) && (lobby1.hasItemMeta())) {
				ItemMeta bm = lobby1.getItemMeta();
				bm.setDisplayName(this.getConfig().getString("MeltaLia.Lobby2.Item.Name"));
				ArrayList<String> lore = new ArrayList<String>();
				lore.add(this.getConfig().getString("MeltaLia.Lobby2.Item.Lore"));
				bm.setLore(lore);
				lobby1.setItemMeta(bm);
									
			}
		}
		
		if (e.getItemDrop().getItemStack().getTypeId() == this.getConfig().getInt("MeltaLia.Lobby3.Item.ID")) {
								
			e.setCancelled(true);
			ItemStack lobby2 = e.getItemDrop().getItemStack();
			if ((lobby2 != null) && (lobby2.hasItemMeta())) {
				ItemMeta bm = lobby2.getItemMeta();
				bm.setDisplayName(this.getConfig().getString("MeltaLia.Lobby3.Item.Name"));
				ArrayList<String> lore = new ArrayList<String>();
				lore.add(this.getConfig().getString("MeltaLia.Lobby3.Item.Lore"));
				bm.setLore(lore);
				lobby2.setItemMeta(bm);
		}
	}

	}
	

	/**
	 * Handles the commands routed to this class. Returning true marks a command as handled, while
	 * returning false makes Bukkit reply with the command's registered usage message.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {

		// Stays null for the console or any other non-player sender; subcommands that need a
		// position test it and answer with the Console message.
		Player p = null;
		if (sender instanceof Player)
			p = (Player) sender;

		// /reload
		if (cmd.getName().equalsIgnoreCase("reload")) {
			// Only writes the in-memory configuration to disk; execution then skips the vip branch
			// and ends at return false.
			saveConfig();
		}

		// /vip
		if (cmd.getName().equalsIgnoreCase("vip")) {

			// Helppage
			if (args.length == 0) {

				// Sent in this fixed order from the HelpPage keys; with no arguments the method
				// returns here, before any args[0] access.
				sender.sendMessage(getConfig().getString("MeltaLia.HelpPage.HelpHeader"));
				sender.sendMessage(getConfig().getString("MeltaLia.HelpPage.HelpMessage1"));
				sender.sendMessage(getConfig().getString("MeltaLia.HelpPage.HelpMessage2"));
				sender.sendMessage(getConfig().getString("MeltaLia.HelpPage.HelpMessage3"));
				sender.sendMessage(getConfig().getString("MeltaLia.HelpPage.HelpMessage4"));
				sender.sendMessage(getConfig().getString("MeltaLia.HelpPage.HelpMessage5"));
				sender.sendMessage(getConfig().getString("MeltaLia.HelpPage.HelpMessage6"));
				sender.sendMessage(getConfig().getString("MeltaLia.HelpPage.HelpMessage7"));
								
				return true;

			}
		
						
			//setend
			if (args[0].equalsIgnoreCase("setend")) {

				// The player check comes before the op check, so the console gets the Console
				// message rather than the permission one.
				if (p != null) {
					if (p.isOp()) {

						// World name, coordinates and rotation go to six separate keys;
						// coordinates keep double precision and yaw and pitch keep float
						// precision.
						FileConfiguration cfg = getConfig();
						String n = p.getWorld().getName();
						double x = p.getLocation().getX();
						double y = p.getLocation().getY();
						double z = p.getLocation().getZ();
						float yaw = p.getLocation().getYaw();
						float pitch = p.getLocation().getPitch();
						cfg.set("MeltaLia.LocationEnd.Yaw", yaw);
						cfg.set("MeltaLia.LocationEnd.Pitch", pitch);
						cfg.set("MeltaLia.LocationEnd.World", n);
						cfg.set("MeltaLia.LocationEnd.X", x);
						cfg.set("MeltaLia.LocationEnd.Y", y);
						cfg.set("MeltaLia.LocationEnd.Z", z);

						// Saves immediately, unlike the enable and disable toggles further down,
						// which change only the loaded configuration.
						saveConfig();

						// Eight lines of spaces push earlier chat up before the confirmation
						// appears.
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						
						
						// The player sees the Prefix and SetEnd messages only after the save has
						// gone through.
						p.sendMessage(getConfig().getString("MeltaLia.Messages.Prefix")+ getConfig().getString("MeltaLia.Messages.SetEnd"));
					
						return true;

					} else {

						p.sendMessage(getConfig().getString("MeltaLia.Messages.NoPermissionsSet"));
						return true;

					}
				} else {

					sender.sendMessage(getConfig().getString("MeltaLia.Messages.Prefix") + getConfig().getString("MeltaLia.Messages.Console"));

					return true;
				}
			}

			// reload
			if (args[0].equalsIgnoreCase("reload")) {
				
				// Tests sender.isOp() directly, so the console can reload, whereas setend and
				// setlobby need a player.
				if (sender.isOp()) {
					// Re-reads config.yml from disk, which discards any in-memory change not yet
					// saved, including flags set by /vip enable or disable since the last save.
					reloadConfig();		
					sender.sendMessage(getConfig().getString("MeltaLia.Messages.Prefix") + getConfig().getString("MeltaLia.Messages.Reload"));
					
					return true;
				} else {
					sender.sendMessage(getConfig().getString("MeltaLia.Messages.Prefix") + getConfig().getString("MeltaLia.Messages.NoPermissionsReload"));
		
					return true;
				}

			}
			
			
			// setlobby
			if (args[0].equalsIgnoreCase("setlobby")) {
				
				// Guards the args[1] reads below; a second argument other than 1, 2 or 3 matches
				// no branch, leaves the setlobby block and reaches return false.
				if (args.length == 1) {
					sender.sendMessage(getConfig().getString("MeltaLia.Messages.Prefix") + getConfig().getString("MeltaLia.Messages.NoNumber"));

					return true;
				}
				
				//1
				if (args[1].equalsIgnoreCase("1")) {
				// Same position capture as setend, aimed at the Lobby1 location keys, with the
				// confirmation taken from that lobby's own SetLobby message.
				if (p != null) {
					if (p.isOp()) {
					
						FileConfiguration cfg = getConfig();
						String n = p.getWorld().getName();
						double x = p.getLocation().getX();
						double y = p.getLocation().getY();
						double z = p.getLocation().getZ();
						float yaw = p.getLocation().getYaw();
						float pitch = p.getLocation().getPitch();
						cfg.set("MeltaLia.Lobby1.Location.Yaw", yaw);
						cfg.set("MeltaLia.Lobby1.Location.Pitch", pitch);
						cfg.set("MeltaLia.Lobby1.Location.World", n);
						cfg.set("MeltaLia.Lobby1.Location.X", x);
						cfg.set("MeltaLia.Lobby1.Location.Y", y);
						cfg.set("MeltaLia.Lobby1.Location.Z", z);

						// Saved at once, so the new lobby position survives a later /vip reload.
						saveConfig();

						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage(getConfig().getString("MeltaLia.Messages.Prefix")+ getConfig().getString("MeltaLia.Lobby1.Messages.SetLobby"));
					
						return true;

					} else {

						p.sendMessage(getConfig().getString("MeltaLia.Messages.Prefix") + getConfig().getString("MeltaLia.Messages.NoPermissionsSet"));
						return true;

					}
				} else {

					sender.sendMessage(getConfig().getString("MeltaLia.Messages.Prefix") + getConfig().getString("MeltaLia.Messages.Console"));

					return true;
				}
				}
				
				//2
				if (args[1].equalsIgnoreCase("2")) {
				// Identical to lobby 1 apart from the Lobby2 keys and message.
				if (p != null) {
					if (p.isOp()) {
					
						FileConfiguration cfg = getConfig();
						String n = p.getWorld().getName();
						double x = p.getLocation().getX();
						double y = p.getLocation().getY();
						double z = p.getLocation().getZ();
						float yaw = p.getLocation().getYaw();
						float pitch = p.getLocation().getPitch();
						cfg.set("MeltaLia.Lobby2.Location.Yaw", yaw);
						cfg.set("MeltaLia.Lobby2.Location.Pitch", pitch);
						cfg.set("MeltaLia.Lobby2.Location.World", n);
						cfg.set("MeltaLia.Lobby2.Location.X", x);
						cfg.set("MeltaLia.Lobby2.Location.Y", y);
						cfg.set("MeltaLia.Lobby2.Location.Z", z);

						saveConfig();

						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage(getConfig().getString("MeltaLia.Messages.Prefix")+ getConfig().getString("MeltaLia.Lobby2.Messages.SetLobby"));
					
						return true;

					} else {

						p.sendMessage(getConfig().getString("MeltaLia.Messages.Prefix") + getConfig().getString("MeltaLia.Messages.NoPermissionsSet"));
						return true;

					}
				} else {

					sender.sendMessage(getConfig().getString("MeltaLia.Messages.Prefix") + getConfig().getString("MeltaLia.Messages.Console"));

					return true;
				}
				}
				
				//3
				if (args[1].equalsIgnoreCase("3")) {
				// Identical to lobby 1 apart from the Lobby3 keys and message.
				if (p != null) {
					if (p.isOp()) {
					
						FileConfiguration cfg = getConfig();
						String n = p.getWorld().getName();
						double x = p.getLocation().getX();
						double y = p.getLocation().getY();
						double z = p.getLocation().getZ();
						float yaw = p.getLocation().getYaw();
						float pitch = p.getLocation().getPitch();
						cfg.set("MeltaLia.Lobby3.Location.Yaw", yaw);
						cfg.set("MeltaLia.Lobby3.Location.Pitch", pitch);
						cfg.set("MeltaLia.Lobby3.Location.World", n);
						cfg.set("MeltaLia.Lobby3.Location.X", x);
						cfg.set("MeltaLia.Lobby3.Location.Y", y);
						cfg.set("MeltaLia.Lobby3.Location.Z", z);

						saveConfig();

						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage(getConfig().getString("MeltaLia.Messages.Prefix")+ getConfig().getString("MeltaLia.Lobby3.Messages.SetLobby"));
					
						return true;

					} else {

						p.sendMessage(getConfig().getString("MeltaLia.Messages.Prefix") + getConfig().getString("MeltaLia.Messages.NoPermissionsSet"));
						return true;

					}
				} else {

					sender.sendMessage(getConfig().getString("MeltaLia.Messages.Prefix") + getConfig().getString("MeltaLia.Messages.Console"));

					return true;
				}
				}
			} 
			
			//enable
			if(args[0].equalsIgnoreCase("enable")) {
				
				// The op check runs before the argument check, so a non-op who types /vip enable
				// without an argument gets the permission message.
				if (!sender.isOp()) {
					
					sender.sendMessage(getConfig().getString("MeltaLia.Messages.NoPermissionsEnable"));
								
					return true;
					
				} 
				// Guards the args[1] reads below; an unrecognised second argument passes all three
				// checks and falls out of this block to the disable check and return false.
				if (args.length == 1) {
						
					sender.sendMessage(getConfig().getString("MeltaLia.Messages.Prefix") + getConfig().getString("MeltaLia.Messages.NoNumberEnable"));

					return true;
				}
				
				if (args[1].equalsIgnoreCase("2")) {	
					
					// Sets the flag only in the loaded configuration; it reaches config.yml on the
					// next saveConfig, for example from setend, setlobby or the reload command,
					// and is lost if /vip reload runs first.
					getConfig().set("MeltaLia.Options.EnableLobby2", true);
					sender.sendMessage(getConfig().getString("MeltaLia.Messages.Prefix") + getConfig().getString("MeltaLia.Messages.Lobby2Enable"));
					
					return true;
				}
				
				if (args[1].equalsIgnoreCase("3")) {
						
						getConfig().set("MeltaLia.Options.EnableLobby3", true);
						sender.sendMessage(getConfig().getString("MeltaLia.Messages.Prefix") + getConfig().getString("MeltaLia.Messages.Lobby3Enable"));
						
						return true;
				}
				// onJoin reads this flag directly, so players who join next get the join item
				// again.
				if (args[1].equalsIgnoreCase("joinitem")) {
					
					getConfig().set("MeltaLia.Options.JoinItemON", true);
					sender.sendMessage(getConfig().getString("MeltaLia.Messages.Prefix") + getConfig().getString("MeltaLia.Messages.JoinItemEnable"));
					
					return true;
		}
	}
				
			//disable
			if(args[0].equalsIgnoreCase("disable")) {
					
			// Mirror of enable, with the same op-then-argument order, writing false to the same
			// three option keys.
			if (!sender.isOp()) {
						
				sender.sendMessage(getConfig().getString("MeltaLia.Messages.NoPermissionsDisable"));	
				return true;	
						
				} 
			if (args.length == 1) {
							
				sender.sendMessage(getConfig().getString("MeltaLia.Messages.Prefix") + getConfig().getString("MeltaLia.Messages.NoNumberDisable"));

				return true;
			}
					
			if (args[1].equalsIgnoreCase("2")) {	
						
				// Changes the flag in memory only, under the same save rules as the enable branch.
				getConfig().set("MeltaLia.Options.EnableLobby2", false);
				sender.sendMessage(getConfig().getString("MeltaLia.Messages.Prefix") + getConfig().getString("MeltaLia.Messages.Lobby2Disable"));
						
				return true;
				}
					
			if (args[1].equalsIgnoreCase("3")) {
							
				getConfig().set("MeltaLia.Options.EnableLobby3", false);
				sender.sendMessage(getConfig().getString("MeltaLia.Messages.Prefix") + getConfig().getString("MeltaLia.Messages.Lobby3Disable"));
								
				return true;
				}
			if (args[1].equalsIgnoreCase("joinitem")) {
					
				// Once this is false, later joins place no join item, but onItemDrop still keeps
				// any item of that type.
				getConfig().set("MeltaLia.Options.JoinItemON", false);
				sender.sendMessage(getConfig().getString("MeltaLia.Messages.Prefix") + getConfig().getString("MeltaLia.Messages.JoinItemDisable"));
							
				return true;
	}
}
			}
		// Reached for an unknown subcommand or second argument and after the reload command;
		// Bukkit then shows the command's usage message.
		return false;
		}
	
				
	}
