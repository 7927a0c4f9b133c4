// Stand-in for Minecraft's random source.
package net.minecraft;

import java.util.Random;

/**
 * A concrete class wrapping java.util.Random in this stub, whereas Minecraft's random source is an
 * interface with several implementations.
 */
public class class_5819 {
    private final Random random;

    class_5819(long seed) { random = new Random(seed); }

    public int method_43048(int bound) { return random.nextInt(bound); }

    public double method_43058() { return random.nextDouble(); }

    public long method_43055() { return random.nextLong(); }
}
