// Stand-in for Minecraft's server: makes an overworld (sea level 63) from the world seed, generates
// the chunks of a square around spawn as the game does (biome cells first, then the generator's
// fill), and prints a top-down map, the height estimate at a few columns, and one chunk of a
// generator with another sea level.
package net.minecraft;

import java.util.List;
import java.util.Optional;
import java.util.Set;

public final class StandInServer {
    private static final class_2338.class_2339 POS = new class_2338.class_2339();

    public static void run(long seed, int radius) {
        class_7138 noise = new class_7138(seed);
        class_1966 biomes = new class_1966(List.of(biome("plains", .8f), biome("desert", 2f),
            biome("badlands", 2f, class_6908.field_36513), biome("snowy_plains", 0f), biome("ocean", .5f), biome("river", .5f)));
        class_3754 overworld = new class_3754(biomes, 63);
        int side = 2 * radius + 1;
        class_2791[][] chunks = new class_2791[side][side];
        for (int cx = 0; cx < side; cx++) {
            for (int cz = 0; cz < side; cz++) chunks[cx][cz] = generate(overworld, noise, cx - radius, cz - radius);
        }
        System.out.println("Overworld of seed " + seed + ", top blocks from x, z = " + -16 * radius + " to " + (16 * radius + 15) + ":");
        printMap(chunks, -16 * radius);
        for (int i = -radius; i <= radius; i++) printHeight(overworld, noise, chunks[i + radius][i + radius], 16 * i, 16 * i);
        class_3754 other = new class_3754(biomes, 32);
        class_2791 chunk = generate(other, noise, 0, 0);
        System.out.println("Sea level 32, chunk 0, 0:");
        printMap(new class_2791[][] {{chunk}}, 0);
        printHeight(other, noise, chunk, 0, 0);
    }

    /** One character a column for the top block of the chunks from x, z = from on, '.' for void. */
    private static void printMap(class_2791[][] chunks, int from) {
        for (int z = from; z < from + 16 * chunks.length; z++) {
            StringBuilder row = new StringBuilder();
            for (int x = from; x < from + 16 * chunks.length; x++) {
                class_2791 chunk = chunks[(x - from) >> 4][(z - from) >> 4];
                int y = topY(chunk, x, z);
                row.append(y == chunk.method_31607() ? class_2246.field_10124.mapChar : chunk.method_8320(POS.method_10103(x, y - 1, z)).block.mapChar);
            }
            System.out.println(row);
        }
    }

    private static void printHeight(class_3754 generator, class_7138 noise, class_2791 chunk, int x, int z) {
        System.out.println("height at " + x + ", " + z + ": estimate "
            + generator.method_16397(x, z, class_2902.class_2903.WORLD_SURFACE_WG, chunk, noise) + ", blocks " + topY(chunk, x, z));
    }

    @SafeVarargs
    public static class_6880<class_1959> biome(String name, float temperature, class_6862<class_1959>... tags) {
        return new class_6880<>(new class_1959(temperature), Optional.of(new class_5321<>(class_2960.method_60654(name))), Set.of(tags));
    }

    /** One chunk as the game makes it: its biome cells from the biome source, then the generator's fill. */
    public static class_2791 generate(class_3754 generator, class_7138 noise, int cx, int cz) {
        class_2791 chunk = new class_2791(new class_1923(cx, cz), -64, 384);
        class_2826[] sections = chunk.method_12006();
        for (int s = 0; s < sections.length; s++) {
            for (int qx = 0; qx < 4; qx++) for (int qy = 0; qy < 4; qy++) for (int qz = 0; qz < 4; qz++) {
                sections[s].method_38294().method_35321(qx, qy, qz, generator.method_12098().method_38109(
                    cx * 4 + qx, (chunk.method_31607() >> 2) + s * 4 + qy, cz * 4 + qz, noise.method_42371()));
            }
        }
        return generator.method_12088(new class_6748(), noise, new class_5138(), chunk).join();
    }

    /** The y above the highest block of the column, or the bottom y where it is all air. */
    public static int topY(class_2791 chunk, int x, int z) {
        int y = chunk.method_31600();
        while (y > chunk.method_31607() && chunk.method_8320(POS.method_10103(x, y - 1, z)).method_26215()) y--;
        return y;
    }
}
