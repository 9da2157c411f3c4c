/*
 * Plays a player's path through the lobbies as console actions: the join item and /meltalia open
 * the menu, a menu click or a lobby sign teleports, and the lobby item is guarded and taken back.
 * Each assertion matches the lines the console server prints, so a changed message, item or effect
 * shows up here.
 */
package MeltaLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The join item, the teleport menu, the signs, the drop guard and the clean-up. */
class LobbyTest extends ConsoleTest {

	private static final String PREFIX = "§7[§eMeltaLia§7] ";
	/**
	 * The line openInventory prints for the menu under its default title; the slot lines follow
	 * it.
	 */
	private static final String MENU = "opens §7[§eVIPLobby§7]\n";

	@Test
	void joinItemLandsInItsSlotWhileJoinItemIsOn() throws Exception {
		// The join item lies in slot 4: type 371, one of it, then its name and its lore in
		// brackets.
		assertTrue(run("join Steve", "inv Steve").endsWith("Steve slot 4: 371 x1 §6MeltaLia [§7Click me !]\n"));
		assertFalse(run("join Op op", "Op /vip disable joinitem", "join Alex", "inv Alex").contains("Alex slot"));
	}

	@Test
	void meltaliaAndTheJoinItemOpenTheMenuForAPlayerWithThePermission() throws Exception {
		assertTrue(run("join Steve", "perm Steve meltalia.openmenu", "Steve /meltalia").endsWith("Steve " + MENU
				+ "Steve slot 0: 339 x1 §6Lobby1\nSteve slot 1: 339 x1 §6Lobby2\nSteve slot 2: 339 x1 §6Lobby3\n"));
		// use holds slot 4, the join item, and right-clicks the air, which opens the same menu.
		assertTrue(run("use Steve 4").startsWith("Steve " + MENU));
		// Slot 0 is empty, so the click carries no item and nothing is printed.
		assertEquals("", run("use Steve 0"));

		String refusal = "Alex: " + PREFIX + "§cYou don't have Permissions for the MeltaLia. Please buy VIP§7!\n";
		// The same refusal comes once for the command and once for the join item.
		assertEquals(refusal + refusal, run("join Alex", "Alex /meltalia", "use Alex 4").replace("Alex joined\n", ""));
		assertEquals("console: " + PREFIX + "§4This command can not be executed in the console!\n", run("console meltalia"));
	}

	@Test
	void menuClickTakesNothingAndGoesToTheSpotOfThatLobbysSign() throws Exception {
		run("join Op op", "move Op world 5 64 7", "sign Op meltalia lobby2", "move Op world 0 64 0", "Op /meltalia");
		// Raw slot 5 is past the three lobby slots: the click is cancelled and nothing else
		// happens.
		assertEquals("", run("menu Op 5"));
		// Slot 1 is lobby 2, whose sign was made at 5 64 7; the player was moved away first so
		// that the teleport shows.
		assertEquals("Op closes §7[§eVIPLobby§7]\nOp teleported to world 5.0 64.0 7.0 (yaw 0.0, pitch 0.0)\n", run("menu Op 1"));
	}

	@Test
	void opsSignsAreRewrittenAndTheirSpotSaved() throws Exception {
		assertTrue(run("join Op op", "move Op world 1 2 3", "sign Op MeltaLia Leave")
				.endsWith("sign at world 1 2 3 keeps: §eMeltaLia | §7Leave | §7Click to leave | §cthe Lobby\n"));
		assertTrue(config().contains("Leave:\n      Line3: §7Click to leave\n      Line4: §cthe Lobby\n      Location:\n        World: world\n        X: 1.0\n"));
		// A sign by a non-op keeps its lines as written.
		assertTrue(run("join Steve", "sign Steve meltalia lobby1").endsWith("keeps: meltalia | lobby1 |  | \n"));
	}

	@Test
	void lobbySignWelcomesOnceOrSaysWhyNot() throws Exception {
		run("join Op op", "move Op world 0 70 0", "Op /vip setlobby 1", "move Op world 9 64 9", "sign Op meltalia lobby1");
		String welcome = run("click Op 9 64 9");
		// Eight chat lines of spaces come between the teleport and the effect.
		assertTrue(welcome.startsWith("Op teleported to world 0.0 70.0 0.0 (yaw 0.0, pitch 0.0)\n" + "Op:                                                            \n".repeat(8)
				+ "world shows ENDER_SIGNAL at world 0.0 70.0 0.0"));
		assertTrue(welcome.contains("Op hears GLASS (volume 1.0, pitch 1.00)\nOp velocity 0.0 0.4 0.0\nOp hears CAT_MEOW (volume 5.0, pitch 5.00)\n"));
		assertTrue(welcome.endsWith("Op: " + PREFIX + "§6Welcome to the MeltaLia§7.§7 Op\nOp boss bar: " + PREFIX + "§6Welcome to the MeltaLia§7.§7 Op (6 s)\n"));
		assertEquals(1, count(welcome, "teleported"));
		assertTrue(run("inv Op").endsWith("Op slot 4: 339 x1 §6Welcome to the MeltaLia§7. [§7You are in the MeltaLia]\n"));

		// The greedy pattern cuts everything up to the end of the lobby2 sign's line, leaving only
		// the click's output; the effect is at the player's own spot.
		assertEquals("Op: " + PREFIX + "§cLobby is not Enable!\nOp hears ANVIL_LAND (volume 5.0, pitch 5.00)\nworld shows POTION_BREAK at world 8.0 64.0 8.0 (yaw 0.0, pitch 0.0)\n",
				run("Op /vip disable 2", "move Op world 8 64 8", "sign Op meltalia lobby2", "click Op 8 64 8").replaceAll("(?s).*§cthe Lobby\n", ""));
		assertEquals("Steve: " + PREFIX + "§cYou don't have Permissions for the MeltaLia. Please buy VIP§7!\n", run("join Steve", "click Steve 9 64 9").replace("Steve joined\n", ""));
	}

	@Test
	void joinAndLobbyItemsCannotBeDroppedAndGetTheirNameBack() throws Exception {
		run("join Steve", "join Op op", "move Op world 9 64 9", "sign Op meltalia lobby3");
		// Steve's join item was given under the old name before this edit, yet after the reload it
		// is kept under the new one.
		writeConfig(config().replace("Name: §6MeltaLia", "Name: §6Menu").replace("Lore: §7You are in the MeltaLia", "Lore: §7VIP"));
		run("Op /vip reload", "click Op 9 64 9");
		assertEquals("Steve keeps 371 x1 §6Menu [§7Click me !]\n", run("drop Steve 4"));
		assertEquals("Op keeps 339 x1 §6Welcome to the MeltaLia§7. [§7VIP]\n", run("drop Op 4"));
	}

	@Test
	void lobbyItemsLeaveOnQuitAndOnACommand() throws Exception {
		writeConfig("MeltaLia:\n  Lobby2:\n    Item:\n      Name: §6Lobby Two\n");
		run("join Op op", "move Op world 3 64 3", "sign Op meltalia lobby2", "click Op 3 64 3");
		assertTrue(run("inv Op").contains("Op slot 4: 339 x1 §6Lobby Two"));
		// /help is no plug-in command, and after it the inventory is empty: the lobby item is
		// gone.
		assertEquals("", run("Op /help", "inv Op").replace("Op: Unknown command. Type \"/help\" for help.\n", ""));
		run("click Op 3 64 3");
		// Quitting with the lobby item leaves nothing in the inventory.
		assertEquals("Op left, keeping:\n", run("quit Op"));
	}
}
