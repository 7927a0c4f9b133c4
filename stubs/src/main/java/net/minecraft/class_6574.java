// Stand-in for Minecraft's random splitter: the same random for the same position every time.
package net.minecraft;

public class class_6574 {
    private final long seed;

    class_6574(long seed) { this.seed = seed; }

    public class_5819 method_38418(int x, int y, int z) {
        return new class_5819(mix(mix(mix(seed ^ x) ^ y) ^ z));
    }

    static long mix(long h) {
        h = (h ^ (h >>> 33)) * 0xff51afd7ed558ccdL;
        h = (h ^ (h >>> 33)) * 0xc4ceb9fe1a85ec53L;
        return h ^ (h >>> 33);
    }
}
