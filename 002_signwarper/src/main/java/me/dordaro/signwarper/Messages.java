package me.dordaro.signwarper;

public class Messages {
	/**
	 * These fields are set on first use of the class. If that happens before onEnable has set the
	 * instance, getInstance() returns null and this line throws.
	 */
	public static String SWversion = Main.getInstance().getDescription().getVersion();
	public static String mcversion = Main.getBukkitVersion();
	public static String prefix = "§9SignWarper> §b";
	public static String prefixErr = "§4SignWarper> §c";
	public static String nopex = "§cSignWarper> §4Insufficient permissions";
}
