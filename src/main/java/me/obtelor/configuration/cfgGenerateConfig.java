/*
 * Writes default config values as strings through the plugin.
 */
package me.obtelor.configuration;

import me.obtelor.Basix.main;

public class cfgGenerateConfig {
	private main plugin;
	
	public cfgGenerateConfig(main plugin) {
		this.plugin = plugin;
	}
	
	public void generateConfig() {
		// Args: Section, Values
		
		set("settings.global.reset", "false");
		set("settings.enableChatManager", "true");
		set("player.default.prefix", "Player");
		
	}
	
	public void set(String key, String val) {
		// Each call saves the whole config, so generateConfig writes the file three times.
		plugin.getConfig().set(key, val);
		plugin.saveConfig();
	}

}
