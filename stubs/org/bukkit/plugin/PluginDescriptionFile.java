// Stand-in for the Bukkit server API, written from the plug-in's calls; not part of the plug-in.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** The contents of plugin.yml. */
@SuppressWarnings("unchecked")
public class PluginDescriptionFile
{
	private final Map<String, Object> values;

	public PluginDescriptionFile(InputStream stream)
	{
		values = new Yaml().load(stream);
	}

	public String getName()
	{
		return (String) values.get("name");
	}

	public String getMain()
	{
		return (String) values.get("main");
	}

	public String getVersion()
	{
		return String.valueOf(values.get("version"));
	}

	public Map<String, Map<String, Object>> getCommands()
	{
		return (Map<String, Map<String, Object>>) values.getOrDefault("commands", Map.of());
	}

	public Map<String, Map<String, Object>> getPermissions()
	{
		return (Map<String, Map<String, Object>>) values.getOrDefault("permissions", Map.of());
	}
}
