/* Part of the stand-in host: where everything the game would show or play is printed, formatting codes removed. */
package standin;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

public final class Console {
    public static PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);

    private Console() {
    }

    public static void print(String line) {
        out.println(line.replaceAll("\u00a7.", ""));
    }
}
