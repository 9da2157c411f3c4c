// Stand-in for NoteBlockAPI, not NoteBlockAPI itself: a small player of .nbs songs, with only what MeltaLia calls.
package com.xxmicloxx.NoteBlockAPI;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** A decoded song: its notes by tick, its last tick and its speed in ticks a second. */
public class Song {

	private final Map<Integer, List<Note>> ticks;
	private final short length;
	private final float speed;

	public Song(float speed, Map<Integer, List<Note>> ticks, short length) {
		this.speed = speed;
		this.ticks = ticks;
		this.length = length;
	}

	public List<Note> getNotes(int tick) {
		List<Note> notes = ticks.get(tick);
		return notes == null ? Collections.<Note>emptyList() : notes;
	}

	public short getLength() {
		return length;
	}

	public float getSpeed() {
		return speed;
	}
}
