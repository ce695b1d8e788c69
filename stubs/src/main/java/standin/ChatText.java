/* Stand-in for the Minecraft server: what the chat components of every version share. */
package standin;

import com.google.gson.JsonParser;

public interface ChatText {
	String getText();

	/** The text of a JSON text component such as {"text": "Hi"}; bad JSON throws. */
	static String parse(String json) {
		return JsonParser.parseString(json).getAsJsonObject().get("text").getAsString();
	}
}
