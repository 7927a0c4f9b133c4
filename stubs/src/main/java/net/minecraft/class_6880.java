// Stand-in for Minecraft's registry entry: a value with an optional key and its tags.
package net.minecraft;

import java.util.Optional;
import java.util.Set;

public record class_6880<T>(T comp_349, Optional<class_5321<T>> method_40230, Set<class_6862<T>> tags) {
    public boolean method_40225(class_5321<T> key) { return method_40230.filter(key::equals).isPresent(); }

    public boolean method_40220(class_6862<T> tag) { return tags.contains(tag); }
}
