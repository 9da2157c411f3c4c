/*
 * Starts the plug-in in the console server and drives /vip and /reload through action lines,
 * checking both the chat lines printed and the config.yml left in the data folder. Each test has
 * its own folder, so the first run call enables the plug-in and writes the defaults; a writeConfig
 * before that call plays an admin's edited file.
 */
package MeltaLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Enabling, and the /vip and /reload commands. */
class CommandsTest extends ConsoleTest {

	/**
	 * The default prefix that most of these replies begin with.
	 */
	private static final String PREFIX = "§7[§eMeltaLia§7] ";

	@Test
	void enableWritesEveryDefaultUnderTheHeaderAndKeepsTheFilesValues() throws Exception {
		writeConfig("MeltaLia:\n  Messages:\n    Prefix: '[VIP] '\n");
		writeData("Song.nbs", new byte[] { 1, 2, 3 }); // unreadable: the plug-in still loads
		// With no lines, run only starts the server: the enable output comes before the point run
		// counts from, so it is read with printed(0).
		run();
		assertTrue(printed(0).contains("§6Successfully reloadet Plugin§7!"));
		String config = config();
		assertTrue(config.startsWith("# Please don't remove this line\n"));
		assertTrue(config.contains("Prefix: '[VIP] '"));
		assertTrue(config.contains("Lobby2ItemName: §6Lobby2"));
		// count splits with a limit of -1, so a match at the very end of the text still counts.
		assertEquals(4, count(config, "Pitch: pitch")); // LocationEnd and the three lobbies
		assertEquals(4, count(config, "Line4: ")); // the leave sign and the three lobby signs
	}

	@Test
	void helpPageShowsTheHeaderOnlyWhereTheConfigHoldsIt() throws Exception {
		String help = run("join Steve", "Steve /vip");
		// Steve is no op, yet sees the help page, right after his join line and with no header in
		// the default file.
		assertTrue(help.startsWith("Steve joined\nSteve: §7- §e/vip : "));
		// The join line gives one of the eight line breaks.
		assertEquals(8, count(help, "\n"));
		assertTrue(run("console vip").startsWith("console: §7- §e/vip : "));
		// The header is nested four spaces deep under HelpPage, and it shows only once an op's
		// reload has read the file again.
		writeConfig(config().replace("HelpPage:", "HelpPage:\n    HelpHeader: §eHelp"));
		assertTrue(run("join Op op", "Op /vip reload", "Op /vip").contains("Op: §eHelp\nOp: §7- §e/vip"));
	}

	@Test
	void setEndAndSetLobbySaveAnOpsPosition() throws Exception {
		// Eight words to move set yaw 90 and pitch 0; setlobby with no number gives the last line.
		String op = run("join Op op", "move Op world 10.5 70 -3 90 0", "Op /vip setend", "Op /vip setlobby 2", "Op /vip setlobby");
		assertTrue(op.contains("Op: " + PREFIX + "§6End Spawn for all Lobbys was set!"));
		assertTrue(op.contains("Op: " + PREFIX + "§6MeltaLia '2' was set at your Position§7!"));
		assertTrue(op.endsWith("Op: " + PREFIX + "§cAn argument is missing ! Try : /vip setlobby 1,2,3\n"));
		// Whole numbers are saved as doubles and floats, so 70 comes back as 70.0.
		assertTrue(config().contains("LocationEnd:\n    World: world\n    X: 10.5\n    Y: 70.0\n    Z: -3.0\n    Yaw: 90.0"));
		assertTrue(config().contains("    Location:\n      World: world\n      X: 10.5\n")); // Lobby2's

		String refused = run("join Steve", "Steve /vip setlobby 1", "console vip setend", "console vip setlobby 3");
		assertTrue(refused.contains("Steve: " + PREFIX + "§4You don't have Permissions to set the MeltaLia!"));
		// Both position commands are refused from the console.
		assertEquals(2, count(refused, "console: " + PREFIX + "§4This command can not be executed in the console!"));
	}

	@Test
	void reloadReadsTheFileAgainForAnOpOnly() throws Exception {
		run("join Op op", "join Steve");
		// Changing the reload message in the file shows that reload reads the file before it
		// answers.
		writeConfig(config().replace("§6Successfully reloadet Plugin§7!", "Reloaded"));
		assertTrue(run("Steve /vip reload").contains("Steve: " + PREFIX + "§4You don't have Permissions to reload this Plugin!"));
		assertTrue(run("Op /vip reload").contains("Op: " + PREFIX + "Reloaded"));
		// The console passes where Steve fails; the console server reports it as op.
		assertTrue(run("console vip reload").contains("console: " + PREFIX + "Reloaded"));
	}

	@Test
	void enableAndDisableSetTheOptionsInMemoryUntilReloadSavesThem() throws Exception {
		String op = run("join Op op", "Op /vip disable joinitem", "Op /vip disable", "Op /vip enable 3", "Op /vip enable lobby9");
		assertTrue(op.contains("Op: " + PREFIX + "§6JoinItem is now Disable!"));
		assertTrue(op.contains("Op: " + PREFIX + "§cAn argument is missing ! Try : /vip disable 2,3,joinitem"));
		assertTrue(op.contains("Op: " + PREFIX + "§6Lobby '3' is now Enable!"));
		assertTrue(op.endsWith("Op: /vip [reload|setend|setlobby 1,2,3|enable 2,3,joinitem|disable 2,3,joinitem]\n"));
		// The file still holds true after disable, and only /reload writes the new value.
		assertTrue(config().contains("JoinItemON: true"));
		run("Op /reload");
		assertTrue(config().contains("JoinItemON: false"));

		String refused = run("join Steve", "Steve /vip enable 2", "Steve /vip disable 2");
		assertTrue(refused.contains("Steve: §4You don't have Permissions to Enable!"));
		assertTrue(refused.contains("Steve: §4You don't have Permissions to Disable!"));
		assertFalse(refused.contains("JoinItem"));
		String console = run("console vip enable 2", "console vip disable joinitem");
		assertTrue(console.contains("console: " + PREFIX + "§6Lobby '2' is now Enable!"));
		assertTrue(console.contains("console: " + PREFIX + "§6JoinItem is now Disable!"));
	}
}
