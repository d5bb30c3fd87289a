/*
 * Keeps, per connected player, an in-memory set of item ids whose pickup that player has switched
 * off, and exposes it through three player-only chat commands and a few static helpers. The
 * commands turn the typed text into a checked identifier with validateItemId, then call the static
 * helpers that read or change the shared map. The map lives only in memory and loses a player's
 * entry when they disconnect, so choices do not survive a reconnect or restart. canPickup answers
 * the per-item question for any caller: no entry means everything may be picked up.
 */
package com.example;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7157;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ANTIPICKUP implements ModInitializer {
    public static final String MOD_ID = "anti-pickup";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    // Map: Player UUID -> Set of disabled item IDs
    private static final Map<UUID, Set<String>> disabledPickupItems = new HashMap<>();
    
    @Override
    public void onInitialize() {
        LOGGER.info("ANTI PICKUP Mod initialized!");
        
        // Register commands
        CommandRegistrationCallback.EVENT.register(this::registerCommands);
        
        // Clean up player data when they disconnect
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            // Dropping the whole entry on disconnect keeps the map limited to online players, so a
            // returning player starts with nothing disabled.
            disabledPickupItems.remove(handler.method_32311().method_5667());
        });
    }
    
    private void registerCommands(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess, class_2170.class_5364 environment) {
        // Create a suggestion provider that suggests all registered items
        SuggestionProvider<class_2168> itemSuggestions = (context, builder) -> {
            // Suggestions are built from every id currently registered as an item, so tab
            // completion offers namespaced ids such as minecraft:stone.
            return class_2172.method_9270(class_7923.field_41178.method_10235(), builder);
        };
        
        // The item argument is greedy, so it takes the rest of the line, spaces included, and the
        // handler trims it; /disablepickup  minecraft:stone  becomes minecraft:stone.
        dispatcher.register(class_2170.method_9247("disablepickup")
            .requires(source -> source.method_43737())
            .then(class_2170.method_9244("item", StringArgumentType.greedyString())
                .suggests(itemSuggestions)
                .executes(this::disablePickup)));
        
        // Register /enablepickup command
        dispatcher.register(class_2170.method_9247("enablepickup")
            .requires(source -> source.method_43737())
            .then(class_2170.method_9244("item", StringArgumentType.greedyString())
                .suggests(itemSuggestions)
                .executes(this::enablePickup)));
        
        // Register /listdisabled command
        dispatcher.register(class_2170.method_9247("listdisabled")
            .requires(source -> source.method_43737())
            .executes(this::listDisabled));
    }
    
    /**
     * Returns 1 when the item was stored and 0 when the text is not a registered item, in which
     * case the map is left untouched.
     */
    private int disablePickup(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_3222 player = context.getSource().method_9207();

        String itemString = StringArgumentType.getString(context, "item").trim();

        // Validate item-id: accept either minecraft:xyz or xyz (implicitly minecraft:)
        class_2960 itemId = validateItemId(itemString);
        if (itemId == null) {
            player.method_7353(class_2561.method_43470("§cUnbekanntes Item: " + itemString), false);
            return 0;
        }

        // The normalized identifier string is what gets stored, so typing stone or minecraft:stone
        // lands on the same key minecraft:stone.
        disablePickupForPlayer(player.method_5667(), itemId.toString());
        class_1792 item = class_7923.field_41178.method_63535(itemId);
        player.method_7353(class_2561.method_43470("§aPickup für §e" + item.method_63680().getString() + " §adeaktiviert!"), false);
        return 1;
    }
    
    private int enablePickup(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_3222 player = context.getSource().method_9207();

        String itemString = StringArgumentType.getString(context, "item").trim();

        class_2960 itemId = validateItemId(itemString);
        if (itemId == null) {
            player.method_7353(class_2561.method_43470("§cUnbekanntes Item: " + itemString), false);
            return 0;
        }

        // Removing an item that was never disabled still reports success, because
        // enablePickupForPlayer ignores missing entries.
        enablePickupForPlayer(player.method_5667(), itemId.toString());
        class_1792 item = class_7923.field_41178.method_63535(itemId);
        player.method_7353(class_2561.method_43470("§aPickup für §e" + item.method_63680().getString() + " §aaktiviert!"), false);
        return 1;
    }
    
    /**
     * Stored ids that no longer parse or are no longer registered are skipped without a message;
     * the command returns 1 in every case.
     */
    private int listDisabled(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_3222 player = context.getSource().method_9207();
        Set<String> disabledItems = getDisabledItems(player.method_5667());

        if (disabledItems.isEmpty()) {
            player.method_7353(class_2561.method_43470("§aDu hast keine Items deaktiviert."), false);
        } else {
            player.method_7353(class_2561.method_43470("§eDeaktivierte Items:"), false);
            for (String itemIdString : disabledItems) {
                class_2960 itemId = class_2960.method_12829(itemIdString);
                if (itemId != null && class_7923.field_41178.method_10250(itemId)) {
                    class_1792 item = class_7923.field_41178.method_63535(itemId);
                    player.method_7353(class_2561.method_43470("§7- " + item.method_63680().getString()), false);
                }
            }
        }

        return 1;
    }

    // Validate and normalize an item id string. Returns the identifier if valid, otherwise null.
    private class_2960 validateItemId(String itemString) {
        // Namespaced input is tried first; only text without a colon gets the minecraft namespace
        // as a fallback, so an unknown id like foo:bar returns null without a second try.
        try {
            // If the input already contains a namespace like "minecraft:stone", parse directly
            class_2960 itemId = class_2960.method_12829(itemString);
            if (itemId != null && class_7923.field_41178.method_10250(itemId)) {
                return itemId;
            }

            // If user didn't include a namespace, assume "minecraft:" namespace
            if (!itemString.contains(":")) {
                itemId = class_2960.method_60655("minecraft", itemString);
                if (class_7923.field_41178.method_10250(itemId)) {
                    return itemId;
                }
            }

            return null;
        } catch (Exception e) {
            // Any exception while building an identifier becomes null, so callers only need the
            // null check.
            return null;
        }
    }
    
    public static void disablePickupForPlayer(UUID playerUuid, String itemId) {
        // The set is created on first use, and adding an id that is already present leaves it
        // unchanged.
        disabledPickupItems.computeIfAbsent(playerUuid, k -> new HashSet<>()).add(itemId);
    }
    
    public static void enablePickupForPlayer(UUID playerUuid, String itemId) {
        Set<String> disabled = disabledPickupItems.get(playerUuid);
        if (disabled != null) {
            disabled.remove(itemId);
            // Removing the emptied set keeps the rule that every stored entry holds at least one
            // id.
            if (disabled.isEmpty()) {
                disabledPickupItems.remove(playerUuid);
            }
        }
    }
    
    public static boolean canPickup(UUID playerUuid, String itemId) {
        Set<String> disabled = disabledPickupItems.get(playerUuid);
        // A player with no entry can pick up everything.
        return disabled == null || !disabled.contains(itemId);
    }
    
    public static Set<String> getDisabledItems(UUID playerUuid) {
        // When the player has no entry, a new empty set is returned that is not stored in the map.
        return disabledPickupItems.getOrDefault(playerUuid, new HashSet<>());
    }
}
