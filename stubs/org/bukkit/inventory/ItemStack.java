// Stand-in for the Bukkit server API, written from the plug-in's calls; not part of the plug-in.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack
{
	private final Material type;
	private final int amount;
	private short durability;

	public ItemStack(Material type, int amount)
	{
		this.type = type;
		this.amount = amount;
	}

	public Material getType()
	{
		return type;
	}

	public void setDurability(short durability)
	{
		this.durability = durability;
	}

	/**
	 * Bukkit prints ItemStack{TYPE x N}; the tests match this form instead.
	 */
	@Override
	public String toString()
	{
		return type + " x" + amount + (durability == 0 ? "" : " (data " + durability + ")");
	}
}
