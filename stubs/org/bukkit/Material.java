// Stand-in for the Bukkit server API, written from the plug-in's calls; not part of the plug-in.
package org.bukkit;

public enum Material
{
	AIR, BOW, ARROW, STRING, POTION, GOLDEN_APPLE, COOKED_BEEF, FLINT, FEATHER, GRAVEL, DIAMOND_SWORD
}
