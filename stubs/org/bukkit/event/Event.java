// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.event;

public abstract class Event {
	public enum Type { ENTITY_DAMAGE, FOOD_LEVEL_CHANGE, PLAYER_QUIT }

	public enum Priority { Lowest }

	private final Type type;

	protected Event(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}
}
