/*
 * Handles /setspawn by copying the calling player's world name and x, y and z into Main.cfg and
 * saving it to Main.file. Every other command routed here teleports the player to that saved
 * point. Messages come from the same configuration, with each & turned into §, so "&cNo" becomes
 * "§cNo".
 */
package ua.MinoLix.GAuthServer.commands;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ua.MinoLix.GAuthServer.Main;

public class SpawnCommands implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
		// The console has no location
		if (!(sender instanceof Player)) {
			// Returning false makes Bukkit send the command's usage text to the sender instead.
			return false;
		}
		Player p = (Player) sender;
		// /setspawn
		if (cmd.getName().equalsIgnoreCase("setspawn")) {
			if (!p.hasPermission("gas.admin")) {
				String NoPermission = Main.cfg.getString("NoPermission").replace("&", "§");
				p.sendMessage(NoPermission);
				return true;
			}
			Location loc = p.getLocation();
			// Only the position is stored, not yaw or pitch, so a later teleport arrives with the
			// default facing.
			Main.cfg.set("SpawnWorld", loc.getWorld().getName());
			Main.cfg.set("SpawnX", loc.getX());
			Main.cfg.set("SpawnY", loc.getY());
			Main.cfg.set("SpawnZ", loc.getZ());
			try {
				Main.cfg.save(Main.file);
			} catch (IOException e) {
				e.printStackTrace();
			}
			String SetSpawn = Main.cfg.getString("SetSpawn").replace("&", "§");
			p.sendMessage(SetSpawn);
			return true;
		}
		// /spawn and /authloc
		if (Main.cfg.getString("SpawnWorld") == null) {
			String Warning = Main.cfg.getString("Warning").replace("&", "§");
			p.sendMessage(Warning);
			return true;
		}
		String Spawn = Main.cfg.getString("Spawn").replace("&", "§");
		p.sendMessage(Spawn);
		p.teleport(new Location(Bukkit.getWorld(Main.cfg.getString("SpawnWorld")), Main.cfg.getDouble("SpawnX"),
				Main.cfg.getDouble("SpawnY"), Main.cfg.getDouble("SpawnZ")));
		return true;
	}
}
