// Stand-in for Minecraft's biome source: a list of biome entries laid out in bands of 64 blocks.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class class_1966 {
    private final List<class_6880<class_1959>> entries;

    public class_1966(List<class_6880<class_1959>> entries) { this.entries = entries; }

    public Set<class_6880<class_1959>> method_28443() { return new LinkedHashSet<>(entries); }

    public class_6880<class_1959> method_38109(int qx, int qy, int qz, class_6544.class_6552 sampler) {
        return entries.get(Math.floorMod((qx >> 4) + 3 * (qz >> 4), entries.size()));
    }
}
