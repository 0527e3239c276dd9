/*
 * Tests the plug-in's damage listener through shoot, hit and fall lines. Server turns each line
 * into a damage event and prints "NAME took N damage, health H" unless the event is cancelled.
 * Most tests go through started, which turns item giving off, joins Alice and Bob and starts the
 * plug-in. Any key a test leaves unset comes from the jar's config.yml, so the expected numbers
 * also rest on those defaults.
 */
package me.blog.minjooon123;

import org.junit.jupiter.api.Test;

/** damageSet's rules for arrows, diamond swords and falls, fired by the stand-in's console verbs. */
class DamageTest extends StandInTest
{
	static final String[] STARTED = {"join Alice", "join Bob", "bow start"};

	/**
	 * The config holds "Key: {...}" pairs that are spliced into one flow mapping after ItemConfig.
	 * Only the output of the lines is returned; the startup output is dropped.
	 */
	String started(String config, String... lines) throws Exception
	{
		start("{ItemConfig: {Item_giveItem: false}, " + config + "}", STARTED);
		return run(lines);
	}

	@Test
	void arrowAddsTheNormalDamageOnlyOnceStarted() throws Exception
	{
		// Before the start Bob loses the plain 9 (20 to 11). The start heals him, after which the
		// shot costs 15 (20 to 5). The zombie Zed gets the same 15, so the arrow rule is not
		// limited to players.
		String output = start("{BowConfig: {Bow_missChance: 0, Bow_criticalChance: 0}}", "join Alice", "join Bob", "spawn Zed", "shoot Alice Bob 9", "bow start", "shoot Alice Bob 9", "shoot Alice Zed 9");
		assertShows(output, "Bob took 9 damage, health 11", "Bob took 15 damage, health 5", "Zed took 15 damage, health 5");
	}

	@Test
	void arrowMissAndCritical() throws Exception
	{
		// A certain miss tells both sides and turns the 9-point shot into 2 damage.
		assertShows(started("BowConfig: {Bow_missChance: 100}", "shoot Alice Bob 9"), "[Bob] [You avoided the attack]", "[Alice] [Arrow missed]", "Bob took 2 damage");
		String output = started("BowConfig: {Bow_missChance: 0, Bow_criticalChance: 100}", "shoot Alice Bob 9", "shoot Alice Bob 12");
		// With a certain critical hit, the two shots are expected to show 28 and 18 damage.
		assertShows(output, "[Bob] [You underwent a critical blow of an arrow]", "[Alice] [Critical Hit]", "Bob took 28 damage", "Bob took 18 damage");
	}

	@Test
	void blockingStopsArrowsAndSwords() throws Exception
	{
		// "block" toggles Bob's blocking on. With a certain block, neither the arrow nor the
		// diamond sword is cancelled; each is set to 0, which is why a damage line is still
		// printed.
		String output = started("SwordConfig: {Sword_blockChance: 100}", "block Bob", "shoot Alice Bob 9", "hold Alice DIAMOND_SWORD", "hit Alice Bob 7");
		// The newline makes Alice's notice the line just before the 0-damage print.
		assertShows(output, "[Bob] [You blocked the attack]", "[Alice] [The opponent blocked your arrow]\nBob took 0 damage, health 20");
		assertShows(output, "[Bob] [Blocked]", "[Alice] [The opponent blocked your attack]\nBob took 0 damage, health 20");
	}

	@Test
	void distanceCriticalNearAndFar() throws Exception
	{
		// Alice stays at the origin, so Location.distance puts Bob 5 away at (3, 4, 0) and 30 away
		// at (0, 30, 0). The near and far shots should show 15 and 13.
		String output = started("BowConfig: {Bow_missChance: 0, Bow_distanceCriticalEnabled: true}", "tp Bob 3 4 0", "shoot Alice Bob 9", "tp Bob 0 30 0", "shoot Alice Bob 9");
		assertShows(output, "Bob took 15 damage", "Bob took 13 damage");
	}

	@Test
	void diamondSwordCriticalOrNot() throws Exception
	{
		// The empty-handed hit keeps its 7 (20 to 13). The diamond-sword critical of 40 takes Bob
		// from 13 to 0, because Server.damage clamps health at 0.
		String output = started("SwordConfig: {DiamondSword_criticalChance: 100}", "hit Alice Bob 7", "hold Alice DIAMOND_SWORD", "hit Alice Bob 7");
		assertShows(output, "Bob took 7 damage, health 13", "[Bob] [You underwent a critical blow of a diamond sword]", "[Alice] [Critical Hit]", "Bob took 40 damage, health 0");
		assertShows(started("SwordConfig: {DiamondSword_criticalChance: 0}", "hold Alice DIAMOND_SWORD", "hit Alice Bob 7"), "Bob took 7 damage");
	}

	@Test
	void playerFallIsDividedAndAMobsIsNot() throws Exception
	{
		// The divider of 2 turns Alice's 7 into 3, the half being dropped from the int damage. The
		// zombie's fall keeps its full 7.
		assertShows(started("PlayerConfig: {Player_fallingDamageDivider: 2}", "spawn Zed", "fall Alice 7", "fall Zed 7"), "Alice took 3 damage", "Zed took 7 damage");
	}

	@Test
	void autostartAppliesTheRulesWithoutStart() throws Exception
	{
		// Begin_onStart starts the plug-in during enable, so the console's start only warns and
		// the shot already costs 15.
		String output = start("{etc: {Begin_onStart: true}, BowConfig: {Bow_missChance: 0, Bow_criticalChance: 0}}", "join Alice", "join Bob", "bow start", "shoot Alice Bob 9");
		assertShows(output, "[WARNING] The plugin had already been started", "Bob took 15 damage");
	}
}
