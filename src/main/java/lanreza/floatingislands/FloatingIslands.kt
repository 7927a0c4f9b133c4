/*
 * Mod entry point that logs one message at startup and builds namespaced identifiers from MOD_ID.
 */
package lanreza.floatingislands

import net.fabricmc.api.ModInitializer
import net.minecraft.class_2960
import org.slf4j.LoggerFactory

object FloatingIslands : ModInitializer {
	const val MOD_ID = "floatingislands"

	private val LOGGER = LoggerFactory.getLogger(MOD_ID)

	override fun onInitialize() {
		LOGGER.info("Floating Islands terrain generator initialized")
	}

	/**
	 * Example: id("sky") yields namespace floatingislands with path sky.
	 */
	fun id(path: String): class_2960 = class_2960.method_60655(MOD_ID, path)
}
