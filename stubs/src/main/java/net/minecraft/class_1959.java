// Stand-in for Minecraft's biome: only its temperature.
package net.minecraft;

public record class_1959(float method_8712) {
}
