// Stand-in for Minecraft's heightmap, here only its types.
package net.minecraft;

public class class_2902 {
    public enum class_2903 { WORLD_SURFACE_WG }
}
