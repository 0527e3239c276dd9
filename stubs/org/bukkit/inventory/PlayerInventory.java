// Stand-in for the Bukkit server API, written from the plug-in's calls; not part of the plug-in.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayerInventory
{
	private final List<ItemStack> stacks = new ArrayList<>();

	/**
	 * Appends each stack as given; Bukkit merges like stacks and returns leftovers.
	 */
	public void addItem(ItemStack... items)
	{
		stacks.addAll(Arrays.asList(items));
	}

	@Override
	public String toString()
	{
		return stacks.toString();
	}
}
