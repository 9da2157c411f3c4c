// Stand-in for the Bukkit 1.8 API, not Bukkit itself: only what MeltaLia calls, under Bukkit's names.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

	private String header;
	private boolean copyHeader = true;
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

	public boolean copyHeader() {
		return copyHeader;
	}

	public FileConfigurationOptions copyHeader(boolean value) {
		this.copyHeader = value;
		return this;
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
