// Stand-in for Forge 1.11's mod annotation.
package net.minecraftforge.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {

	/**
	 * No element here has a default, so every one must be given, whereas in Forge only modid is
	 * required.
	 */
	String modid();

	String version();

	boolean clientSideOnly();

	String acceptedMinecraftVersions();

	@Retention(RetentionPolicy.RUNTIME)
	@interface EventHandler {
	}
}
