// The console server: a stand-in for a Bukkit 1.8 server, not a Minecraft server. It loads plugin.yml from
// the classpath, builds the plug-in's main class, calls onEnable, and then carries out one action a line
// from standard input (README.md lists them). It prints what the server shows; each line about a player
// begins with that player's name.
package console;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class ConsoleServer implements Server, PluginManager {

	/** A block that is no sign. */
	private static final Block PLAIN_BLOCK = () -> () -> true;

	private final File folder;
	private final Map<String, World> worlds = new HashMap<String, World>();
	private final Map<String, ConsolePlayer> players = new HashMap<String, ConsolePlayer>();
	private final Map<String, Block> signs = new HashMap<String, Block>();
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final List<Method> handlers = new ArrayList<Method>();
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			if (message != null) {
				System.out.println("console: " + message);
			}
		}

		/** The console may do what an op may. */
		public boolean isOp() {
			return true;
		}
	};
	private final JavaPlugin plugin;

	/** Loads and enables the plug-in of plugin.yml, with folder as the server's folder. */
	public ConsoleServer(File folder) throws ReflectiveOperationException {
		this.folder = folder;
		Bukkit.setServer(this);
		world("world");
		Map<String, Object> description = new Yaml().load(ConsoleServer.class.getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		ConsoleServer server = new ConsoleServer(new File(args.length > 0 ? args[0] : "server"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.run(line);
		}
	}

	/** Carries out one action line. */
	public void run(String line) {
		String[] w = line.trim().split("\\s+");
		try {
			switch (w[0]) {
			case "":
				break;
			case "join":
				ConsolePlayer joined = new ConsolePlayer(w[1], w.length > 2 && w[2].equals("op"), new Location(world("world"), 0, 64, 0));
				players.put(w[1], joined);
				System.out.println(w[1] + " joined" + (joined.isOp() ? " as op" : ""));
				fire(new PlayerJoinEvent(joined));
				break;
			case "perm":
				player(w[1]).permissions.add(w[2]);
				break;
			case "move":
				player(w[1]).location = new Location(world(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5]),
						w.length > 7 ? Float.parseFloat(w[6]) : 0, w.length > 7 ? Float.parseFloat(w[7]) : 0);
				System.out.println(w[1] + " is at " + at(player(w[1]).location));
				break;
			case "console":
				dispatch(console, Arrays.copyOfRange(w, 1, w.length));
				break;
			case "sign":
				sign(player(w[1]), w[2], w.length > 3 ? w[3] : "");
				break;
			case "click":
				ConsolePlayer clicker = player(w[1]);
				Block clicked = signs.get(block(clicker.getWorld(), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
				fire(new PlayerInteractEvent(clicker, Action.RIGHT_CLICK_BLOCK, clicker.inventory.getItem(clicker.held), clicked == null ? PLAIN_BLOCK : clicked));
				break;
			case "use":
				ConsolePlayer user = player(w[1]);
				user.held = Integer.parseInt(w[2]);
				fire(new PlayerInteractEvent(user, Action.RIGHT_CLICK_AIR, user.inventory.getItem(user.held), null));
				break;
			case "menu":
				menu(player(w[1]), Integer.parseInt(w[2]));
				break;
			case "drop":
				drop(player(w[1]), Integer.parseInt(w[2]));
				break;
			case "inv":
				player(w[1]).inventory.print(w[1]);
				break;
			case "quit":
				fire(new PlayerQuitEvent(player(w[1])));
				System.out.println(w[1] + " left, keeping:");
				players.remove(w[1]).inventory.print(w[1]);
				break;
			default:
				if (w.length < 2 || !w[1].startsWith("/")) {
					throw new IllegalArgumentException("no such action");
				}
				// The command runs even where a handler cancels this event, whereas Bukkit skips a
				// cancelled command.
				fire(new PlayerCommandPreprocessEvent(player(w[0])));
				w[1] = w[1].substring(1);
				dispatch(player(w[0]), Arrays.copyOfRange(w, 1, w.length));
			}
		} catch (RuntimeException e) {
			System.out.println("Can't do \"" + line + "\": " + e);
		}
	}

	/** Where a location is: its world, x, y, z, yaw and pitch. */
	static String at(Location l) {
		return l.getWorld().getName() + " " + l.getX() + " " + l.getY() + " " + l.getZ() + " (yaw " + l.getYaw() + ", pitch " + l.getPitch() + ")";
	}

	/** The block that holds a position: its world and whole coordinates. */
	private static String block(World world, double x, double y, double z) {
		return world.getName() + " " + (int) Math.floor(x) + " " + (int) Math.floor(y) + " " + (int) Math.floor(z);
	}

	private ConsolePlayer player(String name) {
		if (!players.containsKey(name)) {
			throw new IllegalArgumentException("no player " + name);
		}
		return players.get(name);
	}

	/** Runs the command of plugin.yml named by words[0]; an error in it is told to the sender and traced. */
	private void dispatch(CommandSender sender, String[] words) {
		PluginCommand command = plugin.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		try {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			sender.sendMessage("§cAn internal error occurred while attempting to perform this command");
			e.printStackTrace(System.out);
		}
	}

	/** A sign at the player's block keeps the lines that the SignChangeEvent's handlers leave. */
	private void sign(ConsolePlayer p, String line1, String line2) {
		final String[] lines = fire(new SignChangeEvent(p, new String[] { line1, line2, "", "" })).getLines();
		Location l = p.getLocation();
		String spot = block(l.getWorld(), l.getX(), l.getY(), l.getZ());
		final Sign sign = new Sign() {
			public String getLine(int index) {
				return lines[index];
			}

			public boolean update() {
				return true;
			}
		};
		signs.put(spot, () -> sign);
		System.out.println("sign at " + spot + " keeps: " + String.join(" | ", lines));
	}

	/** A click in the inventory open on the player's screen takes the item out, unless a handler cancels it. */
	private void menu(ConsolePlayer p, int slot) {
		if (p.view == null) {
			throw new IllegalStateException(p.getName() + " has no inventory open");
		}
		InventoryClickEvent click = fire(new InventoryClickEvent(p.view, slot));
		Inventory top = click.getInventory();
		if (!click.isCancelled() && slot < top.getSize() && top.getItem(slot) != null) {
			System.out.println(p.getName() + " takes " + ConsoleInventory.describe(top.getItem(slot)));
			top.setItem(slot, null);
		}
	}

	/** A cancelled drop leaves the stack in its slot, as the handlers left it. */
	private void drop(ConsolePlayer p, int slot) {
		final ItemStack stack = p.inventory.getItem(slot);
		if (stack == null) {
			throw new IllegalStateException("slot " + slot + " is empty");
		}
		if (fire(new PlayerDropItemEvent(p, () -> stack)).isCancelled()) {
			System.out.println(p.getName() + " keeps " + ConsoleInventory.describe(stack));
		} else {
			p.inventory.setItem(slot, null);
			System.out.println(p.getName() + " drops " + ConsoleInventory.describe(stack));
		}
	}

	/**
	 * Calls every handler whose parameter type matches, in registration order, even for a
	 * cancelled event; Bukkit orders handlers by EventPriority and skips those marked
	 * ignoreCancelled once the event is cancelled.
	 */
	private <T extends Event> T fire(T event) {
		for (int i = 0; i < handlers.size(); i++) {
			if (handlers.get(i).getParameterTypes()[0].isInstance(event)) {
				try {
					handlers.get(i).invoke(listeners.get(i), event);
				} catch (ReflectiveOperationException e) {
					System.out.println("Could not pass " + event.getClass().getSimpleName() + " to " + listeners.get(i).getClass().getName());
					(e.getCause() == null ? e : e.getCause()).printStackTrace(System.out);
				}
			}
		}
		return event;
	}

	private World world(final String name) {
		if (!worlds.containsKey(name)) {
			worlds.put(name, new World() {
				public String getName() {
					return name;
				}

				public void playEffect(Location location, Effect effect, int data) {
					System.out.println(name + " shows " + effect + " at " + at(location));
				}
			});
		}
		return worlds.get(name);
	}

	/**
	 * Finds public handler methods only and drops owner, priority and ignoreCancelled; Bukkit's
	 * loader also takes the listener class's own non-public handlers.
	 */
	public void registerEvents(Listener listener, Plugin owner) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
					&& Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				listeners.add(listener);
				handlers.add(method);
			}
		}
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public File getWorldContainer() {
		return folder;
	}

	/**
	 * Ignores owner and takes any size, whereas Bukkit's createInventory rejects a size that is
	 * not a multiple of 9.
	 */
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new ConsoleInventory(title, size);
	}
}
