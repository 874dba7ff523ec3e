package com.obrora.whipmod;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.main.Main;

/**
 * Starts the console stand-in as its main does and types commands, returning what it printed.
 */
public final class Game {
    private Game() {
    }

    public static void start(String... options) {
        capture(() -> Main.start(options));
    }

    public static String run(String... commands) {
        return capture(() -> {
            for (String command : commands) Main.run(command);
        });
    }

    private interface Action {
        void run() throws Exception;
    }

    private static String capture(Action action) {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            System.setOut(console);
        }
        String text = out.toString(StandardCharsets.UTF_8);
        console.print(text);
        return text;
    }
}
