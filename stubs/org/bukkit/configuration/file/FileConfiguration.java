// Stand-in for the Bukkit server API, written from the plug-in's calls; not part of the plug-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A YAML file's values, read by dotted paths such as "BowConfig.Bow_missChance". */
@SuppressWarnings("unchecked")
public class FileConfiguration
{
	private final Yaml yaml;
	private final File file;
	private final Map<String, Object> values, defaults;
	private boolean copyDefaults;

	public FileConfiguration(File file, InputStream defaults)
	{
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		yaml = new Yaml(options);
		this.file = file;
		this.defaults = defaults == null ? new LinkedHashMap<>() : yaml.load(defaults);
		Map<String, Object> loaded = null;
		if (file.exists())
			try (Reader reader = new FileReader(file))
			{
				loaded = yaml.load(reader);
			}
			catch (IOException e)
			{
				throw new UncheckedIOException(e);
			}
		values = loaded == null ? new LinkedHashMap<>() : loaded;
	}

	/**
	 * Returns this configuration itself, whereas Bukkit's options() returns a separate
	 * FileConfigurationOptions object that holds copyDefaults.
	 */
	public FileConfiguration options()
	{
		return this;
	}

	/** With true, save also writes the defaults' keys that the file lacks. */
	public FileConfiguration copyDefaults(boolean copyDefaults)
	{
		this.copyDefaults = copyDefaults;
		return this;
	}

	public int getInt(String path, int def)
	{
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}

	public boolean getBoolean(String path, boolean def)
	{
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : def;
	}

	private Object get(String path)
	{
		Object value = values;
		for (String key : path.split("\\."))
			value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
		return value;
	}

	public void save()
	{
		file.getParentFile().mkdirs();
		try (Writer writer = new FileWriter(file))
		{
			yaml.dump(copyDefaults ? merge(defaults, values) : values, writer);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	private static Map<String, Object> merge(Map<String, Object> defaults, Map<String, Object> values)
	{
		Map<String, Object> out = new LinkedHashMap<>(defaults);
		for (Map.Entry<String, Object> entry : values.entrySet())
		{
			Object old = out.get(entry.getKey());
			out.put(entry.getKey(), old instanceof Map && entry.getValue() instanceof Map ? merge((Map<String, Object>) old, (Map<String, Object>) entry.getValue()) : entry.getValue());
		}
		return out;
	}
}
