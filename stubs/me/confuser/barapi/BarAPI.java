// Stand-in for BarAPI, not BarAPI itself: a boss bar is a game client's display, so the console shows it instead.
package me.confuser.barapi;

import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.entity.Player;

public class BarAPI {

	private static final Timer TIMER = new Timer("BarAPI", true);

	/** Prints the bar's text and seconds on a line that begins with the player's name, and a line when it goes. */
	public static void setMessage(final Player player, String message, int seconds) {
		System.out.println(player.getName() + " boss bar: " + message + " (" + seconds + " s)");
		TIMER.schedule(new TimerTask() {
			@Override
			public void run() {
				System.out.println(player.getName() + " boss bar gone");
			}
		}, seconds * 1000L);
	}
}
