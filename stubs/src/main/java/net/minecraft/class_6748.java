// Stand-in for Minecraft's blender: handed along only.
package net.minecraft;

public class class_6748 {
}
