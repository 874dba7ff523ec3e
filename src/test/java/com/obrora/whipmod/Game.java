/*
 * Lets tests drive Main and read what it printed. start and run hand options or commands to Main
 * while System.out points at a buffer. Each call returns that text and also copies it to the real
 * console. mob, clientCopy and hand give the server entity by id, its client-side copy and the
 * player's held stack.
 */
package com.obrora.whipmod;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.main.Main;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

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

    /**
     * Searches every server level, so a mob that changed dimension is still found by id; throws if
     * no level has it.
     */
    public static LivingEntity mob(int id) {
        return (LivingEntity) Main.server.levels.values().stream().map(level -> level.getEntity(id))
            .filter(java.util.Objects::nonNull).findFirst().orElseThrow();
    }

    public static Entity clientCopy(Entity entity) {
        return net.minecraft.client.Minecraft.getInstance().clientCopyOf(entity);
    }

    public static ItemStack hand() {
        return Main.player.getMainHandItem();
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
            // Checked exceptions become AssertionError, so a failing command fails the test.
            throw new AssertionError(e);
        } finally {
            // Restored in finally so a failing action does not leave System.out redirected for
            // later tests.
            System.setOut(console);
        }
        String text = out.toString(StandardCharsets.UTF_8);
        console.print(text);
        return text;
    }
}
