// Stand-in for NoteBlockAPI, not NoteBlockAPI itself: a small player of .nbs songs, with only what MeltaLia calls.
package com.xxmicloxx.NoteBlockAPI;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

/** Plays each note to every listener at the listener's own position, at the same volume wherever they stand. */
public class RadioSongPlayer extends SongPlayer {

	private static final Sound[] INSTRUMENTS = { Sound.NOTE_PIANO, Sound.NOTE_BASS_GUITAR, Sound.NOTE_BASS_DRUM,
			Sound.NOTE_SNARE_DRUM, Sound.NOTE_STICKS };

	public RadioSongPlayer(Song song) {
		super(song);
	}

	@Override
	public void playTick(Player p, int tick) {
		for (Note note : song.getNotes(tick)) {
			int instrument = note.getInstrument();
			// An octave up doubles the pitch; key 45 (F#4) plays at pitch 1.
			float pitch = (float) Math.pow(2, (note.getKey() - 45) / 12.0);
			p.playSound(p.getLocation(), instrument >= 0 && instrument < INSTRUMENTS.length ? INSTRUMENTS[instrument] : Sound.NOTE_PIANO, 1.0F, pitch);
		}
	}
}
