// Stand-in for the Bukkit 1.8 API, not Bukkit itself: only what MeltaLia calls, under Bukkit's names.
package org.bukkit;

public enum Sound {
	ANVIL_LAND, CAT_MEOW, GLASS, NOTE_BASS_DRUM, NOTE_BASS_GUITAR, NOTE_PIANO, NOTE_SNARE_DRUM, NOTE_STICKS
}
