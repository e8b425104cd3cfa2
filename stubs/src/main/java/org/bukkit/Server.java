// Stand-in game server for trying the plug-in (see README), and the Bukkit API's Server: it loads
// the jars in plugins/, ticks one flat world and turns console lines into the game's events.
package org.bukkit;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.hanging.*;
import org.bukkit.event.player.*;
import org.bukkit.event.weather.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final List<World> worlds = List.of(new World("world"));
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	/** Each task with the tick it runs next and its period. */
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
	private final CommandSender console = new CommandSender();
	private final PluginManager pluginManager = new PluginManager();
	private long tick;

	public String getServerName() {
		return "Stand-in Server";
	}

	public List<World> getWorlds() {
		return worlds;
	}

	public World getWorld(String name) {
		return worlds.stream().filter(world -> world.getName().equals(name)).findFirst().orElse(null);
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Command getPluginCommand(String name) {
		return commands.get(name);
	}

	/** Registers a command of plugin.yml under its name and its aliases. */
	public void register(String name, Map<String, Object> properties) {
		Command command = new Command(name, (String) properties.getOrDefault("usage", "/<command>"));
		commands.put(name, command);
		for (Object alias : (List<?>) properties.getOrDefault("aliases", List.of())) {
			commands.put(alias.toString(), command);
		}
	}

	public void schedule(Runnable task, long delay, long period) {
		tasks.put(task, new long[] {tick + Math.max(1, delay), period});
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split(" ");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** The world's time goes up by one, then the tasks that are due run. */
	private void tick() {
		tick++;
		// Time rises by one per tick without wrapping, unlike Bukkit's World.getTime, which stays
		// within one day of 0 to 23999.
		worlds.forEach(world -> world.setTime(world.getTime() + 1));
		for (Map.Entry<Runnable, long[]> task : new ArrayList<>(tasks.entrySet())) {
			if (task.getValue()[0] <= tick) {
				task.getValue()[0] = tick + task.getValue()[1];
				task.getKey().run();
			}
		}
	}

	private void broadcast(String message) {
		if (!message.isEmpty()) {
			System.out.println(message);
		}
	}

	private <T extends Event> T report(T event) {
		pluginManager.callEvent(event);
		System.out.println(event.getEventName() + " cancelled=" + event.isCancelled());
		return event;
	}

	private void console(String line) {
		String[] w = line.split(" +");
		Player p = players.get(w.length > 1 ? w[1] : "");
		switch (w[0]) {
		case "" -> {
		}
		case "tick" -> {
			for (int i = Integer.parseInt(w[1]); i > 0; i--) {
				tick();
			}
		}
		case "join" -> {
			// Each join makes a new non-op Player at 0 65 0 in the first world, so unlike Bukkit
			// no operator status survives a rejoin.
			p = new Player(w[1], new Location(worlds.get(0), 0, 65, 0));
			players.put(w[1], p);
			broadcast(pluginManager.callEvent(new PlayerJoinEvent(p, w[1] + " joined the game")).getJoinMessage());
		}
		case "quit" -> {
			broadcast(pluginManager.callEvent(new PlayerQuitEvent(p, w[1] + " left the game")).getQuitMessage());
			players.remove(w[1]);
		}
		case "op", "deop" -> p.setOp(w[0].equals("op"));
		case "gamemode" -> players.get(w[2]).setGameMode(GameMode.valueOf(w[1].toUpperCase()));
		case "chat" -> {
			String text = line.split(" +", 3)[2];
			if (text.startsWith("/")) {
				PlayerCommandPreprocessEvent event = pluginManager.callEvent(new PlayerCommandPreprocessEvent(p, text));
				if (!event.isCancelled()) {
					dispatchCommand(p, event.getMessage().substring(1));
				}
			} else if (!pluginManager.callEvent(new AsyncPlayerChatEvent(p)).isCancelled()) {
				broadcast("<" + w[1] + "> " + text);
			}
		}
		case "move" -> {
			Location from = p.getLocation();
			Location to = new Location(from.getWorld(), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
			// A handler that teleported the player wins over the move.
			if (!pluginManager.callEvent(new PlayerMoveEvent(p)).isCancelled() && p.getLocation() == from) {
				p.teleport(to);
			}
		}
		case "break" -> report(new BlockBreakEvent(p));
		case "place" -> report(new BlockPlaceEvent(p));
		case "hurt" -> {
			// The damage event has no entity, cause or amount, unlike Bukkit's, so a handler can
			// only cancel the hurt.
			if (!report(new EntityDamageEvent()).isCancelled()) {
				p.damage(Double.parseDouble(w[2]));
			}
		}
		case "die" -> {
			PlayerDeathEvent event = report(new PlayerDeathEvent(new ArrayList<>(Arrays.asList(w).subList(2, w.length)), w[1] + " died"));
			broadcast(event.getDeathMessage());
			System.out.println("drops " + event.getDrops());
		}
		case "starve" -> p.setFoodLevel(report(new FoodLevelChangeEvent(p.getFoodLevel() - 1)).getFoodLevel());
		case "drop" -> report(new PlayerDropItemEvent(p));
		case "touch" -> report(new PlayerInteractEntityEvent(p));
		case "unhang" -> report(new HangingBreakByEntityEvent(p));
		case "hang" -> report(new HangingPlaceEvent(p));
		case "rain" -> report(new WeatherChangeEvent());
		case "burn" -> report(new BlockBurnEvent());
		case "spread" -> report(new BlockSpreadEvent());
		case "fade" -> report(new BlockFadeEvent());
		case "ignite" -> report(new BlockIgniteEvent());
		case "explode" -> report(new EntityExplodeEvent());
		case "status" -> {
			worlds.forEach(world -> System.out.println(world.getName() + " time " + world.getTime()));
			players.values().forEach(System.out::println);
		}
		default -> dispatchCommand(console, line);
		}
	}

	/** Loads and enables the plug-ins, ticks 20 times a second and reads console lines until stop. */
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		Server server = Bukkit.getServer();
		List<JavaPlugin> plugins = new ArrayList<>();
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		synchronized (server) {
			for (File jar : jars == null ? new File[0] : jars) {
				plugins.add(JavaPlugin.load(jar));
			}
			plugins.forEach(JavaPlugin::onEnable);
		}
		Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate(() -> {
			synchronized (server) {
				try {
					server.tick();
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}, 50, 50, TimeUnit.MILLISECONDS);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			synchronized (server) {
				try {
					server.console(line.trim());
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}
		synchronized (server) {
			plugins.forEach(JavaPlugin::onDisable);
		}
		System.exit(0);
	}
}
