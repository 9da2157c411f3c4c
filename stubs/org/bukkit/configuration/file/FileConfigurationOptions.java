// Stand-in for the Bukkit 1.8 API, not Bukkit itself: only what MeltaLia calls, under Bukkit's names.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

	private String header;
	private boolean copyDefaults;

	protected FileConfigurationOptions() {
	}

	public String header() {
		return header;
	}

	public FileConfigurationOptions header(String value) {
		this.header = value;
		return this;
	}

	/** Always true here: the header is written as header(value) set it. */
	public boolean copyHeader() {
		return true;
	}

	public boolean copyDefaults() {
		return copyDefaults;
	}

	/** When true, save writes every default that the configuration does not set itself. */
	public FileConfigurationOptions copyDefaults(boolean value) {
		this.copyDefaults = value;
		return this;
	}
}
