/* Stand-in for the Minecraft server (Bukkit API): only what the plug-in calls. */
package org.bukkit;

public enum Sound {
	/** The name on 1.8. */
	ENDERMAN_TELEPORT,
	/** The name on 1.9 to 1.12. */
	ENTITY_ENDERMEN_TELEPORT
}
