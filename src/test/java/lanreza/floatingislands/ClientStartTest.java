package lanreza.floatingislands;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import net.fabricmc.loader.Launcher;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** The built mod started by the host as a client, which plays its world as an integrated server. */
class ClientStartTest {
    @Test
    void clientWeavesItsMixinAndPlays() throws Exception {
        List<String> lines = ServerStartTest.start("client", 0);
        assertTrue(lines.contains("[main] INFO floatingislands - Floating Islands terrain generator initialized"), lines.get(0));
        assertTrue(lines.contains("Overworld of seed 1, top blocks from x, z = 0 to 15:"));
        Class<?> client = Launcher.loader.loadClass("net.minecraft.class_310");
        assertTrue(Arrays.stream(client.getDeclaredMethods()).anyMatch(m -> List.of(m.getParameterTypes()).contains(CallbackInfo.class)),
            "ExampleClientMixin's handler is in class_310");
    }
}
