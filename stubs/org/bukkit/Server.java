// Stand-in for the Bukkit server API and a plain console stand-in for the Minecraft server; not part of the plug-in.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Loads the plug-in that plugin.yml names and runs console lines: its commands, and the verbs
 * join, op, sudo, info, spawn, tp, hold, block, shoot, hit and fall. main reads them from
 * standard input until "stop".
 */
public class Server
{
	private static final Logger LOGGER = Logger.getLogger("Minecraft");
	static
	{
		LOGGER.setUseParentHandlers(false);
		LOGGER.addHandler(new Handler()
		{
			public void publish(LogRecord record)
			{
				print("[" + record.getLevel() + "] " + record.getMessage());
			}

			public void flush()
			{
			}

			public void close()
			{
			}
		});
	}

	public final JavaPlugin plugin;
	final Map<String, LivingEntity> entities = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final CommandSender console = Server::print;

	/** Creates the plug-in with its data folder in pluginsFolder and enables it. */
	public Server(File pluginsFolder) throws ReflectiveOperationException
	{
		Bukkit.server = this;
		PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(pluginsFolder, description.getName()));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception
	{
		Server server = new Server(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");)
			server.dispatch(line);
		server.plugin.onDisable();
	}

	/** Prints a line on the console, without its chat formatting codes. */
	public static void print(String line)
	{
		System.out.println(line.replaceAll("\u00a7.", ""));
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	/** Runs one console line. */
	public void dispatch(String line)
	{
		String[] words = line.trim().split("\\s+");
		try
		{
			switch (words[0])
			{
			case "join" -> entities.put(words[1], new Player(words[1], plugin.getDescription().getPermissions()));
			case "spawn" -> entities.put(words[1], new LivingEntity(EntityType.ZOMBIE, words[1]));
			case "op" -> player(words[1]).setOp(true);
			case "sudo" -> command(player(words[1]), line.trim().split("\\s+", 3)[2]);
			case "info" -> print(player(words[1]).toString());
			case "tp" -> entity(words[1]).teleport(new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
			case "hold" -> player(words[1]).setItemInHand(new ItemStack(Material.valueOf(words[2]), 1));
			case "block" -> player(words[1]).setBlocking(!player(words[1]).isBlocking());
			case "shoot" -> damage(new EntityDamageByEntityEvent(new Arrow(player(words[1])), entity(words[2]), DamageCause.PROJECTILE, Integer.parseInt(words[3])));
			case "hit" -> damage(new EntityDamageByEntityEvent(player(words[1]), entity(words[2]), DamageCause.ENTITY_ATTACK, Integer.parseInt(words[3])));
			case "fall" -> damage(new EntityDamageEvent(entity(words[1]), DamageCause.FALL, Integer.parseInt(words[2])));
			default -> command(console, line);
			}
		}
		catch (RuntimeException e)
		{
			print(e instanceof IllegalArgumentException ? e.getMessage() : "Error: " + e);
		}
	}

	/** Runs a plugin.yml command as the sender; when onCommand returns false, sends the usage. */
	private void command(CommandSender sender, String line)
	{
		String[] words = line.trim().split("\\s+");
		Map<String, Object> command = plugin.getDescription().getCommands().get(words[0]);
		if (command == null)
			throw new IllegalArgumentException("Unknown command: " + words[0]);
		// Unlike Bukkit, no plugin.yml permission of the command is checked before onCommand; only
		// the plug-in's own check decides.
		if (!plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length)))
			sender.sendMessage(String.valueOf(command.get("usage")).replace("<command>", words[0]));
	}

	/** Fires the event; unless it is cancelled, the target loses its damage. */
	private void damage(EntityDamageEvent event)
	{
		pluginManager.callEvent(event);
		if (event.isCancelled())
			return;
		LivingEntity target = (LivingEntity) event.getEntity();
		target.setHealth(Math.max(0, target.getHealth() - event.getDamage()));
		print(target.getName() + " took " + event.getDamage() + " damage, health " + target.getHealth());
	}

	private LivingEntity entity(String name)
	{
		if (entities.containsKey(name))
			return entities.get(name);
		throw new IllegalArgumentException("No one is named " + name);
	}

	private Player player(String name)
	{
		LivingEntity entity = entity(name);
		if (entity instanceof Player)
			return (Player) entity;
		throw new IllegalArgumentException(name + " is not a player");
	}
}
