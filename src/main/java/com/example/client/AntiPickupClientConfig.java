/*
 * Holds the client's local pickup settings as one shared instance that Gson writes to and reads
 * from a JSON file in the loader's config directory. load copies the parsed values over the live
 * ones, and writes a default file when none exists yet. Each add or remove method calls save only
 * when the list really changed. The getters return copies. All public methods synchronize on the
 * single instance, so reads and writes from different threads do not interleave.
 */
package com.example.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class AntiPickupClientConfig {
    /**
     * Created eagerly when the class loads, so the config file path is fixed from that moment.
     */
    private static final AntiPickupClientConfig INSTANCE = new AntiPickupClientConfig();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE_NAME = "anti-pickup-client.json";

    public boolean enabled = true;
    public boolean prevent_sprinting_pickup = false;
    /**
     * Gson turns the public fields into JSON keys of the same names, so renaming a field changes
     * the file format.
     */
    public List<String> blockedBlocks = new ArrayList<>();
    // items whose pickup was re-enabled locally
    public List<String> enabledBlocks = new ArrayList<>();

    /**
     * Marked transient so Gson neither writes the path into the file nor reads it back.
     */
    private transient Path configPath;

    private AntiPickupClientConfig() {
        Path configDir = FabricLoader.getInstance().getConfigDir();
        this.configPath = configDir.resolve(FILE_NAME);
    }

    public static AntiPickupClientConfig getInstance() {
        return INSTANCE;
    }

    public synchronized void load() {
        try {
            if (Files.exists(configPath)) {
                String json = Files.readString(configPath);
                AntiPickupClientConfig cfg = GSON.fromJson(json, AntiPickupClientConfig.class);
                // An empty file parses to null and leaves every current value in place. A null
                // list in the file keeps the current list.
                if (cfg != null) {
                    // The parsed lists replace the current ones by reference instead of being
                    // merged into them.
                    this.enabled = cfg.enabled;
                    this.prevent_sprinting_pickup = cfg.prevent_sprinting_pickup;
                    if (cfg.blockedBlocks != null) this.blockedBlocks = cfg.blockedBlocks;
                    if (cfg.enabledBlocks != null) this.enabledBlocks = cfg.enabledBlocks;
                }
            } else {
                // create default
                save();
            }
        } catch (IOException | JsonParseException e) {
            // Read and parse errors are only printed, and the in-memory values stay as they were.
            e.printStackTrace();
        }
    }

    public synchronized void save() {
        try {
            String json = GSON.toJson(this);
            // Parent directories are created first so the write does not fail on a fresh install.
            Files.createDirectories(configPath.getParent());
            Files.writeString(configPath, json);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public synchronized void addBlockedBlock(String id) {
        if (id == null || id.isEmpty()) return;
        // The contains check keeps ids unique while the list keeps insertion order, and a repeated
        // add does not write the file again.
        if (!blockedBlocks.contains(id)) {
            blockedBlocks.add(id);
            save();
        }
    }

    public synchronized void addEnabledBlock(String id) {
        if (id == null || id.isEmpty()) return;
        if (!enabledBlocks.contains(id)) {
            enabledBlocks.add(id);
            save();
        }
    }

    public synchronized void removeEnabledBlock(String id) {
        // List.remove returns true only when the id was present, so a missing id causes no write.
        if (enabledBlocks.remove(id)) save();
    }

    public synchronized void removeBlockedBlock(String id) {
        if (blockedBlocks.remove(id)) save();
    }

    public synchronized List<String> getBlockedBlocks() {
        // A copy is returned so callers can iterate it or change it without holding the lock or
        // altering the stored list.
        return new ArrayList<>(blockedBlocks);
    }

    public synchronized List<String> getEnabledBlocks() {
        return new ArrayList<>(enabledBlocks);
    }
}
