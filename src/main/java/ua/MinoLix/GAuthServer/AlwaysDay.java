/*
 * Scheduled task that, while the AlwaysDay flag in the plugin's config is true, sets every loaded
 * world's time to 1000 on each run.
 */
package ua.MinoLix.GAuthServer;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.scheduler.BukkitRunnable;

public class AlwaysDay extends BukkitRunnable {

    public Main m;
    public AlwaysDay(Main plugin) {
        m = plugin;
    }

    @Override
    public void run() {
        if(m.getConfig().getBoolean("AlwaysDay")) {
            for (World w:Bukkit.getServer().getWorlds()) {
                w.setTime(1000);
            }
        }
    }
}
