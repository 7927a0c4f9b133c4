/*
 * Client-only entry point whose setup hook is empty, so the mod registers nothing on the client
 * side.
 */
package lanreza.floatingislands.client

import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment

@Environment(EnvType.CLIENT)
object FloatingIslandsClient : ClientModInitializer {
	override fun onInitializeClient() {
	}
}
