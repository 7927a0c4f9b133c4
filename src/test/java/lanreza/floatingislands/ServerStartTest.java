package lanreza.floatingislands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.fabricmc.loader.Launcher;
import org.junit.jupiter.api.Test;

/** The built mod (target/classes) started by the host as a dedicated server. */
class ServerStartTest {
    /** Runs the host's launcher and returns all that it printed and logged. */
    static List<String> start(String side, int radius) throws Exception {
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        System.setErr(System.out);
        try {
            Launcher.main(new String[] {side, "target/classes", "1", Integer.toString(radius)});
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return printed.toString().lines().toList();
    }

    @Test
    void serverMakesFloatingIslandsWithMatchingHeights() throws Exception {
        List<String> lines = start("server", 4);
        assertTrue(lines.contains("[main] INFO floatingislands - Floating Islands terrain generator initialized"), lines.get(0));
        int map = lines.indexOf("Overworld of seed 1, top blocks from x, z = -64 to 79:") + 1;
        assertEquals('@', lines.get(map + 64 + 8).charAt(64 + 8), "the oak at 8, 8");
        assertEquals(',', lines.get(map + 64).charAt(64), "grass at the origin");
        assertEquals('.', lines.get(map).charAt(0), "void in the corner");
        Pattern height = Pattern.compile("height at (-?\\d+), (-?\\d+): estimate (-?\\d+), blocks (-?\\d+)");
        int heights = 0;
        for (String line : lines) {
            Matcher m = height.matcher(line);
            if (m.matches()) {
                heights++;
                assertEquals(m.group(4), m.group(3), line);
            }
        }
        assertEquals(10, heights);
        int other = lines.indexOf("Sea level 32, chunk 0, 0:") + 1;
        for (String row : lines.subList(other, other + 16)) assertEquals("################", row, "kept its own fill");
    }
}
