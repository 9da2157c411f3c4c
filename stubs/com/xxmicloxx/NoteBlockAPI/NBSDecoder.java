// Stand-in for NoteBlockAPI, not NoteBlockAPI itself: a small player of .nbs songs, with only what MeltaLia calls.
package com.xxmicloxx.NoteBlockAPI;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Decodes a Note Block Studio song in the classic .nbs layout: little-endian, strings as an int length and bytes. */
public class NBSDecoder {

	/** The song in file, or null where it is missing or can't be read. */
	public static Song parse(File file) {
		try {
			ByteBuffer in = ByteBuffer.wrap(Files.readAllBytes(file.toPath())).order(ByteOrder.LITTLE_ENDIAN);
			short length = in.getShort();
			in.getShort(); // height: the number of layers
			for (int i = 0; i < 4; i++) {
				skipString(in); // name, author, original author, description
			}
			float speed = in.getShort() / 100f;
			in.position(in.position() + 3 + 5 * 4); // auto-saving, its minutes, time signature; minutes spent, left and right clicks, blocks added and removed
			skipString(in); // the imported MIDI or schematic file
			Map<Integer, List<Note>> ticks = new HashMap<Integer, List<Note>>();
			int tick = -1;
			for (short jump = in.getShort(); jump != 0; jump = in.getShort()) {
				tick += jump;
				List<Note> notes = new ArrayList<Note>();
				// Each note is a jump to its layer, its instrument and its key; a jump of 0 ends the tick.
				for (short layer = in.getShort(); layer != 0; layer = in.getShort()) {
					notes.add(new Note(in.get(), in.get()));
				}
				ticks.put(tick, notes);
			}
			return new Song(speed, ticks, (short) Math.max(length, tick));
		} catch (IOException | RuntimeException e) {
			return null;
		}
	}

	private static void skipString(ByteBuffer in) {
		int length = in.getInt();
		in.position(in.position() + length);
	}
}
