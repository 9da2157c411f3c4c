// Part of the console server, a stand-in for a Bukkit 1.8 server: an inventory of numbered slots.
package console;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

final class ConsoleInventory implements PlayerInventory {

	private final String name;
	private final ItemStack[] items;

	ConsoleInventory(String name, int size) {
		this.name = name;
		this.items = new ItemStack[size];
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	public void remove(ItemStack item) {
		for (int i = 0; i < items.length; i++) {
			if (item.equals(items[i])) {
				items[i] = null;
			}
		}
	}

	/** Prints each filled slot: type, amount, name and lore. */
	void print(String who) {
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				System.out.println(who + " slot " + i + ": " + describe(items[i]));
			}
		}
	}

	static String describe(ItemStack item) {
		ItemMeta meta = item.getItemMeta();
		return item.getTypeId() + " x" + item.getAmount() + (meta.getDisplayName() == null ? "" : " " + meta.getDisplayName())
				+ (meta.getLore() == null ? "" : " " + meta.getLore());
	}
}
