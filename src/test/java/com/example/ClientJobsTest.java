/*
 * Drives the mod's client side by feeding scripted lines (key presses, clicks at screen pixels,
 * typed text, screen dumps) to the running game through play. It then checks the text play
 * returns, the open screen and the shared config object cfg. Each test starts from what GameTest's
 * startGame leaves: player joined, no screen open, default config saved. Clicks aim at the fixed
 * layout in the class comment, so moving a widget means changing these coordinates.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.client.AntiPickupClientNetworking;
import com.example.client.gui.AntiPickupConfigScreen;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

/** Screen 960x540: field at 380,235; mode 524; Apply 606; switches at y 135 and 159; Done at 195. */
class ClientJobsTest extends GameTest {
    static final Path FILE = Path.of("config/anti-pickup-client.json");

    @Test
    void startWritesTheDefaultConfig() throws Exception {
        Files.delete(FILE);
        // With the file gone, load is expected to write a fresh default file rather than fail.
        cfg.load();
        assertTrue(Files.readString(FILE).contains("\"enabled\": true"));
    }

    @Test
    void keyKOpensTheScreenOverTheCurrentOne() {
        String out = play("key K", "screen");
        // One leading background and no second one means K opened exactly one screen.
        assertTrue(out.startsWith("background\ntext \"Anti Pickup Settings\" at 420,20") && !out.contains("\nbackground"), out);
        Object first = class_310.method_1551().field_1755;
        // K pressed while the settings screen is open opens a second one on top; Done, at y 205
        // inside the button at 195, must close it and bring back the first.
        play("key K", "click 400 205");
        assertSame(first, class_310.method_1551().field_1755);
    }

    @Test
    void masterSwitchResendsEveryBlockedId() {
        cfg.addBlockedBlock("minecraft:stone");
        // y 145 falls inside the master switch at y 135; turning it off sends the blocked stone id
        // as an enable, and turning it back on sends it as a disable, each with its chat reply.
        String out = play("key K", "click 400 145", "screen");
        assertTrue(out.contains("[Chat] Pickup für Stone aktiviert!\n") && out.contains("\"Anti Pickup: OFF\""), out);
        out = play("click 400 145", "screen");
        assertTrue(out.contains("[Chat] Pickup für Stone deaktiviert!\n") && out.contains("\"Anti Pickup: ON\""), out);
    }

    @Test
    void sprintSwitchAndDoneOrEscapeSave() throws Exception {
        assertTrue(play("key K", "click 400 169", "screen").contains("\"Prevent pickup while sprinting: ON\""));
        assertTrue(cfg.prevent_sprinting_pickup);
        play("click 400 205");
        assertEquals(null, class_310.method_1551().field_1755);
        assertTrue(Files.readString(FILE).contains("\"prevent_sprinting_pickup\": true"));
        // Two K presses stack two screens; Escape closes only the top one, yet still saves the
        // sprint switch that was just turned back off.
        play("key K", "key K", "click 400 169", "key Escape");
        assertTrue(class_310.method_1551().field_1755 instanceof AntiPickupConfigScreen);
        assertTrue(Files.readString(FILE).contains("\"prevent_sprinting_pickup\": false"));
    }

    @Test
    void searchSuggestsBlocksAndAClickFillsTheField() {
        String out = play("key K", "click 400 240", "type gra", "screen");
        // Suggestion rows start just below the 20-pixel field at y 235 (235 + 20 + 6 = 261), with
        // the icon at the field's x of 380 and the name 24 pixels right and 4 lower.
        assertTrue(out.contains("item minecraft:granite at 380,261\ntext \"Granite\" at 404,265"), out);
        out = play("click 400 265", "screen");
        assertTrue(out.contains("text field [380,235 140x20] \"minecraft:granite\""), out);
    }

    @Test
    void suggestionsMatchNamesAndStopAtEight() {
        assertTrue(play("key K", "click 400 240", "type grass b", "screen").contains("\"Grass Block\""));
        String out = play("key K", "click 400 240", "type a", "screen");
        // Splitting on "item " gives one piece more than there are icons: three icons give four
        // pieces, so 8 here means the list stopped at eight.
        assertEquals(8, out.split("item ").length - 1, out);
    }

    @Test
    void clickOutsideTheSuggestionsReachesTheWidgets() {
        // x 550 lies on the mode button (x 524) beside the open list; its label turning to Enable
        // shows the click got past the suggestions.
        assertTrue(play("key K", "click 400 240", "type gra", "click 550 240", "screen").contains("\"Enable\""));
    }

    @Test
    void applyDisablesOrEnablesThroughTheServer() {
        String out = play("key K", "click 400 240", "type granite", "click 630 240");
        assertEquals("[Chat] Pickup für Granite deaktiviert!\n", out);
        assertEquals("Not picked up: minecraft:granite\n", play("touch minecraft:granite"));
        out = play("click 550 240", "click 400 240", "type granite", "click 630 240", "click 630 240");
        assertEquals("[Chat] Pickup für Granite aktiviert!\n", out);
        // The enabled list keeps the id as typed, without a namespace, and the blocked list ends
        // empty.
        assertEquals(List.of("granite"), cfg.getEnabledBlocks());
        assertEquals(List.of(), cfg.getBlockedBlocks());
    }

    @Test
    void disabledListWithRemoveButtonAndTooltip() {
        assertTrue(play("key K", "screen").contains("text \"(none)\" at 380,275"));
        play("/disablepickup dirt");
        cfg.addBlockedBlock("minecraft:dirt");
        assertTrue(play("screen 505 280").contains("tooltip \"Remove minecraft:dirt\" at 505,280"));
        assertEquals("[Chat] Pickup für Dirt aktiviert!\n", play("click 505 280"));
        assertEquals(List.of(), cfg.getBlockedBlocks());
    }

    @Test
    void enabledListRemoveAndMoveToDisabled() {
        cfg.addEnabledBlock("minecraft:dirt");
        play("key K", "click 505 314");
        assertEquals(List.of(), cfg.getEnabledBlocks());
        cfg.addEnabledBlock("minecraft:dirt");
        // The greedy (?s).* removes everything before the last "[Chat", so the screen dump is cut
        // off and only the chat line is compared.
        assertEquals("[Chat] Pickup für Dirt deaktiviert!\n", play("screen", "click 527 314").replaceAll("(?s).*\\[Chat", "[Chat"));
        assertEquals(List.of("minecraft:dirt"), cfg.getBlockedBlocks());
        assertEquals(List.of(), cfg.getEnabledBlocks());
    }

    @Test
    void offlineApplyGoesToTheLocalListNormalized() {
        // After leave there is no server, so Apply writes to the local list, and Stone is stored
        // as minecraft:stone.
        play("leave", "key K", "click 400 240", "type Stone", "click 630 240");
        assertTrue(cfg.getBlockedBlocks().contains("minecraft:stone"));
        AntiPickupClientNetworking.sendRemoveBlock(" Mod:Foo ");
        AntiPickupClientNetworking.sendAddBlock(" ");
        assertEquals(List.of("mod:foo"), cfg.getEnabledBlocks());
        assertTrue(cfg.getBlockedBlocks().contains("minecraft:air"));
    }

    @Test
    void configSurvivesARestart() throws Exception {
        play("leave");
        AntiPickupClientNetworking.sendAddBlock("stone");
        AntiPickupClientNetworking.sendRemoveBlock("dirt");
        cfg.blockedBlocks = List.of();
        cfg.enabledBlocks = List.of();
        // The in-memory lists were just cleared, so load must refill them from what the offline
        // sends saved to the file.
        cfg.load();
        assertEquals(List.of("minecraft:stone"), cfg.getBlockedBlocks());
        assertEquals(List.of("minecraft:dirt"), cfg.getEnabledBlocks());
    }

    @Test
    void emptyListLessOrMalformedFileKeepsCurrentValues() throws Exception {
        cfg.addBlockedBlock("minecraft:stone");
        Files.writeString(FILE, "");
        cfg.load();
        Files.writeString(FILE, "{");
        cfg.load();
        // The empty file and the cut-off file both leave everything as it was; here null lists
        // keep the current ones while enabled still takes false.
        Files.writeString(FILE, "{\"enabled\": false, \"blockedBlocks\": null, \"enabledBlocks\": null}");
        cfg.load();
        assertFalse(cfg.enabled);
        assertEquals(List.of("minecraft:stone"), cfg.getBlockedBlocks());
    }
}
