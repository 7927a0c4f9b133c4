// Stand-in for Minecraft's block: a name, the character the map shows for it, and its one state.
package net.minecraft;

public class class_2248 {
    final String name;
    final char mapChar;
    private final class_2680 state = new class_2680(this);

    class_2248(String name, char mapChar) {
        this.name = name;
        this.mapChar = mapChar;
    }

    public class_2680 method_9564() { return state; }
}
