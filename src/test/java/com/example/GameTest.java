package com.example;

import com.example.client.AntiPickupClientConfig;

import java.util.ArrayList;
import java.util.UUID;

import net.fabricmc.loader.impl.launch.GameLauncher;
import net.minecraft.class_310;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Boots the launcher when JUnit's session opens, so the test classes load with the mixin woven
 * into the game, and gives each test the started game with the player joined, no screen open and
 * a default client config.
 */
public class GameTest implements LauncherSessionListener {
    static final UUID PLAYER = UUID.nameUUIDFromBytes("Player".getBytes());
    final AntiPickupClientConfig cfg = AntiPickupClientConfig.getInstance();

    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            Thread.currentThread().setContextClassLoader(GameLauncher.boot());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @BeforeEach
    void startGame() throws Exception {
        Main.start();
        play("leave", "join");
        class_310.method_1551().method_1507(null);
        cfg.enabled = true;
        cfg.prevent_sprinting_pickup = false;
        cfg.blockedBlocks = new ArrayList<>();
        cfg.enabledBlocks = new ArrayList<>();
        cfg.save();
    }

    static String play(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) out.append(Main.run(line));
        return out.toString();
    }
}
