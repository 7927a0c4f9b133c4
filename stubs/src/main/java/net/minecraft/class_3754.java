// Stand-in for Minecraft's noise chunk generator: its own fill is stone up to a height of
// sea level plus a seeded 0 to 7 for each column, and its height estimate is that height.
package net.minecraft;

import java.util.concurrent.CompletableFuture;

public class class_3754 {
    private static final class_2960 TERRAIN = class_2960.method_60654("terrain");
    private final class_1966 biomeSource;
    private final int seaLevel;

    public class_3754(class_1966 biomeSource, int seaLevel) {
        this.biomeSource = biomeSource;
        this.seaLevel = seaLevel;
    }

    public int method_16398() { return seaLevel; }

    public class_1966 method_12098() { return biomeSource; }

    private int height(class_7138 noise, int x, int z) {
        return seaLevel + noise.method_41560(TERRAIN).method_38418(x, 0, z).method_43048(8);
    }

    public int method_16397(int x, int z, class_2902.class_2903 type, class_5539 world, class_7138 noise) {
        return height(noise, x, z);
    }

    public CompletableFuture<class_2791> method_12088(class_6748 blender, class_7138 noise, class_5138 structures, class_2791 chunk) {
        class_2338.class_2339 pos = new class_2338.class_2339();
        int startX = chunk.method_12004().method_8326();
        int startZ = chunk.method_12004().method_8328();
        for (int x = startX; x < startX + 16; x++) {
            for (int z = startZ; z < startZ + 16; z++) {
                int top = height(noise, x, z);
                for (int y = chunk.method_31607(); y < top; y++) {
                    chunk.method_12010(pos.method_10103(x, y, z), class_2246.field_10340.method_9564(), false);
                }
            }
        }
        return CompletableFuture.completedFuture(chunk);
    }
}
