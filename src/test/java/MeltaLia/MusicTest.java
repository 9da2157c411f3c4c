package MeltaLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** Song.nbs played in a lobby, until the leave sign. */
class MusicTest extends ConsoleTest {

	@Test
	void lobbyPlaysTheSongsNotesUntilTheLeaveSign() throws Exception {
		// At 20 ticks a second: a piano F#4, a double bass F#5 and a bass drum F#3, and a second later a piano A#4.
		writeSong(new int[][] { { 0, 0, 45 }, { 1, 1, 57 }, { 2, 2, 33 }, { 22, 0, 49 } });
		run("join Op op", "move Op world 0 64 0", "Op /vip setend", "move Op world 2 64 2", "sign Op meltalia leave", "move Op world 4 64 4",
				"sign Op meltalia lobby3", "join Steve", "move Steve world 2 64 2");
		int from = printedSoFar();
		run("click Op 4 64 4");
		for (int i = 0; i < 100 && !printed(from).contains("NOTE_BASS_DRUM"); i++) {
			Thread.sleep(20);
		}
		String notes = printed(from).replaceAll("(?m)^(?!Op hears NOTE_).*\n", ""); // the click's own lines may come between
		assertTrue(notes.startsWith("Op hears NOTE_PIANO (volume 1.0, pitch 1.00)\nOp hears NOTE_BASS_GUITAR (volume 1.0, pitch 2.00)\n"
				+ "Op hears NOTE_BASS_DRUM (volume 1.0, pitch 0.50)\n"));

		assertEquals("", run("click Steve 2 64 2"));
		assertTrue(run("click Op 2 64 2").equals("Op: §7[§eMeltaLia§7] §6You have Leave the Lobby!\nOp teleported to world 0.0 64.0 0.0 (yaw 0.0, pitch 0.0)\n"));
		Thread.sleep(1500);
		assertFalse(printed(from).contains("pitch 1.26"));
	}

	@Test
	void oneListenersQuitLeavesTheMusicPlayingForTheOthers() throws Exception {
		writeSong(new int[][] { { 0, 0, 45 }, { 10, 0, 49 } });
		run("join Op op", "sign Op meltalia lobby1", "join Steve op", "click Op 0 64 0", "click Steve 0 64 0", "quit Op");
		int from = printedSoFar();
		for (int i = 0; i < 100 && !printed(from).contains("pitch 1.26"); i++) {
			Thread.sleep(20);
		}
		assertTrue(printed(from).contains("Steve hears NOTE_PIANO (volume 1.0, pitch 1.26)"));
	}

	/** Writes Song.nbs in the classic layout, one note a tick: each note is its tick, instrument and key. */
	private void writeSong(int[]... notes) throws Exception {
		ByteBuffer song = ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN);
		song.putShort((short) 22).putShort((short) 1).putInt(0).putInt(0).putInt(0).putInt(0); // length, height, four empty strings
		song.putShort((short) 2000).put(new byte[3 + 20]).putInt(0); // tempo, other header fields, no imported file
		int tick = -1;
		for (int[] note : notes) {
			song.putShort((short) (note[0] - tick)).putShort((short) 1).put((byte) note[1]).put((byte) note[2]).putShort((short) 0);
			tick = note[0];
		}
		song.putShort((short) 0);
		writeData("Song.nbs", Arrays.copyOf(song.array(), song.position()));
	}
}
