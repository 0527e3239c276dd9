/*
 * Checks the enable and disable log lines and the config file written at enable. With no file, the
 * saved config must equal the jar's config.yml. With a partial file, its values are kept and the
 * missing default keys are added.
 */
package me.blog.minjooon123;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.FileReader;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

/** Enable, the config file and disable. */
class PluginTest extends StandInTest
{
	@Test
	void enableWritesEveryKeyWithItsDefault() throws Exception
	{
		// A null config leaves no file, so everything written comes from the defaults.
		assertShows(start(null), "[Bow, the Ultimate Weapon] Enabled \"Bow, the Ultimate Weapon\" v1.0");
		try (Reader written = new FileReader(configFile()))
		{
			// Both sides are compared as parsed YAML maps, so layout and key order do not matter.
			assertEquals((Map<?, ?>) new Yaml().load(getClass().getResourceAsStream("/config.yml")), new Yaml().load(written));
		}
	}

	@Test
	void enableKeepsTheFileValuesAndAutostarts() throws Exception
	{
		String output = start("{BowConfig: {Bow_missChance: 55}, etc: {Begin_onStart: true}}");
		assertShows(output, "Autostarting \"Bow, the Ultimate Weapon\" v1.0");
		// The raw file text must show the kept 55, the added default 40 and the kept autostart
		// flag.
		assertShows(Files.readString(configFile().toPath()), "Bow_missChance: 55", "Bow_criticalChance: 40", "Begin_onStart: true");
	}

	@Test
	void disableLogsItsLine() throws Exception
	{
		// start is needed to create the server whose plug-in onDisable is then called directly.
		start(null);
		// The expected disable line has two spaces before the version and is matched exactly.
		assertShows(console(server.plugin::onDisable), "[Bow, the Ultimate Weapon] Disabled \"Bow, the Ultimate Weapon\"  v1.0");
	}
}
