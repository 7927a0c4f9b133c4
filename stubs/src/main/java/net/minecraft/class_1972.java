// Stand-in for Minecraft's biome keys: those the mod names.
package net.minecraft;

public final class class_1972 {
    public static final class_5321<class_1959> field_9424 = new class_5321<>(class_2960.method_60654("desert"));
    public static final class_5321<class_1959> field_9451 = new class_5321<>(class_2960.method_60654("plains"));
}
