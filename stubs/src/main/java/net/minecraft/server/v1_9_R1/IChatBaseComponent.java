/* Stand-in for the Minecraft server: the 1.9 server's (v1_9_R1) class of this name, only what the plug-in calls. */
package net.minecraft.server.v1_9_R1;

import standin.ChatText;

public interface IChatBaseComponent extends ChatText {
	class ChatSerializer {
		/** Reads a JSON text component; bad JSON throws. */
		public static IChatBaseComponent a(String json) {
			String text = ChatText.parse(json);
			return () -> text;
		}
	}
}
