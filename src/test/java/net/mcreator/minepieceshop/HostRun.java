package net.mcreator.minepieceshop;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import standin.Console;
import standin.Host;

/** A fresh server in the host (the mods boot once per test JVM); run() returns what the commands printed. */
final class HostRun {
    final Host host = new Host();

    String run(String... commands) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream console = Console.out;
        Console.out = new PrintStream(bytes, true, StandardCharsets.UTF_8);
        try {
            for (String command : commands) host.execute(command);
        } finally {
            Console.out = console;
        }
        String out = bytes.toString(StandardCharsets.UTF_8);
        assertFalse(out.contains("error:"), out);
        return out;
    }
}
