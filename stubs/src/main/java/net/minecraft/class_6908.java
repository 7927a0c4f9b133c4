// Stand-in for Minecraft's biome tags: those the mod names.
package net.minecraft;

public final class class_6908 {
    public static final class_6862<class_1959> field_36513 = new class_6862<>(class_2960.method_60654("is_badlands"));
    public static final class_6862<class_1959> field_36510 = new class_6862<>(class_2960.method_60654("desert_surface"));
}
