// Stand-in for Minecraft's height-limited view.
package net.minecraft;

public interface class_5539 {
    int method_31607();
}
