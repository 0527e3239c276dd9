// Stand-in for the Bukkit server API, written from the plug-in's calls; not part of the plug-in.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit
{
	static Server server;

	/**
	 * Fixed here; Bukkit returns the server's configured maximum.
	 */
	public static int getMaxPlayers()
	{
		return 20;
	}

	public static Player[] getOnlinePlayers()
	{
		return server.entities.values().stream().filter(Player.class::isInstance).toArray(Player[]::new);
	}

	public static void broadcastMessage(String message)
	{
		for (Player player : getOnlinePlayers())
			player.sendMessage(message);
		Server.print(message);
	}
}
