// Stand-in for Minecraft's blocks: those the mod places, each with its character on the printed map.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = new class_2248("air", '.');
    public static final class_2248 field_10340 = new class_2248("stone", '#');
    public static final class_2248 field_10328 = new class_2248("terracotta", 't');
    public static final class_2248 field_10102 = new class_2248("sand", ':');
    public static final class_2248 field_9979 = new class_2248("sandstone", 's');
    public static final class_2248 field_10491 = new class_2248("snow_block", '*');
    public static final class_2248 field_10219 = new class_2248("grass_block", ',');
    public static final class_2248 field_10566 = new class_2248("dirt", 'd');
    public static final class_2248 field_28888 = new class_2248("deepslate", 'D');
    public static final class_2248 field_29029 = new class_2248("deepslate_diamond_ore", 'o');
    public static final class_2248 field_29026 = new class_2248("deepslate_gold_ore", 'o');
    public static final class_2248 field_29030 = new class_2248("deepslate_redstone_ore", 'o');
    public static final class_2248 field_29027 = new class_2248("deepslate_iron_ore", 'o');
    public static final class_2248 field_10212 = new class_2248("iron_ore", 'o');
    public static final class_2248 field_10418 = new class_2248("coal_ore", 'o');
    public static final class_2248 field_27120 = new class_2248("copper_ore", 'o');
    public static final class_2248 field_10571 = new class_2248("gold_ore", 'o');
    public static final class_2248 field_10431 = new class_2248("oak_log", 'L');
    public static final class_2248 field_10503 = new class_2248("oak_leaves", '@');
}
