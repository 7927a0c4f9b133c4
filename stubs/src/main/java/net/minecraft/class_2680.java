// Stand-in for Minecraft's block state.
package net.minecraft;

public class class_2680 {
    final class_2248 block;

    class_2680(class_2248 block) { this.block = block; }

    public boolean method_26215() { return block == class_2246.field_10124; }

    @Override
    public String toString() { return block.name; }
}
