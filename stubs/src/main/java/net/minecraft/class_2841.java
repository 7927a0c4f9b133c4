// Stand-in for Minecraft's paletted container: a 4x4x4 grid of values.
package net.minecraft;

public class class_2841<T> {
    private final Object[] cells = new Object[64];

    public void method_35321(int x, int y, int z, T value) { cells[(y * 4 + z) * 4 + x] = value; }

    @SuppressWarnings("unchecked")
    T get(int x, int y, int z) { return (T) cells[(y * 4 + z) * 4 + x]; }
}
