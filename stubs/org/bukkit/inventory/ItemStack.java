// Stand-in for the Bukkit 1.8 API, not Bukkit itself: only what MeltaLia calls, under Bukkit's names.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.inventory.meta.ItemMeta;

/** An item by its numeric type ID, as in Bukkit 1.8, with its amount, name and lore. */
public class ItemStack {

	private final int type;
	private final int amount;
	private Meta meta = new Meta();

	public ItemStack(int type) {
		this.type = type;
		this.amount = 1;
	}

	public ItemStack(ItemStack stack) {
		this.type = stack.type;
		this.amount = stack.amount;
		this.meta = stack.meta.copy();
	}

	public int getTypeId() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	/** A copy: changes reach the stack only through setItemMeta. */
	public ItemMeta getItemMeta() {
		return meta.copy();
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		this.meta = itemMeta == null ? new Meta() : ((Meta) itemMeta).copy();
		return true;
	}

	public boolean hasItemMeta() {
		return !meta.equals(new Meta());
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ItemStack && ((ItemStack) other).type == type && ((ItemStack) other).amount == amount
				&& ((ItemStack) other).meta.equals(meta);
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, amount, meta.name, meta.lore);
	}

	private static final class Meta implements ItemMeta {

		private String name;
		private List<String> lore;

		public String getDisplayName() {
			return name;
		}

		public void setDisplayName(String name) {
			this.name = name;
		}

		public List<String> getLore() {
			return lore == null ? null : new ArrayList<String>(lore);
		}

		public void setLore(List<String> lore) {
			this.lore = lore == null ? null : new ArrayList<String>(lore);
		}

		Meta copy() {
			Meta copy = new Meta();
			copy.name = name;
			copy.setLore(lore);
			return copy;
		}

		@Override
		public boolean equals(Object other) {
			return other instanceof Meta && Objects.equals(((Meta) other).name, name) && Objects.equals(((Meta) other).lore, lore);
		}

		@Override
		public int hashCode() {
			return Objects.hash(name, lore);
		}
	}
}
