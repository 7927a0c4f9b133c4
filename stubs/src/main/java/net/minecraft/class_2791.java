// Stand-in for Minecraft's chunk: the block states of its 16x16 columns from its bottom to its top y,
// and a section of biome cells for every 16 blocks of height.
package net.minecraft;

import java.util.Arrays;

public class class_2791 implements class_5539 {
    private final class_1923 pos;
    private final int bottom;
    private final int height;
    private final class_2680[] blocks;
    private final class_2826[] sections;

    public class_2791(class_1923 pos, int bottom, int height) {
        this.pos = pos;
        this.bottom = bottom;
        this.height = height;
        blocks = new class_2680[256 * height];
        Arrays.fill(blocks, class_2246.field_10124.method_9564());
        sections = new class_2826[height >> 4];
        Arrays.setAll(sections, i -> new class_2826());
    }

    public class_1923 method_12004() { return pos; }

    @Override
    public int method_31607() { return bottom; }

    public int method_31600() { return bottom + height; }

    private int index(class_2338 p) { return ((p.y - bottom) * 16 + (p.z & 15)) * 16 + (p.x & 15); }

    public class_2680 method_12010(class_2338 pos, class_2680 state, boolean moved) {
        int i = index(pos);
        class_2680 old = blocks[i];
        blocks[i] = state;
        return old;
    }

    public class_2680 method_8320(class_2338 pos) { return blocks[index(pos)]; }

    /** The biome at a world 4-block cell; above or below the chunk, that of its nearest cell. */
    public class_6880<class_1959> method_16359(int qx, int qy, int qz) {
        int y = Math.max(bottom >> 2, Math.min((method_31600() >> 2) - 1, qy));
        return sections[(y - (bottom >> 2)) >> 2].method_38294().get(qx & 3, y & 3, qz & 3);
    }

    public class_2826[] method_12006() { return sections; }
}
