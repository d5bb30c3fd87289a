/*
 * Client entry point: loads the local config once, registers a K key binding, and on each client
 * tick opens the config screen for every press that was queued.
 */
package com.example;

import com.example.client.AntiPickupClientConfig;
import com.example.client.gui.AntiPickupConfigScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class ANTIPICKUPClient implements ClientModInitializer {
    // Static reference to the keybinding that opens the config screen
    public static class_304 OPEN_CONFIG_KEY;

    @Override
    public void onInitializeClient() {
        // Load client config
        AntiPickupClientConfig.getInstance().load();

        // Register open config key (K)
        OPEN_CONFIG_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.anti-pickup.open_config",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_K,
            "category.anti-pickup"
        ));

        // Register client tick listener to open GUI
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // A while loop rather than an if means that several presses queued within one tick are
            // all consumed in that tick.
            while (OPEN_CONFIG_KEY.method_1436()) {
                class_310 mc = class_310.method_1551();
                // The screen that is currently open is handed to the new config screen's
                // constructor.
                mc.method_1507(new AntiPickupConfigScreen(mc.field_1755));
            }
        });
    }
}
