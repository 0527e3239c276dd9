// Stand-in for the Bukkit server API, written from the plug-in's calls; not part of the plug-in.
package org.bukkit.entity;

public class LivingEntity extends Entity
{
	private final String name;
	private int health = 20;

	public LivingEntity(EntityType type, String name)
	{
		super(type);
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public int getHealth()
	{
		return health;
	}

	public void setHealth(int health)
	{
		this.health = health;
	}
}
