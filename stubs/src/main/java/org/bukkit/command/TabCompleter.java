/* Stand-in for the Minecraft server (Bukkit API): only what the plug-in calls. */
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {
	List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
