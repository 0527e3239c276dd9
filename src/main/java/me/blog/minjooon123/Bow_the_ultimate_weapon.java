/*
 * Runs a bow-and-sword combat mode on a Bukkit server. onEnable reads the plugin configuration and
 * writes it back with its defaults. When etc.Begin_onStart is true, it registers the damageSet
 * listener at once. Otherwise /bow start does the registration, first calling givePlayerItem to
 * heal every online player and hand out the kit counts from the ItemConfig section. The isEnabled
 * flag is shared by onEnable and onCommand, so registration and the kit handout run at most once
 * per plugin instance. The help and options subcommands only print text, in chat for a player
 * sender or to the log for any other sender.
 */
package me.blog.minjooon123;

import java.util.Random;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.inventory.ItemStack;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Bow_the_ultimate_weapon extends JavaPlugin
{
	/**
	 * Logger named "Minecraft". Every console line this class writes goes through it, including
	 * help and options output for senders that are not players.
	 */
	public final Logger logger = Logger.getLogger("Minecraft");
	/**
	 * Filled by givePlayerItem with the online players at the moment it runs. It is read only
	 * inside that loop.
	 */
	public Player[] pl;
    public static Bow_the_ultimate_weapon plugin;
    public static Permission Permissions;
    /**
     * The single listener instance, built in the field initializer with this plugin. Its
     * constructor stores the plugin in damageSet's static field, which the listener then uses to
     * read the configuration on every damage event.
     */
    private final damageSet ds = new damageSet(this);
    FileConfiguration config;
    /**
     * Set to true once ds is registered, either by the auto-start in onEnable or by /bow start.
     * Both start branches check it first. Nothing in this class resets it, and a new plugin
     * instance starts at false.
     */
    boolean isEnabled = false;
    /**
     * Heals and feeds every online player to 20, then adds one bow plus the given stack sizes of
     * each kit item. swordChance acts as a percentage: each player gets a fresh roll from 0 to 99
     * and receives a diamond sword when the roll is below it. So 60 gives a sword on 60 of the 100
     * possible rolls, 0 never does, and 100 or more always does. The broadcast is sent once after
     * the loop, even when no one is online.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    private void givePlayerItem(int swordChance, int arrowAmount, int stringAmount, int potionAmount, int goldenAppleAmount, int steakAmount, int flintAmount, int featherAmount, int gravelAmount)
    {
    	pl = new Player[Bukkit.getMaxPlayers()];
    	pl = Bukkit.getOnlinePlayers();
    	for(int i = 0; i<pl.length; i++)
    	{
    		pl[i].getPlayer().setHealth(20);
    		pl[i].getPlayer().setFoodLevel(20);
    		Random random = new Random();
    		int randomNum = random.nextInt(100);
    		if(randomNum >= 0 && randomNum<swordChance) pl[i].getInventory().addItem(new ItemStack(Material.DIAMOND_SWORD, 1));
    		// The potion stack size is potionAmount, and the data value on the next line is set
    		// before the stack is added to the inventory. A new stack is built for each player.
    		ItemStack item = new ItemStack(Material.POTION, potionAmount);
            item.setDurability((short)8229);
    		pl[i].getInventory().addItem(new ItemStack(Material.BOW, 1));
    		pl[i].getInventory().addItem(new ItemStack(Material.ARROW, arrowAmount));
    		pl[i].getInventory().addItem(new ItemStack(Material.STRING, stringAmount));
    		pl[i].getInventory().addItem(item);
    		pl[i].getInventory().addItem(new ItemStack(Material.GOLDEN_APPLE, goldenAppleAmount));
    		pl[i].getInventory().addItem(new ItemStack(Material.COOKED_BEEF, steakAmount));
    		pl[i].getInventory().addItem(new ItemStack(Material.FLINT, flintAmount));
    		pl[i].getInventory().addItem(new ItemStack(Material.FEATHER, featherAmount));
    		pl[i].getInventory().addItem(new ItemStack(Material.GRAVEL, gravelAmount));
    	}
		Bukkit.broadcastMessage(ChatColor.LIGHT_PURPLE + "[Items had been supplied due to the config file settings]");
    }
    /**
     * Called by Bukkit when the plugin unloads. It only logs the version taken from the plugin
     * description.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onDisable() 
    {
        PluginDescriptionFile pdfFile = this.getDescription();
        logger.info("[Bow, the Ultimate Weapon] Disabled \"Bow, the Ultimate Weapon\"  v" + pdfFile.getVersion());
    }
    /**
     * Called by Bukkit at load. copyDefaults(true) comes before any read so that default values
     * supplied with the plugin fill in keys missing from the file. Each getInt or getBoolean below
     * returns its second argument when the key is still absent. /bow start reads the ItemConfig
     * values again from getConfig() at the time of the command.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onEnable()
    {
    	int arrowAmount, stringAmount, potionAmount, goldenAppleAmount, steakAmount, flintAmount, featherAmount, gravelAmount;
    	boolean beginOnStart;
        PluginDescriptionFile pdfFile = this.getDescription();
        getConfig().options().copyDefaults(true);
        // concrete statistics
    	arrowAmount = getConfig().getInt("BowConfig.Bow_normalDamage_addAmount", 6);
    	arrowAmount = getConfig().getInt("BowConfig.Bow_criticalChance", 40);
    	arrowAmount = getConfig().getInt("BowConfig.Bow_criticalDamage", 28);
    	arrowAmount = getConfig().getInt("BowConfig.Bow_missChance", 10);
    	arrowAmount = getConfig().getInt("BowConfig.Bow_missDamage", 2);
    	boolean distanceCriticalEnabled = getConfig().getBoolean("BowConfig.Bow_distanceCriticalEnabled", false);
    	arrowAmount = getConfig().getInt("BowConfig.Bow_distanceCriticalMinimalRange", 10);
    	arrowAmount = getConfig().getInt("BowConfig.Bow_distanceCriticalDivider", 5);
    	arrowAmount = getConfig().getInt("SwordConfig.DiamondSword_criticalDamage", 40);
    	arrowAmount = getConfig().getInt("SwordConfig.DiamondSword_criticalChance", 80);
    	arrowAmount = getConfig().getInt("SwordConfig.Sword_blockChance", 70);
    	arrowAmount = getConfig().getInt("PlayerConfig.Player_fallingDamageDivider", 2);
    	// list of items to give on start
    	boolean itemEnable = getConfig().getBoolean("ItemConfig.Item_giveItem", true);
    	int sword = getConfig().getInt("ItemConfig.DiamondSword_giveChance", 60);
    	arrowAmount = getConfig().getInt("ItemConfig.Arrow_giveAmount", 19);
    	stringAmount = getConfig().getInt("ItemConfig.String_giveAmount", 3);
    	potionAmount = getConfig().getInt("ItemConfig.HealingPotion_giveAmount", 1);
    	goldenAppleAmount = getConfig().getInt("ItemConfig.GoldenApple_giveAmount", 3);
    	steakAmount = getConfig().getInt("ItemConfig.Steak_giveAmount", 5);
    	flintAmount = getConfig().getInt("ItemConfig.Flint_giveAmount", 5);
    	featherAmount = getConfig().getInt("ItemConfig.Feather_giveAmount", 3);
    	gravelAmount = getConfig().getInt("ItemConfig.Gravel_giveAmount", 20);
    	// etc.
    	beginOnStart = getConfig().getBoolean("etc.Begin_onStart", false);
    	// Writes the configuration, including any copied defaults, back to the plugin's config
    	// file. On a first run this leaves a complete file to edit.
    	saveConfig();
    	
        logger.info("[Bow, the Ultimate Weapon] Enabled \"Bow, the Ultimate Weapon\" v" + pdfFile.getVersion());
        // Auto-start registers the listener without a kit handout or broadcast. It sets isEnabled,
        // so a later /bow start reports that the plugin already started instead of registering ds
        // again.
        if(beginOnStart)
        {
	    	PluginManager pm = this.getServer().getPluginManager();
	        pm.registerEvents(ds, this);
	        isEnabled = true;
	        logger.info("[Bow, the Ultimate Weapon] Autostarting \"Bow, the Ultimate Weapon\" v" + pdfFile.getVersion());
        }
    }
    /**
     * Handles only the "bow" command with exactly one argument. No arguments, two or more
     * arguments, an unknown word or another command name all end in return false, which makes
     * Bukkit print the command's usage text. Player senders get chat replies, and any other
     * sender, such as the console, gets log lines.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
    {
    	// Stays null for non-player senders. Every branch below tests it before sending chat or
    	// reading the player's name.
    	Player player = null;
    	if (sender instanceof Player)
    	{
    		// Casts CommandSender as a Player
    		player = (Player) sender;
    	}
    	// getName gives the registered command name, so aliases of the command also reach this
    	// branch.
    	if(cmd.getName().equals("bow"))
    	{
    		if(args.length == 0)
    		{
    			return false;
    		}
    		else if(args.length == 1)
    		{
    			// Subcommands are matched case-sensitively, so "HELP" or "Start" falls through to
    			// the usage return.
    			if(args[0].equals("help"))
    			{
    				if(player!=null)
    				{
    					player.sendMessage(ChatColor.GREEN+"[Bow, the Ultimate Weapon]");
    		    		player.sendMessage(ChatColor.GREEN+"This is a plugin from the movie, " + ChatColor.DARK_PURPLE + "[War of the Arrows(최종병기 활)]");
    		    		player.sendMessage(ChatColor.GREEN + "Made by example_dev(KOR: 예시개발자) - dev@mail.example");
    		    		player.sendMessage(ChatColor.GREEN+"Contact \"social.example/example_dev\" or \"blog.example\" for PMs.");
    		    		player.sendMessage(ChatColor.RED+"\nUsages:");
    		    		player.sendMessage(ChatColor.GOLD+"/bow help"+ChatColor.GRAY+": Displays the explanation of this plugin");
    		    		player.sendMessage(ChatColor.GOLD+"/bow start"+ChatColor.GRAY+": Starts the plugin(You cannot undo until \"/reload\")");
    		    		player.sendMessage(ChatColor.GOLD+"/bow options"+ChatColor.GRAY+": Displays the config file options for this plugin");
    				}
    				else
    				{
    					logger.info("[Bow, the Ultimate Weapon]");
    					logger.info("This is a plugin from the movie, War of the Arrows(최종병기 활)");
    					logger.info("Made by example_dev(KOR: 예시개발자) - dev@mail.example");
    					logger.info("Contact \"social.example/example_dev\" or \"blog.example\" for PM");
    					logger.info("Usages:");
    					logger.info("/bow help: Displays the explanation of this plugin");
    					logger.info("/bow start: Starts the plugin(You cannot undo until \"/reload\")");
    					logger.info("/bow options: Displays the config file options for this plugin");
    				}
    			    return true;
    			}
    			else if(args[0].equals("start"))
    			{
    				if(player!=null)
    				{
    					// Only player senders are checked against bow.start. The console branch
    					// below starts without a permission check.
    					if(player.hasPermission("bow.start"))
    					{
    						if(!isEnabled)
							{
	    						// Settings are reread from getConfig() here, so edits made after
	    						// enable apply. The kit is handed out before the listener is
	    						// registered, and isEnabled is set only after registration and the
	    						// broadcasts.
	    						int swordCh, arrowAm, stringAm, potionAm, goldenAm, steakAm, flintAm, featherAm, gravelAm;
	    						// Item_giveItem defaults to true when the key is absent, so the
	    						// kit is handed out unless the key is explicitly false.
	    						if(getConfig().getBoolean("ItemConfig.Item_giveItem", true))
	    						{
	    	    			    	swordCh = getConfig().getInt("ItemConfig.DiamondSword_giveChance", 60);
	    	    			    	arrowAm = getConfig().getInt("ItemConfig.Arrow_giveAmount", 19);
	    	    			    	stringAm = getConfig().getInt("ItemConfig.String_giveAmount", 3);
	    	    			    	potionAm = getConfig().getInt("ItemConfig.HealingPotion_giveAmount", 1);
	    	    			    	goldenAm = getConfig().getInt("ItemConfig.GoldenApple_giveAmount", 3);
	    	    			    	steakAm = getConfig().getInt("ItemConfig.Steak_giveAmount", 5);
	    	    			    	flintAm = getConfig().getInt("ItemConfig.Flint_giveAmount", 5);
	    	    			    	featherAm = getConfig().getInt("ItemConfig.Feather_giveAmount", 3);
	    	    			    	gravelAm = getConfig().getInt("ItemConfig.Gravel_giveAmount", 20);
	    	    			    	
	    	    			    	givePlayerItem(swordCh, arrowAm, stringAm, potionAm, goldenAm, steakAm, flintAm, featherAm, gravelAm);
	    						}
	    						// register events
	    				    	PluginManager pm = this.getServer().getPluginManager();
	    				        pm.registerEvents(ds, this);
	    						Bukkit.broadcastMessage(ChatColor.ITALIC + player.getName() + ChatColor.YELLOW+" has launched the plugin, "+ChatColor.DARK_PURPLE+"[Bow, the Ultimate Weapon]");
	    						Bukkit.broadcastMessage(ChatColor.GOLD+"Type " + ChatColor.LIGHT_PURPLE + "/bow help" + ChatColor.GOLD+" for more information.");
	    				        isEnabled = true;
							}
    						else player.sendMessage(ChatColor.RED+"The plugin had already been started");
    					}
    					else
    					{
    						player.sendMessage(ChatColor.RED+"You don't have the permission for this command.");
    					}
    					// Returns true for a successful start, a denied permission and a repeated
    					// start alike, so Bukkit prints no usage text in any of these cases.
    					return true;
    				}
    				else // executed from the console
    				{
    					// Same steps as the player branch. The difference is that the broadcast
    					// names no player and a repeated start is reported as a log warning.
    					if(!isEnabled)
						{
    						int swordCh, arrowAm, stringAm, potionAm, goldenAm, steakAm, flintAm, featherAm, gravelAm;
    						if(getConfig().getBoolean("ItemConfig.Item_giveItem", true))
    						{
    	    			    	swordCh = getConfig().getInt("ItemConfig.DiamondSword_giveChance", 60);
    	    			    	arrowAm = getConfig().getInt("ItemConfig.Arrow_giveAmount", 19);
    	    			    	stringAm = getConfig().getInt("ItemConfig.String_giveAmount", 3);
    	    			    	potionAm = getConfig().getInt("ItemConfig.HealingPotion_giveAmount", 1);
    	    			    	goldenAm = getConfig().getInt("ItemConfig.GoldenApple_giveAmount", 3);
    	    			    	steakAm = getConfig().getInt("ItemConfig.Steak_giveAmount", 5);
    	    			    	flintAm = getConfig().getInt("ItemConfig.Flint_giveAmount", 5);
    	    			    	featherAm = getConfig().getInt("ItemConfig.Feather_giveAmount", 3);
    	    			    	gravelAm = getConfig().getInt("ItemConfig.Gravel_giveAmount", 20);
    	    			    	
    	    			    	givePlayerItem(swordCh, arrowAm, stringAm, potionAm, goldenAm, steakAm, flintAm, featherAm, gravelAm);
    						}
    						// register events
    				    	PluginManager pm = this.getServer().getPluginManager();
    				        pm.registerEvents(ds, this);
    						Bukkit.broadcastMessage(ChatColor.YELLOW+"The plugin, "+ChatColor.DARK_PURPLE+"[Bow, the Ultimate Weapon]"+ChatColor.YELLOW+" has been initiated from the console.");
    						Bukkit.broadcastMessage(ChatColor.GOLD+"Type " + ChatColor.LIGHT_PURPLE + "/bow help" + ChatColor.GOLD+" for more information.");
    				        isEnabled = true;
						}
						else logger.warning("The plugin had already been started");
    					return true;
    				}
    			}
    			else if(args[0].equals("options"))
    			{
    	    		// concrete statistics
    	    		boolean enable = getConfig().getBoolean("ItemConfig.Item_giveItem", true);
    	    		int bowNormal = getConfig().getInt("BowConfig.Bow_normalDamage_addAmount", 6);
    	    		int bowCriticalDamage = getConfig().getInt("BowConfig.Bow_criticalDamage", 28);
    	    		int bowCriticalChance = getConfig().getInt("BowConfig.Bow_criticalChance", 40);
    	    		int bowMissChance = getConfig().getInt("BowConfig.Bow_missChance", 10);
    	    		int bowMissDamage = getConfig().getInt("BowConfig.Bow_missDamage", 2);
    	    		boolean distanceCriticalEnabled = getConfig().getBoolean("BowConfig.Bow_distanceCriticalEnabled", false);
    	    		int swordCriticalDamage = getConfig().getInt("SwordConfig.DiamondSword_criticalDamage", 40);
    	    		int swordCriticalChance = getConfig().getInt("SwordConfig.DiamondSword_criticalChance", 80);
    	    		int swordBlockChance = getConfig().getInt("SwordConfig.Sword_blockChance", 70);
                	if(player!=null)
                	{
                		player.sendMessage(ChatColor.LIGHT_PURPLE + "Give item on start?: "+ ChatColor.GOLD + enable);
            	    	player.sendMessage(ChatColor.LIGHT_PURPLE + "Added damage for normal bow attacks: "+ ChatColor.GOLD + bowNormal);
            	    	player.sendMessage(ChatColor.LIGHT_PURPLE + "Critical damage for critical bow attacks: "+ ChatColor.GOLD + bowCriticalDamage);
            	    	player.sendMessage(ChatColor.LIGHT_PURPLE + "Critical chance of critical bow attacks: "+ ChatColor.GOLD + bowCriticalChance);
            	    	player.sendMessage(ChatColor.LIGHT_PURPLE + "The chance that the damagee will avoid an arrow: "+ ChatColor.GOLD + bowMissChance);
            	    	player.sendMessage(ChatColor.LIGHT_PURPLE + "The amount of damage recieved when a player avoids an arrow: "+ ChatColor.GOLD + bowMissDamage);
            	    	player.sendMessage(ChatColor.LIGHT_PURPLE + "Whether distance-based critical is enabled: "+ ChatColor.GOLD + distanceCriticalEnabled);
            	    	player.sendMessage(ChatColor.LIGHT_PURPLE + "Critical damage of a diamond sword: "+ ChatColor.GOLD + swordCriticalDamage);
            	    	player.sendMessage(ChatColor.LIGHT_PURPLE + "Critical chance of a diamond sword: "+ ChatColor.GOLD + swordCriticalChance);
            	    	player.sendMessage(ChatColor.LIGHT_PURPLE + "Chance of blocking arrows with a sword: "+ ChatColor.GOLD + swordBlockChance);
                	}
                	else
                	{
                		logger.info("Give item on start?: "+ enable);
            	    	logger.info("Added damage for normal bow attacks: "+ bowNormal);
            	    	logger.info("Critical damage of critical bow attacks: "+ bowCriticalDamage);
            	    	logger.info("Critical chance of critical bow attacks: " + bowCriticalChance);
            	    	logger.info("The chance that the damagee will avoid an arrow: " + bowMissChance);
            	    	logger.info("The amount of damage when a player avoids an arrow: " + bowMissDamage);
            	    	logger.info("Whether distance-based critical is enabled: " + distanceCriticalEnabled);
            	    	logger.info("Critical damage of a diamond sword: "+ swordCriticalDamage);
            	    	logger.info("Critical chance of a diamond sword: "+ swordCriticalChance);
            	    	logger.info("Chance of blocking arrows with a sword: "+ swordBlockChance);
                	}
                	// Returns true so no usage text follows the option list, for player and
                	// console senders alike.
                	return true;
    			}
    		}
    	}
    	// Reached for any other command name, an argument count other than one, or an unrecognised
    	// single argument.
    	return false; 
    }
}
