// Stand-in for Minecraft's noise config, made from the world seed.
package net.minecraft;

public class class_7138 {
    private final long seed;
    private final class_6544.class_6552 sampler = new class_6544.class_6552();

    public class_7138(long seed) { this.seed = seed; }

    public class_6574 method_41560(class_2960 id) { return new class_6574(class_6574.mix(seed) ^ id.toString().hashCode()); }

    public class_6544.class_6552 method_42371() { return sampler; }
}
