// Stand-in for Minecraft's structure access: handed along only.
package net.minecraft;

public class class_5138 {
}
