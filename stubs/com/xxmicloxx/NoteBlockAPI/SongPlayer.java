// Stand-in for NoteBlockAPI, not NoteBlockAPI itself: a small player of .nbs songs, with only what MeltaLia calls.
package com.xxmicloxx.NoteBlockAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.entity.Player;

/**
 * Plays a song to its listeners, one tick after another at the song's speed, on a thread of its own.
 * setPlaying(false) pauses it; at the song's end it stops and starts again from its first tick.
 */
public abstract class SongPlayer {

	protected final Song song;
	private final CopyOnWriteArrayList<Player> players = new CopyOnWriteArrayList<Player>();
	private boolean playing;
	private boolean running;
	private int tick;

	public SongPlayer(Song song) {
		this.song = song;
	}

	public void addPlayer(Player p) {
		players.addIfAbsent(p);
	}

	public void removePlayer(Player p) {
		players.remove(p);
	}

	/** The names of the players listening. */
	public List<String> getPlayerList() {
		List<String> names = new ArrayList<String>();
		for (Player p : players) {
			names.add(p.getName());
		}
		return names;
	}

	/** A player with no song plays nothing. */
	public synchronized void setPlaying(boolean playing) {
		this.playing = playing;
		if (playing && song != null && !running) {
			running = true;
			Thread thread = new Thread(this::play, "NoteBlockAPI");
			thread.setDaemon(true);
			thread.start();
		}
	}

	public abstract void playTick(Player p, int tick);

	private void play() {
		for (int next = nextTick(); next >= 0; next = nextTick()) {
			for (Player p : players) {
				playTick(p, next);
			}
			try {
				Thread.sleep((long) (1000 / song.getSpeed()));
			} catch (InterruptedException e) {
				setPlaying(false);
			}
		}
	}

	private synchronized int nextTick() {
		if (playing && tick <= song.getLength()) {
			return tick++;
		}
		if (tick > song.getLength()) {
			tick = 0;
			playing = false;
		}
		running = false;
		return -1;
	}
}
