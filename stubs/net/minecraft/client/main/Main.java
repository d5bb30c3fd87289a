/*
 * Stand-in for Minecraft as a single-player game: the client (class_310) joined to its integrated
 * server (MinecraftServer) with one player. It loads the mods' language files, calls the "main" and
 * "client" entrypoints of fabric.mod.json, then takes the player's actions from standard input, one
 * a line, until "quit", and renders a frame of the open screen after each. Started by GameLauncher.
 */
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_634;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public final class Main {
    private static final StringBuilder OUTPUT = new StringBuilder();
    private static MinecraftServer server;
    private static class_310 client;
    private static int mouseX;
    private static int mouseY;

    /**
     * Unlike Minecraft's Main, which parses launch options and opens a window, this ignores args
     * and reads actions from standard input until quit or the end of input.
     */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Joined the game: one action a line, quit to end");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            System.out.print(run(line));
            System.out.flush();
        }
    }

    /** Prints a line of the game's output. */
    public static void print(String line) {
        OUTPUT.append(line).append('\n');
    }

    private static JsonObject readJson(String resource) throws IOException {
        try (InputStream in = Main.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) throw new IOException("Missing resource " + resource);
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Starts the game once: language, client, the mod's entrypoints, then the server. */
    public static synchronized void start() throws Exception {
        if (server != null) return;
        JsonObject mod = readJson("fabric.mod.json");
        // Of Minecraft's own translations only gui.done is loaded, so any other vanilla key shows
        // as the key itself.
        class_2561.LANGUAGE.put("gui.done", "Done");
        readJson("assets/" + mod.get("id").getAsString() + "/lang/en_us.json").entrySet()
                .forEach(entry -> class_2561.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
        client = new class_310();
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        // Each entry is taken as a class name and built with its no-argument constructor, whereas
        // Fabric Loader also accepts method and field references and language adapters.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
        server = new MinecraftServer();
        run("join");
    }

    /** Carries out one action line and returns what the game printed. */
    public static synchronized String run(String line) {
        String action = line.trim().split(" ", 2)[0];
        String arg = line.trim().substring(action.length()).trim();
        class_437 screen = client.field_1755;
        switch (action) {
            case "console" -> server.commandManager.execute(new class_2168(null), arg);
            case "tab" -> {
                List<String> completions = server.commandManager.getDispatcher()
                        .getCompletionSuggestions(arg, new class_2168(server.player)).join().getList();
                print(completions.isEmpty() ? "(no completions)" : String.join(", ", completions));
            }
            case "touch" -> touch(arg.split(" "));
            case "leave" -> {
                server.leave();
                client.setNetworkHandler(null);
                print("Left the game");
            }
            case "join" -> {
                server.join();
                client.setNetworkHandler(new class_634(server));
                print("Joined the game");
            }
            case "key" -> {
                // Escape goes to the open screen, which closes if it allows it; letters go to the key bindings.
                if (!arg.equals("Escape")) class_304.onKeyPressed(Character.toUpperCase(arg.charAt(0)));
                else if (screen != null && screen.method_25422()) screen.method_25419();
                // The client ticks only after a key action, not twenty times a second as in
                // Minecraft.
                client.tick();
            }
            case "click" -> {
                moveMouse(arg);
                if (screen != null) screen.method_25402(mouseX, mouseY, 0);
            }
            case "type" -> arg.chars().forEach(c -> { if (screen != null) screen.charTyped((char) c); });
            case "screen" -> moveMouse(arg);
            default -> {
                if (!line.startsWith("/")) print("Unknown action: " + line);
                else if (client.method_1562() == null) print("Not connected to a server");
                else client.method_1562().method_45731(line.substring(1));
            }
        }
        if (client.field_1755 != null) {
            class_332 frame = new class_332();
            client.field_1755.method_25394(frame, mouseX, mouseY, 0);
            if (action.equals("screen")) frame.drawn.forEach(Main::print);
        } else if (action.equals("screen")) {
            print("(no screen open)");
        }
        String output = OUTPUT.toString();
        OUTPUT.setLength(0);
        return output;
    }

    private static void moveMouse(String arg) {
        if (arg.isEmpty()) return;
        String[] xy = arg.split(" ");
        mouseX = Integer.parseInt(xy[0]);
        mouseY = Integer.parseInt(xy[1]);
    }

    private static void touch(String[] args) {
        if (!server.isConnected()) {
            print("No player in the world");
            return;
        }
        class_2960 id = class_2960.method_12829(args[0]);
        if (id == null || !class_7923.field_41178.method_10250(id)) {
            print("Unknown item: " + args[0]);
            return;
        }
        class_1542 entity = new class_1542(new class_1799(class_7923.field_41178.method_63535(id)),
                args.length > 1 ? Integer.parseInt(args[1]) : 0);
        entity.method_5694(server.player);
        print((entity.method_31481() ? "Picked up " : "Not picked up: ") + id);
    }
}
