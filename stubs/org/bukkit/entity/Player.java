// Stand-in for the Bukkit server API, written from the plug-in's calls; not part of the plug-in.
package org.bukkit.entity;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** An online player of the stand-in server; its chat is printed on the console as "[NAME] message". */
public class Player extends LivingEntity implements CommandSender
{
	private final Map<String, Map<String, Object>> permissions;
	private final PlayerInventory inventory = new PlayerInventory();
	private ItemStack itemInHand = new ItemStack(Material.AIR, 0);
	private int foodLevel = 20;
	private boolean op, blocking;

	/** permissions: plugin.yml's permissions, whose "default: true" ones every player has. */
	public Player(String name, Map<String, Map<String, Object>> permissions)
	{
		super(EntityType.PLAYER, name);
		this.permissions = permissions;
	}

	public Player getPlayer()
	{
		return this;
	}

	public void sendMessage(String message)
	{
		Server.print("[" + getName() + "] " + message);
	}

	/**
	 * Ops pass every check here; Bukkit denies ops a permission whose default is false.
	 */
	public boolean hasPermission(String name)
	{
		return op || Boolean.TRUE.equals(permissions.getOrDefault(name, Map.of()).get("default"));
	}

	public void setOp(boolean op)
	{
		this.op = op;
	}

	public boolean isBlocking()
	{
		return blocking;
	}

	public void setBlocking(boolean blocking)
	{
		this.blocking = blocking;
	}

	public void setFoodLevel(int foodLevel)
	{
		this.foodLevel = foodLevel;
	}

	public PlayerInventory getInventory()
	{
		return inventory;
	}

	public ItemStack getItemInHand()
	{
		return itemInHand;
	}

	public void setItemInHand(ItemStack itemInHand)
	{
		this.itemInHand = itemInHand;
	}

	@Override
	public String toString()
	{
		return getName() + ": health " + getHealth() + ", food " + foodLevel + ", in hand " + itemInHand + ", inventory " + inventory;
	}
}
