// Stand-in for Minecraft's multi-noise utilities: the noise sampler, handed along only.
package net.minecraft;

public class class_6544 {
    public static class class_6552 {
    }
}
