package com.example.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class AntiPickupClientNetworking {
    /**
     * When connected, the command goes to the server and the local lists are left untouched. The
     * lists change only when offline or when sending throws.
     */
    public static void sendAddBlock(String id) {
        String norm = normalizeId(id);
        class_310 mc = class_310.method_1551();
        // Try to send the server command "disablepickup <item>" via the client's server connection.
        if (mc != null && mc.method_1562() != null) {
            try {
                // send the command (without leading slash) to the server
                mc.method_1562().method_45731("disablepickup " + norm);
                return;
            } catch (Throwable ignored) {
                // fall through to config fallback
            }
        }
        // Not connected or sending failed: update client config
        AntiPickupClientConfig.getInstance().addBlockedBlock(norm);
        // Removing it from the other list keeps an id in at most one of the two lists.
        AntiPickupClientConfig.getInstance().removeEnabledBlock(norm);
    }

    public static void sendRemoveBlock(String id) {
        String norm = normalizeId(id);
        class_310 mc = class_310.method_1551();
        // Prefer sending the server command if we're connected to a server
        if (mc != null && mc.method_1562() != null) {
            try {
                // send the command (without leading slash) to the server
                mc.method_1562().method_45731("enablepickup " + norm);
                return;
            } catch (Throwable ignored) {
                // fall through to config fallback
            }
        }
        // Not connected or sending failed: update client config
        AntiPickupClientConfig.getInstance().removeBlockedBlock(norm);
        AntiPickupClientConfig.getInstance().addEnabledBlock(norm);
    }

    /**
     * Splits at the first colon and lowercases both parts: "Stone" becomes "minecraft:stone" and
     * "Mod:Foo" becomes "mod:foo". Null or blank input becomes "minecraft:air".
     */
    private static String normalizeId(String input) {
        if (input == null) return "minecraft:air";
        String s = input.trim();
        if (s.isEmpty()) return "minecraft:air";
        int idx = s.indexOf(':');
        if (idx >= 0) {
            String ns = s.substring(0, idx).toLowerCase();
            String path = s.substring(idx + 1).toLowerCase();
            return ns + ":" + path;
        }
        return "minecraft:" + s.toLowerCase();
    }
}
