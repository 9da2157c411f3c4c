// Stand-in for NoteBlockAPI, not NoteBlockAPI itself: a small player of .nbs songs, with only what MeltaLia calls.
package com.xxmicloxx.NoteBlockAPI;

/** One note block: its instrument (0 piano, 1 double bass, 2 bass drum, 3 snare drum, 4 click) and key (45 is F#4). */
public class Note {

	private final byte instrument;
	private final byte key;

	public Note(byte instrument, byte key) {
		this.instrument = instrument;
		this.key = key;
	}

	public byte getInstrument() {
		return instrument;
	}

	public byte getKey() {
		return key;
	}
}
