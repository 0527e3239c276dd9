// Stand-in for the Bukkit server API, written from the plug-in's calls; not part of the plug-in.
package org.bukkit.entity;

public class Arrow extends Entity
{
	private final LivingEntity shooter;

	public Arrow(LivingEntity shooter)
	{
		super(EntityType.ARROW);
		this.shooter = shooter;
	}

	public LivingEntity getShooter()
	{
		return shooter;
	}
}
