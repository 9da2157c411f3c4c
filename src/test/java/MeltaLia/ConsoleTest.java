package MeltaLia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import console.ConsoleServer;

/** Runs the plug-in as the console start does, in a server folder of its own, and reads what it prints. */
abstract class ConsoleTest {

	@TempDir
	Path folder;
	private final PrintStream console = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private ConsoleServer server;

	/** Carries out the action lines, starting the server first if it isn't yet, and gives what they printed. */
	String run(String... lines) throws Exception {
		if (server == null) {
			System.setOut(new PrintStream(out, true, "UTF-8"));
			server = new ConsoleServer(folder.toFile());
		}
		int from = out.size();
		for (String line : lines) {
			server.run(line);
		}
		return printed(from);
	}

	String printed(int from) {
		byte[] bytes = out.toByteArray();
		return new String(bytes, from, bytes.length - from, StandardCharsets.UTF_8);
	}

	int printedSoFar() {
		return out.size();
	}

	static int count(String text, String part) {
		return text.split(Pattern.quote(part), -1).length - 1;
	}

	File dataFile(String name) {
		return folder.resolve("plugins/MeltaLia/" + name).toFile();
	}

	String config() throws IOException {
		return new String(Files.readAllBytes(dataFile("config.yml").toPath()), StandardCharsets.UTF_8);
	}

	void writeConfig(String yaml) throws IOException {
		writeData("config.yml", yaml.getBytes(StandardCharsets.UTF_8));
	}

	/** Puts a file in the plug-in's data folder, as an admin would before the server starts. */
	void writeData(String name, byte[] contents) throws IOException {
		dataFile(name).getParentFile().mkdirs();
		Files.write(dataFile(name).toPath(), contents);
	}

	@AfterEach
	void restoreConsole() {
		System.setOut(console);
	}
}
