package me.dordaro.signwarper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

/**
 * The plug-in as the stand-in server starts it (plugin.yml, its own class loader, onEnable), with
 * the data folder under a test's folder; each Console is a fresh server start.
 */
class Console {
	static final String V111 = "1.11.2-R0.1-SNAPSHOT";
	static final String STAFF = "sw.sw,sw.setwarp,sw.delwarp,sw.warp,sw.warp.others,sw.list,sw.reload,sw.createsign";

	private final ByteArrayOutputStream shown = new ByteArrayOutputStream();
	private final StandInServer server;
	private final File data;
	/** What the server showed while the plug-in was enabled. */
	final List<String> startup;

	/** config: the text of config.yml before the start, or null for none. */
	Console(File plugins, String version, String config) throws Exception {
		data = new File(plugins, "SignWarper");
		if (config != null) {
			data.mkdirs();
			Files.write(new File(data, "config.yml").toPath(), config.getBytes(StandardCharsets.UTF_8));
		}
		server = new StandInServer(version, new PrintStream(shown, true, "UTF-8"));
		server.load(new File("target/classes"), plugins);
		startup = taken();
	}

	/** Types the console lines and returns what the server showed for them. */
	List<String> run(String... lines) {
		for (String line : lines) {
			server.console(line);
		}
		return taken();
	}

	private List<String> taken() {
		String text = new String(shown.toByteArray(), StandardCharsets.UTF_8);
		shown.reset();
		return text.isEmpty() ? new ArrayList<String>() : Arrays.asList(text.split("\r?\n"));
	}

	String file(String name) throws IOException {
		return new String(Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8);
	}

	void write(String name, String text) throws IOException {
		Files.write(new File(data, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
}
