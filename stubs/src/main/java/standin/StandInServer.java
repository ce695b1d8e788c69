/*
 * Stand-in for the Minecraft server: it loads one plug-in as a server does (plugin.yml, a class
 * loader of its own, the data folder plugins/<name>/, the commands of plugin.yml, onEnable) and
 * then plays the server's console, one line at a time, until onDisable. Worlds are names only and
 * the only blocks are the signs written from the console. See the README for the console lines.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer implements Server, PluginManager, ConsoleCommandSender {
	private final String version;
	private final PrintStream out;
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<SimpleEntry<Listener, Method>> handlers = new ArrayList<>();
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
	/** The lines of each sign, by "world x y z". */
	private final Map<String, String[]> signs = new HashMap<>();
	private JavaPlugin plugin;

	/** version: what getBukkitVersion answers, such as 1.11.2-R0.1-SNAPSHOT; out: where the console shows. */
	public StandInServer(String version, PrintStream out) {
		this.version = version;
		this.out = out;
		for (String name : new String[] { "world", "world_nether", "world_the_end" }) {
			world(name);
		}
	}

	/** java -jar stand-in-server.jar PLUGIN.jar, with -Dbukkit.version=... to choose the version. */
	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		StandInServer server = new StandInServer(System.getProperty("bukkit.version", "1.11.2-R0.1-SNAPSHOT"), out);
		server.load(new File(args[0]), new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			server.console(line);
		}
		server.disable();
	}

	/** Loads the plug-in in the jar (or classes folder) and enables it. */
	public void load(File jar, File pluginsFolder) throws Exception {
		URLClassLoader loader = new PluginClassLoader(jar.toURI().toURL());
		PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
		Bukkit.setServer(this);
		plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(pluginsFolder, description.getName()));
		for (String name : description.getCommands().keySet()) {
			commands.put(name, new PluginCommand(name));
		}
		plugin.onEnable();
	}

	public void disable() {
		plugin.onDisable();
	}

	/** One console line, in one of the forms the README lists. */
	public void console(String line) {
		if (line.trim().isEmpty()) {
			return;
		}
		String[] w = line.trim().split(" +");
		try {
			switch (w[0]) {
			case "join":
				// Joining fires no join event here, unlike Bukkit, and a name that is already
				// online is replaced by the new player.
				StandInPlayer player = newPlayer();
				player.name = w[1];
				player.out = out;
				player.location = location(w);
				player.permissions = new HashSet<>(Arrays.asList(w.length > 8 ? w[8].split(",") : new String[0]));
				players.put(w[1], player);
				break;
			case "move":
				// Moving changes the place without firing a move event, unlike Bukkit.
				player(w[1]).location = location(w);
				break;
			case "where":
				player(w[1]).showPlace();
				break;
			case "tab":
				dispatch(line.substring(line.indexOf("tab") + 3), true);
				break;
			case "sign":
				String[] lines = Arrays.copyOf((line.trim().split(" ", 6)[5] + "|||").split("\\|", -1), 4);
				callEvent(new SignChangeEvent(player(w[1]), lines));
				signs.put(place(w), lines);
				out.println("[sign] " + String.join("|", lines));
				break;
			case "click":
				String[] sign = signs.get(place(w));
				// A place with no sign gives a bare BlockState, which is not a Sign, whereas
				// Bukkit gives the block's real state.
				Block block = () -> sign == null ? new BlockState() {
				} : (Sign) i -> sign[i];
				callEvent(new PlayerInteractEvent(player(w[1]), Action.RIGHT_CLICK_BLOCK, block));
				break;
			default:
				dispatch(line, false);
			}
		} catch (RuntimeException | ReflectiveOperationException e) {
			sendMessage("Cannot do '" + line + "': " + e);
		}
	}

	/** "[player] /label args": a command, or with tab its completions. */
	private void dispatch(String line, boolean tab) {
		int slash = line.indexOf('/');
		String name = line.substring(0, slash).trim();
		CommandSender sender = name.isEmpty() ? this : player(name);
		String[] words = line.substring(slash + 1).split(" ", tab ? -1 : 0);
		String label = words[0].toLowerCase();
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		PluginCommand command = commands.get(label);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else if (tab) {
			List<String> completions = command.tabComplete(sender, label, args);
			out.println("[tab] " + (completions == null ? "null" : String.join(", ", completions)));
		} else {
			try {
				command.execute(sender, label, args);
			} catch (RuntimeException e) {
				e.printStackTrace();
				sender.sendMessage("An internal error occurred while attempting to perform this command");
			}
		}
	}

	private StandInPlayer newPlayer() throws ReflectiveOperationException {
		int minor = Integer.parseInt(version.split("[.-]")[1]);
		try {
			// Where no CraftPlayer class of the version is on the class path, players are plain
			// StandInPlayers, unlike a real server, whose players are always its own CraftPlayers.
			return (StandInPlayer) Class.forName("org.bukkit.craftbukkit.v1_" + minor + "_R" + (minor == 8 ? 3 : 1) + ".entity.CraftPlayer")
					.getDeclaredConstructor().newInstance();
		} catch (ClassNotFoundException e) {
			return new StandInPlayer();
		}
	}

	private StandInPlayer player(String name) {
		StandInPlayer player = players.get(name);
		if (player == null) {
			throw new IllegalArgumentException("no player " + name);
		}
		return player;
	}

	/** join and move: name world x y z yaw pitch. */
	private Location location(String[] w) {
		return new Location(world(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5]),
				Float.parseFloat(w[6]), Float.parseFloat(w[7]));
	}

	/** sign and click: name x y z, in the player's world. */
	private String place(String[] w) {
		return player(w[1]).location.getWorld().getName() + " " + Integer.parseInt(w[2]) + " " + Integer.parseInt(w[3]) + " "
				+ Integer.parseInt(w[4]);
	}

	private World world(String name) {
		return worlds.computeIfAbsent(name, n -> () -> n);
	}

	private void callEvent(Object event) {
		for (SimpleEntry<Listener, Method> handler : handlers) {
			if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.getValue().invoke(handler.getKey(), event);
				} catch (ReflectiveOperationException e) {
					e.printStackTrace();
					sendMessage("Could not pass event " + event.getClass().getSimpleName() + " to " + plugin.getDescription().getName());
				}
			}
		}
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods, declared or inherited, count here, while Bukkit also takes the
		// listener class's own non-public handlers. Bukkit also orders handlers by priority,
		// whereas here they run in the order they were registered.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new SimpleEntry<>(listener, method));
			}
		}
	}

	@Override
	public String getBukkitVersion() {
		return version;
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return this;
	}

	@Override
	public Player getPlayer(String name) {
		Player found = null;
		for (Player player : players.values()) {
			if (player.getName().toLowerCase().startsWith(name.toLowerCase())
					&& (found == null || player.getName().length() < found.getName().length())) {
				found = player;
			}
		}
		return found;
	}

	@Override
	public World getWorld(String name) {
		return worlds.get(name);
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		// This is the map's live values view, so a caller could remove players through it, unlike
		// Bukkit, whose collection is unmodifiable.
		return players.values();
	}

	@Override
	public void sendMessage(String message) {
		out.println("[console] " + message);
	}

	@Override
	public String getName() {
		return "CONSOLE";
	}

	@Override
	public boolean hasPermission(String name) {
		return true;
	}

	/** The plug-in's own classes come from its jar before the server's, so each load starts afresh, as after a restart. */
	private static class PluginClassLoader extends URLClassLoader {
		PluginClassLoader(URL jar) {
			super(new URL[] { jar }, StandInServer.class.getClassLoader());
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded != null) {
					return loaded;
				}
				try {
					return findClass(name);
				} catch (ClassNotFoundException e) {
					return super.loadClass(name, resolve);
				}
			}
		}
	}
}
