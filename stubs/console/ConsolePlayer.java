// Part of the console server, a stand-in for a Bukkit 1.8 server: a player, whose every sight and sound is printed.
package console;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

final class ConsolePlayer implements Player {

	final Set<String> permissions = new HashSet<String>();
	final ConsoleInventory inventory = new ConsoleInventory("container.inventory", 36);
	private final String name;
	private final boolean op;
	Location location;
	InventoryView view;
	/** The slot in hand. */
	int held;
	private Vector velocity = new Vector(0, 0, 0);

	ConsolePlayer(String name, boolean op, Location location) {
		this.name = name;
		this.op = op;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		if (message != null) {
			System.out.println(name + ": " + message);
		}
	}

	public boolean isOp() {
		return op;
	}

	/** An op has every permission; others, those that perm gave them. */
	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location.clone();
	}

	public boolean teleport(Location to) {
		if (to.getWorld() == null) {
			System.out.println(name + " can't be teleported: no such world");
			return false;
		}
		location = to.clone();
		System.out.println(name + " teleported to " + ConsoleServer.at(location));
		return true;
	}

	public Vector getVelocity() {
		return new Vector(velocity.getX(), velocity.getY(), velocity.getZ());
	}

	public void setVelocity(Vector velocity) {
		this.velocity = new Vector(velocity.getX(), velocity.getY(), velocity.getZ());
		System.out.println(name + " velocity " + velocity.getX() + " " + velocity.getY() + " " + velocity.getZ());
	}

	/**
	 * Prints a line instead of playing the sound to the client at the given location, as Bukkit's
	 * Player does; the location is ignored.
	 */
	public void playSound(Location at, Sound sound, float volume, float pitch) {
		System.out.println(String.format(Locale.ROOT, "%s hears %s (volume %.1f, pitch %.2f)", name, sound, volume, pitch));
	}

	/**
	 * An empty body: Bukkit's Player resends the inventory to the client here, while this sends
	 * nothing.
	 */
	public void updateInventory() {
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public InventoryView openInventory(final Inventory top) {
		view = new InventoryView() {
			@Override
			public Inventory getTopInventory() {
				return top;
			}

			@Override
			public HumanEntity getPlayer() {
				return ConsolePlayer.this;
			}
		};
		System.out.println(name + " opens " + top.getName());
		((ConsoleInventory) top).print(name);
		return view;
	}

	public void closeInventory() {
		if (view != null) {
			System.out.println(name + " closes " + view.getTopInventory().getName());
		}
		view = null;
	}
}
