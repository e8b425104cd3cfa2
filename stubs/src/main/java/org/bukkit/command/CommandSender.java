// Stand-in for the Bukkit API (see README).
package org.bukkit.command;

import org.bukkit.Bukkit;
import org.bukkit.Server;

/** As it is, the console: it prints what it is sent and has every permission. */
public class CommandSender {
	public void sendMessage(String message) {
		System.out.println(message);
	}

	public boolean isOp() {
		return true;
	}

	public boolean hasPermission(String name) {
		return isOp();
	}

	public Server getServer() {
		return Bukkit.getServer();
	}
}
