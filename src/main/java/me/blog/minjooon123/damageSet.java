/*
 * Adjusts combat damage once registered as a listener. onEntityDamage sorts each damage event into
 * one of three cases: a player-shot arrow hitting a living entity, a player hitting a living
 * entity with a diamond sword in hand, or a player falling. It then replaces the event's damage
 * with the result of getFinalDamage or getFallDamage. Both helpers read their settings on every
 * call through the static plugin field set by the constructor. Every chance setting is a
 * percentage compared against a fresh roll from 0 to 99.
 */
package me.blog.minjooon123;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

@SuppressWarnings("deprecation")
public class damageSet implements Listener
{
    /**
     * Static, so the plugin passed to the most recent constructor is the one every instance uses.
     * It must be set before any event arrives, because both helpers dereference it.
     */
    public static Bow_the_ultimate_weapon plugin;
    public damageSet(Bow_the_ultimate_weapon instance)
    {
        plugin = instance;
    }
    /**
     * Runs at HIGHEST priority, after handlers at lower priorities. Each branch that changes the
     * damage also calls setCancelled(false), so a hit that an earlier handler cancelled still
     * lands with the new damage.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onEntityDamage(EntityDamageEvent event)
    {
		if(event instanceof EntityDamageByEntityEvent)
		{
			EntityDamageByEntityEvent ee = (EntityDamageByEntityEvent)event;
			if(ee.getDamager() instanceof Arrow)
			{
				Arrow projectile = (Arrow)ee.getDamager();
	           	if(projectile.getShooter() instanceof Player)
	           	{
	           		Player player = (Player)projectile.getShooter();
	            	if(ee.getEntity() instanceof LivingEntity)
	            	{
	            		LivingEntity damagee = (LivingEntity)ee.getEntity();
	            		// Measured from the shooter's position when the arrow hits, not where it
	            		// was fired. A shooter who moves after firing changes the result.
	            		double distance = damagee.getLocation().distance(player.getLocation());
		        		int finalDamage = getFinalDamage(distance, ee.getDamage(), player, damagee, true);
		        		ee.setDamage(finalDamage);
		        		ee.setCancelled(false);
	            	}
	           	}
			}
			else if(ee.getDamager() instanceof Player)
	        {
				Player player = (Player)ee.getDamager();
	            Material item = player.getItemInHand().getType();
	            if(item.equals(Material.DIAMOND_SWORD) && ee.getEntity() instanceof LivingEntity)
	            {
	            	LivingEntity damagee = (LivingEntity)ee.getEntity();
	            	// Distance 0 is passed because the sword path of getFinalDamage never reads
	            	// it.
	            	int swordDamage = getFinalDamage(0, ee.getDamage(), player, damagee, false);
            		ee.setDamage(swordDamage);
            		ee.setCancelled(false);
	            }
	        }
		}
		// Checked separately from the branches above on the same event. Only players get scaled
		// fall damage, and other entities keep the vanilla amount.
		if(event.getCause() == EntityDamageEvent.DamageCause.FALL)
		{
			if(event.getEntityType() == EntityType.PLAYER)
			{
				int finalFallDamage = getFallDamage(event.getDamage());
				event.setDamage(finalFallDamage);
				event.setCancelled(false);
			}
		}
    }
    /**
     * Returns the damage to apply, reading every setting on each call with the defaults shown. The
     * sword path and the bow block path share Sword_blockChance. A bow shot at a blocking player
     * who fails the block roll skips the miss and critical rolls and reaches the final
     * normal-damage return.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    private int getFinalDamage(double distance, int damage, Player damager, LivingEntity damagee, boolean isItBow)
    {
    	int bowNormalDamageAdd = plugin.getConfig().getInt("BowConfig.Bow_normalDamage_addAmount", 6);
    	int bowCriticalChance = plugin.getConfig().getInt("BowConfig.Bow_criticalChance", 40);
    	int bowCriticalDamage = plugin.getConfig().getInt("BowConfig.Bow_criticalDamage", 28);
    	int bowMissChance = plugin.getConfig().getInt("BowConfig.Bow_missChance", 10);
    	int bowMissDamage = plugin.getConfig().getInt("BowConfig.Bow_missDamage", 2);
    	boolean bowDistanceCriticalEnabled = plugin.getConfig().getBoolean("BowConfig.Bow_distanceCriticalEnabled", false);
    	int bowDistanceCriticalMinimalRange = plugin.getConfig().getInt("BowConfig.Bow_distanceCriticalMinimalRange", 10);
    	int bowDistanceCriticalDivider = plugin.getConfig().getInt("BowConfig.Bow_distanceCriticalDivider", 5);
    	int swordCriticalDamage = plugin.getConfig().getInt("SwordConfig.DiamondSword_criticalDamage", 40);
    	int swordCriticalChance = plugin.getConfig().getInt("SwordConfig.DiamondSword_criticalChance", 80);
    	int swordBlockChance = plugin.getConfig().getInt("SwordConfig.Sword_blockChance", 70);
    	if(!isItBow) // diamond sword is held, not bow
    	{
    		Random random = new Random();
    		int randomNum = random.nextInt(100);
    		// A block needs all three conditions: the target is a player, the roll is under
    		// Sword_blockChance, and the target is blocking at that moment. With the default 70, a
    		// blocking player stops 70 of 100 possible rolls. Returning 0 zeroes the damage but
    		// still lets the event through.
    		if((damagee instanceof Player) && randomNum>=0 && randomNum<swordBlockChance && ((Player) damagee).isBlocking())
    		{
    			if(damagee instanceof Player)
    			{
    				((Player) damagee).sendMessage(ChatColor.BLUE+"[Blocked]");
    			}
    			damager.sendMessage(ChatColor.RED+"[The opponent blocked your attack]");
    			return 0;
    		}
    		else
    		{
    			// A second, independent roll decides the critical. The critical replaces the
    			// vanilla damage with the flat DiamondSword_criticalDamage rather than adding to
    			// it, so with the defaults 80 of 100 unblocked hits deal exactly 40.
    			randomNum = random.nextInt(100);
    			if(randomNum>=0 && randomNum<swordCriticalChance)
    			{
        			if(damagee instanceof Player)
        			{
        				((Player) damagee).sendMessage(ChatColor.RED+"[You underwent a critical blow of a diamond sword]");
        			}
        			damager.sendMessage(ChatColor.BLUE+"[Critical Hit]");
        			return swordCriticalDamage;
    			}
    			else return damage;
    		}
    	}
    	else if((damagee instanceof Player) && ((Player) damagee).isBlocking()) // bow, not sword
    	{
    		Random random = new Random();
        	int chance = random.nextInt(100);
    		if(chance>=0 && chance<swordBlockChance)
    		{
    			((Player) damagee).sendMessage(ChatColor.BLUE+"[You blocked the attack]");
    			damager.sendMessage(ChatColor.RED+"[The opponent blocked your arrow]");
    			return 0;
    		}
    	}
		else if(bowDistanceCriticalEnabled)
		{
			Random random = new Random();
        	int randomNum = random.nextInt(100);
			// A miss returns the flat Bow_missDamage, ignoring both vanilla damage and distance.
			if(randomNum >= 0 && randomNum<bowMissChance) // the actual miss
			{
				if((damagee instanceof Player))
				{
					((Player) damagee).sendMessage(ChatColor.BLUE+"[You avoided the attack]"); // player, not others
				}
				damager.sendMessage(ChatColor.RED+"[Arrow missed]");
				return bowMissDamage;
			}
			else if(distance < bowDistanceCriticalMinimalRange) // closer than the minimal range: normal damage
			{
				return damage + bowNormalDamageAdd;
			}
			else // critical
			{
				// The int cast applies to the difference, then integer division truncates.
				// Example: distance 27.8, range 10, divider 5 gives (int)17.8 = 17, and 17 / 5 =
				// 3. Vanilla damage 9 becomes 12, with no normal add. A divider of 0 throws
				// ArithmeticException.
				damage += (int) (distance - bowDistanceCriticalMinimalRange) / bowDistanceCriticalDivider;
				return damage;
			}
		}
		else
		{
			Random random = new Random();
        	int randomNum = random.nextInt(100);
			if(randomNum >= 0 && randomNum<bowMissChance) // the actual miss
			{
				if((damagee instanceof Player))
				{
					((Player) damagee).sendMessage(ChatColor.BLUE+"[You avoided the attack]"); // player, not others
				}
				damager.sendMessage(ChatColor.RED+"[Arrow missed]");
				return bowMissDamage;
			}
			else
			{
				Random random2 = new Random();
	        	int randomNum2 = random2.nextInt(100);
				// A critical happens only when vanilla arrow damage is 6 to 11 inclusive, and it
				// returns the flat Bow_criticalDamage. Any other shot falls through to the normal
				// add.
				if((randomNum2 >= 0 && randomNum2<bowCriticalChance) && (damage >= 6 && damage <= 11))
				{
					if((damagee instanceof Player))
					{
						((Player) damagee).sendMessage(ChatColor.RED+"[You underwent a critical blow of an arrow]");
					}
					damager.sendMessage(ChatColor.BLUE+"[Critical Hit]");
					return bowCriticalDamage;
				}
			}
		}
		// Normal shot. Vanilla damage 9 with the default add of 6 returns 15.
		return damage + bowNormalDamageAdd;
    }
    /**
     * Integer division truncates, so 7 with the default divider 2 becomes 3. A divider of 1 keeps
     * vanilla damage, and 0 throws ArithmeticException.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    private int getFallDamage(int damage)
    {
    	int fallDamageDivider = plugin.getConfig().getInt("PlayerConfig.Player_fallingDamageDivider", 2);
    	damage /= fallDamageDivider;
    	return damage;
    }
}
