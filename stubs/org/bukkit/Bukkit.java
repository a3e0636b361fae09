// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {
	static Server server; // set by the running server

	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}
}
