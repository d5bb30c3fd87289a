/*
 * Exercises the mod's server side: the three commands typed as chat lines, tab completion, the
 * pickup check seen through touch lines, and the public per-player calls on ANTIPICKUP. Chat
 * replies are compared word for word, German text included, so changing a message breaks these
 * tests.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import org.junit.jupiter.api.Test;

class ServerJobsTest extends GameTest {
    @Test
    void startRegistersTheCommands() {
        // An empty word after tab lists every root command the player may use, sorted and joined
        // with commas.
        assertEquals("disablepickup, enablepickup, listdisabled\n", play("tab "));
    }

    @Test
    void disablePickupAcceptsIdsWithAndWithoutNamespace() {
        // Plain stone gets the minecraft namespace, and the trailing space the greedy argument
        // hands over is accepted.
        String out = play("/disablepickup stone", "/disablepickup minecraft:diamond ", "touch minecraft:diamond");
        assertEquals("[Chat] Pickup für Stone deaktiviert!\n[Chat] Pickup für Diamond deaktiviert!\n"
                + "Not picked up: minecraft:diamond\n", out);
    }

    @Test
    void unknownIdsAreRefusedAndNotRetriedUnderMinecraft() {
        // Ids are not lowercased, and a foreign namespace is not retried as minecraft. The bare
        // command stops at a node with no command of its own, so the dispatcher reports it as
        // incomplete.
        String out = play("/disablepickup Stone", "/disablepickup Minecraft:Stone ", "/disablepickup other:stone",
                "/disablepickup", "/listdisabled");
        assertEquals("[Chat] Unbekanntes Item: Stone\n[Chat] Unbekanntes Item: Minecraft:Stone\n"
                + "[Chat] Unbekanntes Item: other:stone\n[Chat] Unknown or incomplete command: disablepickup\n"
                + "[Chat] Du hast keine Items deaktiviert.\n", out);
    }

    @Test
    void enablePickup() {
        String out = play("/disablepickup stone", "/enablepickup minecraft:stone", "touch minecraft:stone");
        assertTrue(out.endsWith("[Chat] Pickup für Stone aktiviert!\nPicked up minecraft:stone\n"), out);
    }

    @Test
    void listDisabled() {
        assertEquals("[Chat] Du hast keine Items deaktiviert.\n", play("/listdisabled"));
        play("/disablepickup dirt");
        assertEquals("[Chat] Deaktivierte Items:\n[Chat] - Dirt\n", play("/listdisabled"));
    }

    @Test
    void listDisabledSkipsUnregisteredStoredIds() {
        ANTIPICKUP.disablePickupForPlayer(PLAYER, "minecraft:no_such_item");
        ANTIPICKUP.disablePickupForPlayer(PLAYER, "Not An Id");
        // The header still prints because the stored set is not empty, but ids the registry does
        // not know are left out of the list.
        assertEquals("[Chat] Deaktivierte Items:\n", play("/listdisabled"));
    }

    @Test
    void itemIdsComplete() {
        // The prefix matches without a namespace too, and results come back in alphabetical order.
        assertEquals("minecraft:granite, minecraft:grass_block, minecraft:gravel\n", play("tab disablepickup gra"));
        assertEquals("minecraft:diamond, minecraft:diorite, minecraft:dirt\n", play("tab enablepickup minecraft:di"));
    }

    @Test
    void commandsAreForPlayersOnly() {
        String out = play("console disablepickup stone", "touch minecraft:stone");
        // The console fails the commands' requirement, so no root node matches and the whole line
        // is reported as unknown.
        assertEquals("[Server] Unknown or incomplete command: disablepickup stone\nPicked up minecraft:stone\n", out);
    }

    @Test
    void mixinCancelsPickupOfDisabledItemsForThatPlayerOnly() {
        String out = play("/disablepickup stone", "touch minecraft:stone", "touch minecraft:dirt");
        assertTrue(out.endsWith("Not picked up: minecraft:stone\nPicked up minecraft:dirt\n"), out);
        // A player who never used the command can still pick stone up.
        assertTrue(ANTIPICKUP.canPickup(UUID.randomUUID(), "minecraft:stone"));
    }

    @Test
    void leavingForgetsChoices() {
        String out = play("/disablepickup stone", "leave", "join", "/listdisabled", "touch minecraft:stone");
        assertTrue(out.endsWith("[Chat] Du hast keine Items deaktiviert.\nPicked up minecraft:stone\n"), out);
    }

    @Test
    void publicCallsForOtherMods() {
        ANTIPICKUP.disablePickupForPlayer(PLAYER, "minecraft:apple");
        assertEquals("Not picked up: minecraft:apple\n", play("touch minecraft:apple"));
        assertFalse(ANTIPICKUP.canPickup(PLAYER, "minecraft:apple"));
        assertTrue(ANTIPICKUP.getDisabledItems(PLAYER).contains("minecraft:apple"));
        ANTIPICKUP.enablePickupForPlayer(PLAYER, "minecraft:apple");
        assertEquals("Picked up minecraft:apple\n", play("touch minecraft:apple"));
    }

    @Test
    void enablingTheLastItemDropsTheEmptySet() {
        ANTIPICKUP.disablePickupForPlayer(PLAYER, "minecraft:apple");
        ANTIPICKUP.enablePickupForPlayer(PLAYER, "minecraft:apple");
        // Once the last item is enabled the stored set is gone, so the set handed back here is not
        // the player's own, and adding to it changes nothing.
        ANTIPICKUP.getDisabledItems(PLAYER).add("minecraft:stick");
        assertTrue(ANTIPICKUP.canPickup(PLAYER, "minecraft:stick"));
    }
}
