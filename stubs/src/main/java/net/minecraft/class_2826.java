// Stand-in for Minecraft's chunk section: 16 blocks high, here holding only its biome cells.
package net.minecraft;

public class class_2826 {
    private final class_2841<class_6880<class_1959>> biomes = new class_2841<>();

    public class_2841<class_6880<class_1959>> method_38294() { return biomes; }
}
