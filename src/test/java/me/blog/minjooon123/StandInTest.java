package me.blog.minjooon123;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.jupiter.api.io.TempDir;

/** Loads the plug-in in the stand-in server as its main does and returns what the console shows. */
abstract class StandInTest
{
	/**
	 * A fresh folder for each test, so config files never carry over between tests.
	 */
	@TempDir
	File plugins;
	Server server;

	File configFile()
	{
		return new File(plugins, "Bow_the_ultimate_weapon/config.yml");
	}

	/** Writes config (YAML) as the plug-in's config file, unless null, then loads the plug-in and runs the lines. */
	String start(String config, String... lines) throws Exception
	{
		// With null, no file is written, and enable starts from the jar's defaults.
		if (config != null)
		{
			configFile().getParentFile().mkdirs();
			Files.writeString(configFile().toPath(), config);
		}
		// The server is built inside console, so the enable log lines are captured too.
		return console(() -> server = new Server(plugins)) + run(lines);
	}

	String run(String... lines) throws Exception
	{
		return console(() -> {
			for (String line : lines)
				server.dispatch(line);
		});
	}

	interface Job
	{
		void run() throws Exception;
	}

	static String console(Job job) throws Exception
	{
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
		try
		{
			job.run();
		}
		finally
		{
			System.setOut(out);
		}
		return buffer.toString(StandardCharsets.UTF_8);
	}

	static void assertShows(String output, String... lines)
	{
		for (String line : lines)
			assertTrue(output.contains(line), () -> "no \"" + line + "\" in:\n" + output);
	}
}
