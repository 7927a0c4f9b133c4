package lanreza.floatingislands.mixin;

import lanreza.floatingislands.worldgen.IslandTerrainGenerator;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2791;
import net.minecraft.class_2902;
import net.minecraft.class_3754;
import net.minecraft.class_5138;
import net.minecraft.class_5539;
import net.minecraft.class_6748;
import net.minecraft.class_7138;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Hooks the noise chunk generator so terrain is handed to {@link IslandTerrainGenerator}:
 * the height estimate is replaced for generators with sea level 63, and every generated
 * chunk is passed on to {@link IslandTerrainGenerator#generate} after vanilla fill.
 */
@Mixin(class_3754.class)
public abstract class NoiseChunkGeneratorMixin {
    /**
     * cancellable is required: setReturnValue at HEAD skips the rest of the vanilla height
     * computation. Other sea levels fall through to vanilla.
     */
    @Inject(method = "method_16397", at = @At("HEAD"), cancellable = true)
    private void floatingislands$islandHeight(int x, int z, class_2902.class_2903 type, class_5539 world,
            class_7138 noiseConfig, CallbackInfoReturnable<Integer> cir) {
        // Only generators with sea level 63 get the island height.
        if (((class_3754) (Object) this).method_16398() == 63) {
            cir.setReturnValue(IslandTerrainGenerator.terrainHeight(noiseConfig, x, z, world.method_31607()));
        }
    }

    @Inject(method = "method_12088", at = @At("RETURN"), cancellable = true)
    private void floatingislands$replaceTerrain(class_6748 blender, class_7138 noiseConfig, class_5138 structures,
            class_2791 chunk, CallbackInfoReturnable<CompletableFuture<class_2791>> cir) {
        CompletableFuture<class_2791> vanilla = cir.getReturnValue();
        // Callers get the chained future, so the chunk reaches them only after generate has run.
        // If the vanilla future fails, generate is skipped and the failure propagates.
        cir.setReturnValue(vanilla.thenApply(generated -> {
            // Runs after the vanilla fill has completed for this chunk.
            IslandTerrainGenerator.generate((class_3754) (Object) this, noiseConfig, generated);
            // Returns the same chunk instance vanilla produced, edited in place.
            return generated;
        }));
    }
}
