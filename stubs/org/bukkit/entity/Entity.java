// Stand-in for the Bukkit server API, written from the plug-in's calls; not part of the plug-in.
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity
{
	private final EntityType type;
	private Location location = new Location(0, 0, 0);

	public Entity(EntityType type)
	{
		this.type = type;
	}

	public EntityType getType()
	{
		return type;
	}

	public Location getLocation()
	{
		return location;
	}

	public void teleport(Location location)
	{
		this.location = location;
	}
}
