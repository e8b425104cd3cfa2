/*
 * Handles the gas admin command. Senders without the gas.admin permission get the configured
 * NoPermission text, while the console, or a player giving no arguments, gets an info banner. A
 * player's first argument, matched case-insensitively, picks a subcommand. Text from the config
 * has each & turned into a § color code. Each case returns only when exactly one argument was
 * given; otherwise it falls through to the next case and finally to the NotFound message.
 */
package ua.MinoLix.GAuthServer.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ua.MinoLix.GAuthServer.Main;

public class OthersCommands implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
		// Checked before the console test, so the console also needs gas.admin to see the banner.
		if (!sender.hasPermission("gas.admin")) {

			String NoPermission = Main.cfg.getString("NoPermission").replace("&", "§");
			sender.sendMessage(NoPermission);
			return true;
		}
		// Console /gas
		if (!(sender instanceof Player)) {
			sender.sendMessage("          §8| §aGAuthServer §8|");
			sender.sendMessage("");
			sender.sendMessage("§8| §fThis plugin created by DevOne & DevTwo");
			sender.sendMessage("§8| §fPlugin Version:§e 1.1");
			sender.sendMessage("§8| §fServer: §e" + sender.getServer().getServerName());
			sender.sendMessage("");
			sender.sendMessage("        §a§lThanks for installing our plugin.");
			sender.sendMessage("");
			return true;
		}
		// Player /gas
		if (args.length == 0) {
			Player p = (Player) sender;
			p.sendMessage("          §8| §aGAuthServer §8|");
			p.sendMessage("");
			p.sendMessage("§8| §fThis plugin created by DevOne & DevTwo");
			p.sendMessage("§8| §fPlugin Version:§e 1.1");
			p.sendMessage("§8| §fServer: §e" + sender.getServer().getServerName());
			p.sendMessage("");
			p.sendMessage("        §a§lThanks for installing our plugin.");
			p.sendMessage("");
			return true;
		}

		// Commands list; extra arguments fall through to the NotFound message
		switch (args[0].toLowerCase()) {
		case "top":
			// The console returned above, so only players reach this cast.
			Player p = (Player) sender;
			if (args.length == 1) {

				String TopMSG = Main.cfg.getString("TopMSG").replace("&", "§");
				p.sendMessage(TopMSG);
				// Highest block at y=64 sends the player to y=65.
				p.teleport(p.getWorld().getHighestBlockAt(p.getLocation()).getLocation().add(0, 1, 0));
				return true;
			}
		case "help":
			if (args.length == 1) {

				sender.sendMessage("           §8| §aGAuthServer - Commands §8|");
				sender.sendMessage("");
				sender.sendMessage("§8| §a/setspawn §f- Add a spawn point.");
				sender.sendMessage("§8| §a/spawn §f- Teleport to spawn.");
				sender.sendMessage("§8| §a/gas top §f- Lift to the top.");
				sender.sendMessage("§8| §a/gas help §f- Help Page.");
				sender.sendMessage("");

				// In Bukkit, returning false makes the server also print the command's usage text
				// after this list.
				return false;
			}
			case "testreload":
				// Only prints a placeholder line.
				if (args.length == 1) {
					sender.sendMessage("Coming soon/скоро...");
				return true;
				}
		default:
			String NotFound = Main.cfg.getString("NotFound").replace("&", "§");
			sender.sendMessage(NotFound);
			// Also returns false, so the usage text follows the NotFound message.
			return false;
		}
	}
}
