package me.blog.minjooon123;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

/** /bow help, start, options and the usage line, from the console and from players. */
class BowCommandTest extends StandInTest
{
	/**
	 * Zero miss and critical chances leave only the normal arrow addition, so a 9-point shot
	 * becomes 15 once started. The trailing newline lets another top-level YAML key be appended,
	 * as the next test does.
	 */
	static final String SURE_HITS = "BowConfig: {Bow_missChance: 0, Bow_criticalChance: 0}\n";

	@Test
	void helpForConsoleAndPlayer() throws Exception
	{
		// A null config writes no file, so the jar's defaults apply. "bow help" runs as the
		// console, and the sudo line runs the same command as Alice.
		String output = start(null, "join Alice", "bow help", "sudo Alice bow help");
		assertShows(output, "[INFO] This is a plugin from the movie, War of the Arrows(최종병기 활)", "[INFO] /bow options: Displays");
		// Alice's copy puts the title in square brackets and the console's does not, so each form
		// is matched exactly.
		assertShows(output, "[Alice] This is a plugin from the movie, [War of the Arrows(최종병기 활)]", "[Alice] /bow options: Displays");
	}

	@Test
	void consoleStartHealsFeedsAndSuppliesEveryPlayerOnce() throws Exception
	{
		// A give chance of 100 makes the diamond sword certain. The fall drops Alice to 15 health
		// before the start, to show that the start heals her.
		start(SURE_HITS + "ItemConfig: {DiamondSword_giveChance: 100}", "join Alice", "join Bob", "fall Alice 5");
		// getOnlinePlayers follows join order, so index 1 is Bob. Food 3 checks that the start
		// feeds him back to 20.
		Bukkit.getOnlinePlayers()[1].setFoodLevel(3);
		String output = run("bow start", "info Alice", "info Bob", "bow start", "shoot Alice Bob 9");
		// This is the expected inventory in the order the items are added, with the sword first
		// because its chance is 100.
		String items = ", inventory [DIAMOND_SWORD x1, BOW x1, ARROW x19, STRING x3, POTION x1 (data 8229), GOLDEN_APPLE x3, COOKED_BEEF x5, FLINT x5, FEATHER x3, GRAVEL x20]";
		assertShows(output, "Alice: health 20, food 20, in hand AIR x0" + items, "Bob: health 20, food 20, in hand AIR x0" + items);
		for (String name : new String[] {"[Alice] ", "[Bob] ", ""})
			assertShows(output, "\n" + name + "The plugin, [Bow, the Ultimate Weapon] has been initiated from the console.", "\n" + name + "Type /bow help for more information.");
		// The second console start only logs a warning, and the following shot still shows the
		// started plug-in's 15.
		assertShows(output, "[WARNING] The plugin had already been started", "Bob took 15 damage");
		// start replaces the server, and with a give chance of 0 the inventory begins with the
		// bow.
		assertShows(start("ItemConfig: {DiamondSword_giveChance: 0}", "join Alice", "bow start", "info Alice"), "inventory [BOW x1,");
	}

	@Test
	void playerStartNeedsOp() throws Exception
	{
		// Bob is not op, so his start is refused: the shot keeps its plain 9 and his inventory
		// stays empty.
		String output = start(SURE_HITS, "join Alice", "join Bob", "sudo Bob bow start", "shoot Alice Bob 9", "info Bob");
		assertShows(output, "[Bob] You don't have the permission for this command.", "Bob took 9 damage", "inventory []");
		// Once Bob is op, his start is announced to Alice. His second start is refused in his own
		// chat rather than through the logger.
		output = run("op Bob", "sudo Bob bow start", "sudo Bob bow start", "shoot Alice Bob 9");
		assertShows(output, "[Alice] Bob has launched the plugin, [Bow, the Ultimate Weapon]", "[Bob] The plugin had already been started", "Bob took 15 damage");
	}

	@Test
	void startWithoutItemsStillRegistersTheListener() throws Exception
	{
		// With item giving off, the empty inventory and the 15-point shot together show the
		// listener was still registered.
		String output = start(SURE_HITS + "ItemConfig: {Item_giveItem: false}", "join Alice", "join Bob", "bow start", "info Bob", "shoot Alice Bob 9");
		assertShows(output, "inventory []", "Bob took 15 damage");
		assertFalse(output.contains("Items had been supplied"));
	}

	@Test
	void optionsShowTheFileValues() throws Exception
	{
		// Keys in the file override the jar's defaults; every other key keeps its default.
		String output = start("{BowConfig: {Bow_criticalChance: 33, Bow_missDamage: 4}, SwordConfig: {Sword_blockChance: 12}}", "join Alice", "bow options", "sudo Alice bow options");
		assertShows(output, "[INFO] Critical chance of critical bow attacks: 33", "[INFO] The amount of damage when a player avoids an arrow: 4", "[INFO] Chance of blocking arrows with a sword: 12");
		// The player wording of the miss-damage line differs from the console wording, so each is
		// matched exactly as it stands.
		assertShows(output, "[Alice] Critical chance of critical bow attacks: 33", "[Alice] The amount of damage recieved when a player avoids an arrow: 4", "[Alice] Chance of blocking arrows with a sword: 12");
	}

	@Test
	void usageForMissingOrUnknownArguments() throws Exception
	{
		// Removing every [INFO] line strips the enable log. What remains are the usage lines that
		// Server.command sends when onCommand returns false, with <command> replaced by "bow".
		// These come once for a missing argument and once for an unknown one from the console,
		// then once, prefixed, for Alice.
		assertEquals("/bow help|start|options\n/bow help|start|options\n[Alice] /bow help|start|options\n", start(null, "join Alice", "bow", "bow nonsense", "sudo Alice bow").replaceAll("\\[INFO\\].*\n", ""));
	}
}
