/*
 * Plugin entry point that holds a server in a fixed state. On enable it registers the spawn and
 * gas commands, registers itself as the event listener, starts the AlwaysDay timer, and writes
 * default settings to config.yml if that file does not exist. Each handler checks one boolean flag
 * and then cancels or rewrites its event. Flags are read through getConfig(), while message texts
 * come from the static cfg; each text has & turned into the § colour prefix before it is sent.
 * Several handlers let ops or gas.admin holders in creative mode bypass block and frame
 * protection.
 */
package ua.MinoLix.GAuthServer;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockFadeEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.BlockSpreadEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.hanging.HangingBreakByEntityEvent;
import org.bukkit.event.hanging.HangingPlaceEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import ua.MinoLix.GAuthServer.commands.OthersCommands;
import ua.MinoLix.GAuthServer.commands.SpawnCommands;

public class Main extends JavaPlugin implements Listener {
    public static FileConfiguration cfg;
    /**
     * Path is relative to the server's working directory, not taken from the plugin's data folder.
     */
    public static File file = new File("plugins/GAuthServer", "config.yml");

    static {
        // Runs once when the class is initialised, before onEnable; if the file does not exist
        // yet, this gives an empty configuration that onEnable fills with defaults.
        cfg = YamlConfiguration.loadConfiguration(file);
    }
    @Override
    public void onEnable() {
        Bukkit.getConsoleSender().sendMessage("§aGAuthServer §8| §fGAuthServer is enabled!");
        Bukkit.getConsoleSender().sendMessage("§aGAuthServer §8| §fAuthors:  §eAuthorOne & AuthorTwo");
        Bukkit.getConsoleSender().sendMessage("§aGAuthServer §8| §fServer version: §e" + Bukkit.getBukkitVersion());
        Bukkit.getConsoleSender().sendMessage("§aGAuthServer §8| §fPlugin version: §e" + getDescription().getVersion());

        // setspawn and spawn each get a separate SpawnCommands instance.
        getCommand("setspawn").setExecutor(new SpawnCommands());
        getCommand("spawn").setExecutor(new SpawnCommands());
        getCommand("gas").setExecutor(new OthersCommands());
        // Registering this instance makes every @EventHandler method below active for as long as
        // the plugin is enabled.
        Bukkit.getPluginManager().registerEvents(this, this);

        // First run is immediate (delay 0), then every 1000 ticks, about 50 seconds at 20 ticks
        // per second; between runs world time moves from 1000 to about 2000 before being set back.
        new AlwaysDay(this).runTaskTimer(this, 0L, 1000L);

        // Defaults are written only when the file is absent; an existing file is left as is, so
        // keys missing from it are not added.
        if(!file.exists()) {
            cfg.set("DisableChat", true);
            cfg.set("EnableJoinMSG", true);
            cfg.set("EnableQuitMSG", true);
            cfg.set("EnableJoinSpawn", true);
            cfg.set("EnableLevelOption", true);
            cfg.set("EnableEXPOption", true);
            cfg.set("EnableHealthOption", true);
            cfg.set("DisableRain", true);
            cfg.set("DisableDeath", true);
            cfg.set("DisableDamage", true);
            cfg.set("DisableVoidDeath", true);
            cfg.set("DisableFire", true);
            cfg.set("DisableBreak", true);
            cfg.set("DisablePlace", true);
            cfg.set("DisableIceMelting", true);
            cfg.set("DisableExplode", true);
            cfg.set("DisableHunger", true);
            cfg.set("EnablePotionInvisibility", true);
            cfg.set("AlwaysDay", true);
            cfg.set("DisableDropItem", true);
            cfg.set("FrameProtect", true);
            // Experience level given on join when EnableLevelOption is true.
            cfg.set("LevelOnJoin", 2020);
            // Passed to setMaxHealth, where 6 health points show as three hearts.
            cfg.set("MaxHealth", 6);
            // Passed to setExp, which takes the progress-bar fraction, so 1 shows a full bar.
            cfg.set("MaxEXP", 1);
            // Switch for the command check; the command strings themselves go in the
            // Blocked-Commands list created below.
            cfg.set("BlockedCommands", true);
            cfg.set("JoinMessage", " &a* &e%player% &fhas joined to the server.");
            cfg.set("QuitMessage", "&a* &e%player% &fhas left the server.");
            cfg.set("ChatMessage", "&aGAuthServer &8| &fChat is disabled on this server!");
            cfg.set("NoPermission", "&aGAuthServer &8| &cYou don't have permission to use this command!");
            cfg.set("SetSpawn", "&aGAuthServer &8| &aThe spawn point has been set!");
            cfg.set("Spawn", "&aGAuthServer &8| &fTeleporting to spawn.");
            cfg.set("Warning", "&aGAuthServer &8| &fPlease, use &e/setspawn &fto set spawn point!");
            cfg.set("BlockedCommandsMSG", "&aGAuthServer &8| &fThis command is blocked by administrator.");
            cfg.set("TopMSG", "&aGAuthServer &8| &fYou are lifting to the top.");
            cfg.set("NotFound", "&aGAuthServer &8| &cNo suitable arguments found.");
            // Created empty, so BlockedCommands finds no entries until one is added to this list.
            cfg.createSection("Blocked-Commands");

            try {
                // Saving creates the file, so defaults are written only on an enable with no file
                // present.
                cfg.save(file);
            }
            catch (IOException e) {
                e.printStackTrace();
                // Failure only logs; the values set above stay in cfg for the rest of this run.
                System.err.println("§aGAuthServer §8| §cSet up a file named 'config.yml'");
            }
        }
    }

    @Override
    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage("§aGAuthServer §8| §fGAuthServer is disabled!");
    }

    // Disable chat
    @EventHandler
    public void DisableChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        // & becomes § so the colour codes written in the config take effect.
        if (getConfig().getBoolean("DisableChat")) {
            String ChatMessage = cfg.getString("ChatMessage").replace("&", "§");
            p.sendMessage(ChatMessage);
            // Cancelling keeps the message from being broadcast; only the sender sees the notice
            // above.
            e.setCancelled(true);
        }
    }

    // Replace the default join message and apply join options
    @EventHandler(priority = EventPriority.LOWEST)
    public void DisableJoinMsg(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        // Cleared first so the default join message stays hidden even when EnableJoinMSG is false.
        e.setJoinMessage("");
        if(getConfig().getBoolean("EnableJoinSpawn")) {
            // performCommand runs authloc as the joining player, with that player's permissions.
            p.performCommand("authloc");
        }

        if(getConfig().getBoolean("EnableJoinMSG")) {
            // %player% is replaced after the & conversion, so an & inside a display name stays as
            // is; e.g. player Steve gets " §a* §eSteve §fhas joined to the server.".
            String JoinMessage = cfg.getString("JoinMessage").replace("&", "§").replace("%player%", p.getDisplayName());
            e.setJoinMessage(JoinMessage);
            if (getConfig().getBoolean("EnableJoinSpawn")) {
                p.performCommand("authloc");
            }
        }
        if (getConfig().getBoolean("EnableLevelOption")) {
            int lvl = getConfig().getInt("LevelOnJoin");
            p.setLevel(lvl);
        }
        if(getConfig().getBoolean("EnableHealthOption")) {
            int health = getConfig().getInt("MaxHealth");
            // Changes maximum health, not current health; with the default 6 the player has three
            // hearts.
            p.setMaxHealth(health);
        }
        if (getConfig().getBoolean("EnableEXPOption")) {
            int exp = getConfig().getInt("MaxEXP");
            // setExp sets progress within the current level, not a total of experience points.
            p.setExp(exp);
        }
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void EnablePotion(PlayerJoinEvent e) {
        Player p = e.getPlayer();

        if(getConfig().getBoolean("EnablePotionInvisibility")) {
            // Duration 999999 ticks is about 13.9 hours at 20 ticks per second; amplifier 1 is
            // level II.
            p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 999999, 1));
        }
    }

    // Replace the default quit message
    @EventHandler(priority = EventPriority.LOWEST)
    public void DisableQuitMsg(PlayerQuitEvent e) {
        Player p = e.getPlayer();

        // Cleared first so the default quit message stays hidden when EnableQuitMSG is false.
        e.setQuitMessage("");
        if(getConfig().getBoolean("EnableQuitMSG")) {
            String QuitMessage = cfg.getString("QuitMessage").replace("&", "§").replace("%player%", p.getDisplayName());
            e.setQuitMessage(QuitMessage);
        }
    }

    // Disable rain
    @EventHandler(priority = EventPriority.HIGH)
    public void DisableWeather(WeatherChangeEvent e) {
        if(getConfig().getBoolean("DisableRain")) {
            // Cancels every weather change, including a change back to clear weather.
            e.setCancelled(true);
        }
    }

    // Hide death message and clear drops
    @EventHandler
    public void DisableDeath(PlayerDeathEvent e) {
        if(getConfig().getBoolean("DisableDeath")) {
            // An empty string hides the death message, and clearing the drops means no items fall
            // where the player died.
            e.setDeathMessage("");
            e.getDrops().clear();
        }
    }

    // Disable damage
    @EventHandler(priority = EventPriority.HIGH)
    public void DisableDamage(EntityDamageEvent e) {
        // Applies to every entity, not only players; HIGH priority means this runs after NORMAL
        // and lower handlers for the same event.
        if (getConfig().getBoolean("DisableDamage")) {
            e.setCancelled(true);
        }
    }

    // Void death
    @EventHandler
    public void DeathVoid(PlayerMoveEvent e) {
        Player player = e.getPlayer();

        if(getConfig().getBoolean("DisableVoidDeath")) {
            Location loc = e.getPlayer().getLocation();
            double locY = loc.getY();
            // Returns at Y -0.5 or above; e.g. at Y -3 the player performs authloc, and this
            // repeats on each move event while still below.
            if (locY>=-0.5) {
                return;
            }
            player.performCommand("authloc");
        }
    }

    // Disable fire
    @EventHandler
    public void DisableFire(BlockBurnEvent e) {
        if(this.getConfig().getBoolean("DisableFire")) {
            e.setCancelled(true);
        }
    }
    // Disable fire spread
    @EventHandler
    public void DisableFireSpread(BlockSpreadEvent e) {
        // BlockSpreadEvent is not limited to fire, so while DisableFire is on other block
        // spreading is stopped too.
        if(this.getConfig().getBoolean("DisableFire")) {
            e.setCancelled(true);
        }
    }

    // Disable ice melting
    @EventHandler
    public void DisableIceMelting(BlockFadeEvent e) {
        // BlockFadeEvent covers any fading block, so snow melting and other fades are also
        // stopped.
        if(this.getConfig().getBoolean("DisableIceMelting")) {
            e.setCancelled(true);
        }
    }

    // Disable block breaking on server
    @EventHandler
    public void DisableBreak(BlockBreakEvent e) {
        if(this.getConfig().getBoolean("DisableBreak")) {
            // Ops and gas.admin holders may break blocks only in creative mode; in any other mode
            // they are stopped like everyone else.
            if(e.getPlayer().isOp() || e.getPlayer().hasPermission("gas.admin")) {
                if (e.getPlayer().getGameMode() == GameMode.CREATIVE) {
                    // setCancelled(false) also clears a cancel set by a handler that ran earlier
                    // for this event.
                    e.setCancelled(false);
                } else {
                    e.setCancelled(true);
                }
            } else {
                e.setCancelled(true);
            }
        }
    }

    // Disable block placing on server
    @EventHandler
    public void DisablePlace(BlockPlaceEvent e) {
        if(this.getConfig().getBoolean("DisablePlace")) {
            // Same rule as DisableBreak: only ops or gas.admin holders in creative mode may place.
            if(e.getPlayer().isOp() || e.getPlayer().hasPermission("gas.admin")) {
                if (e.getPlayer().getGameMode() == GameMode.CREATIVE) {
                    e.setCancelled(false);
                } else {
                    e.setCancelled(true);
                }
            } else {
                e.setCancelled(true);
            }
        }
    }


    // Disable ignite event
    @EventHandler
    public void DisableIgnite(BlockIgniteEvent e) {
        // Shares the DisableFire flag with DisableFire and DisableFireSpread, so one flag stops
        // burning, spreading and igniting.
        if(this.getConfig().getBoolean("DisableFire")) {
            e.setCancelled(true);
        }
    }

    // Disable explode event
    @EventHandler
    public void DisableExplode(EntityExplodeEvent e) {
        if (this.getConfig().getBoolean("DisableExplode")) {
            // Cancelling the explosion leaves the surrounding blocks in place.
            e.setCancelled(true);
        }
    }

    // Disable hunger event
    @EventHandler
    public void DisableHunger(FoodLevelChangeEvent e) {
        if(this.getConfig().getBoolean("DisableHunger")) {
            // Food level is held at 20 (full) instead of the change being cancelled.
            e.setFoodLevel(20);
        }
    }

    // Disable player drop event
    @EventHandler
    public void DisableDropItem(PlayerDropItemEvent e) {
        if(this.getConfig().getBoolean("DisableDropItem")) {
            e.setCancelled(true);
        }
    }

    // Disable entity damage
    @EventHandler
    public void onEntityDamage(EntityDamageEvent e) {
        if(this.getConfig().getBoolean("DisableDamage")) {
            e.setCancelled(true);
        }
    }

    // Disable player interaction with entities
    @EventHandler
    public void FrameProtect(PlayerInteractEntityEvent e) {
        if(this.getConfig().getBoolean("FrameProtect")) {
            // Cancels interaction with any entity, not only item frames.
            e.setCancelled(true);
        }
    }

    // Disable player break on item frames
    @EventHandler
    public void onHangingBreakByEntity(HangingBreakByEntityEvent e) {
        // An already cancelled event is left cancelled, so the creative bypass below cannot undo
        // another handler's cancel.
        if(e.isCancelled()) return;
        if(this.getConfig().getBoolean("FrameProtect")) {
            if(e.getRemover().isOp() || e.getRemover().hasPermission("gas.admin")) {
                if (((HumanEntity) e.getRemover()).getGameMode() == GameMode.CREATIVE) {
                    e.setCancelled(false);
                } else {
                    e.setCancelled(true);
                }
            } else {
                e.setCancelled(true);
            }
        }
    }

    // Disable player place on item frames
    @EventHandler
    public void onHangingPlace(HangingPlaceEvent e) {
        // Same early return as for breaking, so only uncancelled placements reach the creative
        // bypass.
        if(e.isCancelled())return;
        if(this.getConfig().getBoolean("FrameProtect")) {
            if(e.getPlayer().isOp() || e.getPlayer().hasPermission("gas.admin")) {
                if (e.getPlayer().getGameMode() == GameMode.CREATIVE) {
                    e.setCancelled(false);
                } else {
                    e.setCancelled(true);
                }
            } else {
                e.setCancelled(true);
            }
        }
    }

    // Blocked commands on server
    @EventHandler(priority = EventPriority.LOWEST)
    public void BlockedCommands(PlayerCommandPreprocessEvent e) {
        Player p = e.getPlayer();
        if(getConfig().getBoolean("BlockedCommands")) {
            // Entries are matched against the whole message, leading slash and arguments included,
            // and case-sensitively; e.g. "/pl" blocks "/pl" but not "/pl x" or "/PL".
            List<String> commands = getConfig().getStringList("Blocked-Commands");
            for (String command : commands) {
                    if (command.equals(e.getMessage())) {
                        // Ops and gas.admin holders pass unchanged; LOWEST priority makes this run
                        // before other handlers for the command.
                        if(!p.hasPermission("gas.admin") && !p.isOp()) {
                            String BlockedCommandsMSG = cfg.getString("BlockedCommandsMSG").replace("&", "§");
                            p.sendMessage(BlockedCommandsMSG);
                            // Cancelling stops the command from running; each matching entry sends
                            // the notice again, so a duplicated entry sends it more than once.
                            e.setCancelled(true);
                        }
                    }
            }
        }
    }
}
