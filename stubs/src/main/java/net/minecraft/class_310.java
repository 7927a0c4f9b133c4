// Stand-in for Minecraft's game client: its run plays the world as an integrated server.
package net.minecraft;

public class class_310 {
    private final long seed;
    private final int radius;

    public class_310(long seed, int radius) {
        this.seed = seed;
        this.radius = radius;
    }

    public void method_1514() { StandInServer.run(seed, radius); }
}
