/*
 * Prints a fixed about panel, styled with § colour codes, to whoever runs the command; console and
 * other non-player senders get it for any command name, players only for gasabout.
 */
package ua.MinoLix.GAuthServer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AboutCommand implements CommandExecutor {
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Non-player senders skip the command-name check, so they always get the panel and a true
        // result.
        if(!(sender instanceof Player)){
            sender.sendMessage("          §8| §aGAuthServer §8|");
            sender.sendMessage("");
            sender.sendMessage("§8| §fThis plugin created by DevOne & DevTwo");
            sender.sendMessage("§8| §fPlugin Version:§e 1.0");
            // The server name is read from the live server on each call, not stored.
            sender.sendMessage("§8| §fServer: §e"+sender.getServer().getServerName());
            sender.sendMessage("");
            sender.sendMessage("        §a§lThanks for installing our plugin.");
            sender.sendMessage("");
            return true;
        }
        if (cmd.getName().equalsIgnoreCase("gasabout")) {
            Player p = (Player) sender;
            p.sendMessage("          §8| §aGAuthServer §8|");
            p.sendMessage("");
            p.sendMessage("§8| §fThis plugin created by DevOne & DevTwo");
            p.sendMessage("§8| §fPlugin Version:§e 1.0");
            p.sendMessage("§8| §fServer: §e"+sender.getServer().getServerName());
            p.sendMessage("");
            p.sendMessage("         §a§lThanks for installing our plugin.");
            p.sendMessage("");
            return true;
        }
        // Returning false makes Bukkit show the command's usage text.
        return false;
    }
}
