package lanreza.floatingislands.worldgen;

import static net.minecraft.StandInServer.biome;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import lanreza.floatingislands.FloatingIslands;
import net.minecraft.StandInServer;
import net.minecraft.class_1959;
import net.minecraft.class_1966;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_3754;
import net.minecraft.class_6880;
import net.minecraft.class_6908;
import net.minecraft.class_7138;
import org.junit.jupiter.api.Test;

/** The generator called as the mixin calls it, after the host's own fill of a chunk. */
class IslandTerrainGeneratorTest {
    private static final class_7138 NOISE = new class_7138(1);
    private static final class_6880<class_1959> PLAINS = biome("plains", .8f);
    private static final class_6880<class_1959> OCEAN = biome("ocean", .5f);
    private final class_2338.class_2339 pos = new class_2338.class_2339();

    private static class_2791 generate(class_3754 generator, int cx, int cz) {
        class_2791 chunk = StandInServer.generate(generator, NOISE, cx, cz);
        IslandTerrainGenerator.generate(generator, NOISE, chunk);
        return chunk;
    }

    private static class_3754 overworld(class_6880<class_1959>... biomes) {
        return new class_3754(new class_1966(List.of(biomes)), 63);
    }

    private class_2680 block(class_2791 chunk, int x, int y, int z) {
        return chunk.method_8320(pos.method_10103(x, y, z));
    }

    @Test
    void idIsInTheModsNamespace() {
        assertEquals("floatingislands:spawn", FloatingIslands.INSTANCE.id("spawn").toString());
    }

    @Test
    void spawnChunkGetsTheSpawnIslandItsBiomeAndTheOak() {
        class_2791 chunk = generate(overworld(OCEAN, biome("desert", 2f), PLAINS), 0, 0);
        int top = StandInServer.topY(chunk, 0, 0);
        assertEquals(IslandTerrainGenerator.terrainHeight(NOISE, 0, 0, -64), top);
        assertTrue(top > 100);
        assertEquals(class_2246.field_10219.method_9564(), block(chunk, 0, top - 1, 0));
        assertTrue(block(chunk, 0, -64, 0).method_26215(), "the host's fill is gone");
        assertEquals(PLAINS, chunk.method_16359(0, top >> 2, 0));
        int base = IslandTerrainGenerator.terrainHeight(NOISE, 8, 8, -64) - 1;
        for (int y = base + 1; y <= base + 5; y++) assertEquals(class_2246.field_10431.method_9564(), block(chunk, 8, y, 8));
        assertEquals(class_2246.field_10503.method_9564(), block(chunk, 8, base + 6, 8));
        assertEquals(class_2246.field_10503.method_9564(), block(chunk, 6, base + 4, 6), "layer base + 4 keeps its corners");
        assertTrue(block(chunk, 6, base + 3, 6).method_26215());
        class_2791 edge = generate(overworld(PLAINS), -5, 0);
        assertEquals(IslandTerrainGenerator.terrainHeight(NOISE, -77, 0, -64), StandInServer.topY(edge, -77, 0), "edge noise carries it past radius + 4");
    }

    @Test
    void regionsAroundSpawnStayEmpty() {
        class_2791 chunk = generate(overworld(PLAINS), 5, 5);
        for (int x = 80; x < 96; x++) for (int z = 80; z < 96; z++) assertEquals(-64, StandInServer.topY(chunk, x, z));
        assertEquals(-64, IslandTerrainGenerator.terrainHeight(NOISE, 88, 88, -64));
    }

    @Test
    void otherSeaLevelsKeepTheHostsFill() {
        class_3754 generator = new class_3754(new class_1966(List.of(PLAINS)), 32);
        class_2791 chunk = generate(generator, 0, 0);
        assertEquals(generator.method_16397(3, 4, null, chunk, NOISE), StandInServer.topY(chunk, 3, 4));
        assertEquals(class_2246.field_10340.method_9564(), block(chunk, 3, 0, 4));
    }

    /** The island of region (1, 1) stands at 192, 192; its top blocks follow its biome. */
    @Test
    void islandBiomeFromThePoolChoosesTheTopBlocks() {
        Object[][] cases = {
            {biome("desert", 2f), class_2246.field_10102},
            {biome("badlands", 2f, class_6908.field_36513), class_2246.field_10328},
            {biome("snowy_plains", 0f), class_2246.field_10491},
            {PLAINS, class_2246.field_10219},
        };
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked") class_6880<class_1959> island = (class_6880<class_1959>) c[0];
            // The host lays ocean under 192, 192; the island's biome comes from the pool without it.
            class_2791 chunk = generate(overworld(OCEAN, biome("river", .5f), island), 12, 12);
            int top = IslandTerrainGenerator.terrainHeight(NOISE, 192, 192, -64);
            assertEquals(island, chunk.method_16359(48, top >> 2, 48));
            Set<class_2680> tops = new HashSet<>();
            for (int x = 192; x < 208; x++) for (int z = 192; z < 208; z++) {
                int y = IslandTerrainGenerator.terrainHeight(NOISE, x, z, -64);
                if (y > -64) tops.add(block(chunk, x, y - 1, z));
            }
            assertTrue(tops.contains(((class_2248) c[1]).method_9564()), island + " " + tops);
        }
    }

    @Test
    void asteroidsCarryOres() {
        class_3754 generator = overworld(PLAINS);
        Set<class_2680> ores = Set.of(class_2246.field_10212.method_9564(), class_2246.field_10418.method_9564(),
            class_2246.field_27120.method_9564(), class_2246.field_10571.method_9564(), class_2246.field_29029.method_9564(),
            class_2246.field_29026.method_9564(), class_2246.field_29030.method_9564(), class_2246.field_29027.method_9564());
        int found = 0;
        for (int cx = 8; cx < 16; cx++) for (int cz = 8; cz < 16; cz++) {
            class_2791 chunk = generate(generator, cx, cz);
            for (int x = 0; x < 16; x++) for (int z = 0; z < 16; z++) for (int y = -64; y < 320; y++) {
                if (ores.contains(block(chunk, x, y, z))) found++;
            }
        }
        assertTrue(found > 0);
    }
}
