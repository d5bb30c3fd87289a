package com.example.client.gui;

import com.example.client.AntiPickupClientConfig;
import com.example.client.AntiPickupClientNetworking;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_6367;
import net.minecraft.class_7923;

import org.lwjgl.glfw.GLFW;

/**
 * Configuration screen for the anti-pickup settings and block lists.
 */
@Environment(EnvType.CLIENT)
public class AntiPickupConfigScreen extends class_437 {
    private final class_437 parent;
    private class_4185 enabledButton;
    private class_4185 sprintPreventButton;
    private class_342 searchField;
    private List<class_2960> suggestions = new ArrayList<>();
    private String lastQuery = ""; 
    private Map<class_4185, String> removeButtonMap = new HashMap<>();
    // Buttons of the enabled list, rebuilt every frame
    private List<class_4185> enabledListButtons = new ArrayList<>();
    private boolean addModeDisable = true;
    private class_4185 modeToggleButton;
    private class_4185 applyButton;
    // Blur framebuffer members (for the downscaled background)
    private class_6367 blurFb;
    private int blurFbW = 0;
    private int blurFbH = 0;
    private final int blurDownscale = 4; // downscale factor for the background

    public AntiPickupConfigScreen(class_437 parent) {
        super(class_2561.method_43471("screen.anti-pickup.config"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        AntiPickupClientConfig cfg = AntiPickupClientConfig.getInstance();

        // Toggle enabled
        enabledButton = class_4185.method_46430(
                class_2561.method_43469("config.anti-pickup.enabled_state",
                        class_2561.method_43471(cfg.enabled ? "config.state.on" : "config.state.off")),
                button -> {
                    cfg.enabled = !cfg.enabled;
                    button.method_25355(class_2561.method_43469("config.anti-pickup.enabled_state",
                            class_2561.method_43471(cfg.enabled ? "config.state.on" : "config.state.off")));
                    // Reapply blocked blocks to server when master switch changes
                    for (String bid : AntiPickupClientConfig.getInstance().getBlockedBlocks()) {
                        if (cfg.enabled) {
                            AntiPickupClientNetworking.sendAddBlock(bid);
                        } else {
                            AntiPickupClientNetworking.sendRemoveBlock(bid);
                        }
                    }
                })
                .method_46434(this.field_22789 / 2 - 100, this.field_22790 / 4, 200, 20)
                .method_46431();
        this.method_37063(enabledButton);

        // Toggle prevent-sprint pickup
        sprintPreventButton = class_4185.method_46430(
                class_2561.method_43469("config.anti-pickup.prevent_sprinting_pickup_state",
                        class_2561.method_43471(cfg.prevent_sprinting_pickup ? "config.state.on" : "config.state.off")),
                button -> {
                    cfg.prevent_sprinting_pickup = !cfg.prevent_sprinting_pickup;
                    button.method_25355(class_2561.method_43469("config.anti-pickup.prevent_sprinting_pickup_state",
                            class_2561.method_43471(cfg.prevent_sprinting_pickup ? "config.state.on" : "config.state.off")));
                })
                .method_46434(this.field_22789 / 2 - 100, this.field_22790 / 4 + 24, 200, 20)
                .method_46431();
        this.method_37063(sprintPreventButton);

        // Done button
        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("gui.done"),
                button -> {
                    // This handler's only explicit config save happens here, before returning to
                    // the parent screen.
                    cfg.save();
                    this.field_22787.method_1507(parent);
                })
                .method_46434(this.field_22789 / 2 - 100, this.field_22790 / 4 + 60, 200, 20)
                .method_46431());

        // Search field for adding blocks
        this.searchField = new class_342(
                this.field_22793,
                this.field_22789 / 2 - 100,
                this.field_22790 / 4 + 100,
                140, 20,
                class_2561.method_43471("config.anti-pickup.block_search"));
        this.method_37063(searchField);

        // Mode toggle button (Disable/Enable)
        modeToggleButton = class_4185.method_46430(
                class_2561.method_43471("config.anti-pickup.mode.disable"),
                button -> {
                    addModeDisable = !addModeDisable;
                    button.method_25355(addModeDisable ? class_2561.method_43471("config.anti-pickup.mode.disable") : class_2561.method_43471("config.anti-pickup.mode.enable"));
                })
                .method_46434(this.field_22789 / 2 + 44, this.field_22790 / 4 + 100, 80, 20)
                .method_46431();
        this.method_37063(modeToggleButton);

        // Apply button to commit the search-field entry depending on toggle
        applyButton = class_4185.method_46430(
                class_2561.method_43471("config.anti-pickup.apply"),
                button -> {
                    // Any non-empty trimmed text is accepted; it isn't checked against the block
                    // registry.
                    String val = searchField.method_1882().trim();
                    if (!val.isEmpty()) {
                        if (addModeDisable) {
                            // In disable mode the server is told first while the master switch is
                            // on, then the id is stored locally.
                            if (cfg.enabled) AntiPickupClientNetworking.sendAddBlock(val);
                            AntiPickupClientConfig.getInstance().addBlockedBlock(val);
                        } else {
                            // Enabling moves the id: the server removal is sent, then it goes into
                            // the enabled list and out of the blocked list.
                            AntiPickupClientNetworking.sendRemoveBlock(val);
                            AntiPickupClientConfig.getInstance().addEnabledBlock(val);
                            AntiPickupClientConfig.getInstance().removeBlockedBlock(val);
                        }
                        // Clearing the field also resets the query on the next frame, so
                        // suggestions stay empty.
                        searchField.method_1852("");
                        suggestions.clear();
                    }
                })
                .method_46434(this.field_22789 / 2 + 126, this.field_22790 / 4 + 100, 56, 20)
                .method_46431();
        this.method_37063(applyButton);
    }

    @Override
    public boolean method_25422() {
        return true;
    }

    // Escape closes like Done: the config is saved and the parent screen comes back.
    @Override
    public void method_25419() {
        AntiPickupClientConfig.getInstance().save();
        this.field_22787.method_1507(parent);
    }

    // Closing releases the blur buffer; the render method creates a new one when the screen opens again.
    @Override
    public void method_25432() {
        if (blurFb != null) blurFb.method_1238();
        blurFb = null;
    }

    // The background is drawn once, into the blur buffer, so the base render doesn't draw it again.
    @Override
    public void method_25420(class_332 drawContext, int mouseX, int mouseY, float delta) {
    }

    @Override
    public void method_25394(class_332 drawContext, int mouseX, int mouseY, float delta) {
        // --- framebuffer background (downscale -> upscale) ---
        int windowW = this.field_22789;
        int windowH = this.field_22790;
        // The buffer is a quarter of the GUI size, never below 1x1. A width of 854 gives 213.
        int targetW = Math.max(1, windowW / blurDownscale);
        int targetH = Math.max(1, windowH / blurDownscale);

        // (Re)create blur framebuffer when size changes
        if (blurFb == null || blurFbW != targetW || blurFbH != targetH) {
            // The previous buffer is released before a new one is created, so resizes don't pile
            // up buffers.
            if (blurFb != null) blurFb.method_1238();
            blurFb = new class_6367(targetW, targetH, true);
            blurFbW = targetW;
            blurFbH = targetH;
        }

        // Bind blur framebuffer and render the background into it
        blurFb.method_1235(false);
        // The finally block unbinds the small buffer even if background rendering throws.
        // Otherwise the rest of the frame would draw into it.
        try {
            // render the background into the small buffer
            super.method_25420(drawContext, mouseX, mouseY, delta);
        } finally {
            blurFb.method_1240();
        }

        // Composite the downscaled framebuffer back to the screen (upscaled)
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableDepthTest();
        // Depth test is off while the small buffer is stretched to full size, so the quad isn't
        // rejected against existing depth.
        blurFb.method_1237(windowW, windowH);
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
        // --- end background ---

        // Centered title — compute logical position then snap to a physical pixel so it doesn't jitter
        int titleX = (this.field_22789 - this.field_22793.method_27525(this.field_22785)) / 2;
        int snappedTitleX = snapToPhysical(titleX);
        int snappedTitleY = snapToPhysical(20);
        drawContext.method_51439(
                this.field_22793,
                this.field_22785,
                snappedTitleX,
                snappedTitleY,
                0xFFFFFF,
                true);

        // Draw autocomplete suggestions under the search field
        int mid = this.field_22789 / 2;
        int baseY = this.field_22790 / 4 + 124; // slight offset for suggestion list
        String query = searchField.method_1882().trim().toLowerCase();
        // The registry is scanned only when the trimmed, lowercased text changes, not every frame.
        // Clearing the field makes the query empty, which empties the list.
        if (!query.equals(lastQuery)) {
            lastQuery = query;
            suggestions.clear();
            if (!query.isEmpty()) {
                int found = 0;
                for (class_2960 id : class_7923.field_41175.method_10235()) {
                    // At most 8 matches, taken in registry iteration order.
                    if (found >= 8) break;
                    String path = id.method_12832();
                    class_2248 blk = class_7923.field_41175.method_63535(id);
                    String name = blk.method_9518().getString().toLowerCase();
                    // Matches either the id path or the display name, both lowercased, so "Stone"
                    // and "stone" behave the same.
                    if (path.contains(query) || name.contains(query)) {
                        suggestions.add(id);
                        found++;
                    }
                }
            }
        }

        // Compute DPI-aware pixel snapping to avoid subpixel jitter on high-DPI/scaled GUIs
        double scale = 1.0;
        if (this.field_22787 != null && this.field_22787.method_22683() != null) {
            scale = this.field_22787.method_22683().method_4495();
        }
        final int left = mid - 100;
        final int top = baseY;
        // This is the fraction of a logical unit needed to land on a whole physical pixel. At
        // scale 1.5 with left 107: 160.5 rounds to 161, 161/1.5 is 107.33, so the offset is 0.33.
        // It only shifts drawing; click tests still use the untranslated coordinates.
        double offsetX = (Math.round(left * scale) / scale) - left;
        double offsetY = (Math.round(top * scale) / scale) - top;

        // Apply the sub-pixel offset for suggestion rendering to avoid jitter
        drawContext.method_51448().method_22903();
        drawContext.method_51448().method_46416((float) offsetX, (float) offsetY, 0f);

        for (int s = 0; s < suggestions.size(); s++) {
            class_2960 id = suggestions.get(s);
            class_2248 blk = class_7923.field_41175.method_63535(id);
            class_1799 stack = blk.method_8389().method_7854();
            int sy = baseY + s * 22;
            boolean hovered = mouseX >= mid - 100 && mouseX <= mid + 100 && mouseY >= sy && mouseY <= sy + 20;
            if (hovered) {
                // slightly transparent highlight to avoid hiding content
                drawContext.method_25294(mid - 100, sy, mid + 100, sy + 20, 0x44FFFFFF);
            }
            drawContext.method_51427(stack, mid - 100, sy + 2);
            drawContext.method_51439(
                    this.field_22793,
                    class_2561.method_43470(blk.method_9518().getString()),
                    mid - 76, sy + 6,
                    0xFFFFFF,
                    true);
        }

        // Restore transform after suggestions
        drawContext.method_51448().method_22909();

        // Render the disabled/enabled lists (no anti-jitter pushes here).
        int listY = this.field_22790 / 4 + 140;
        List<String> blocked = AntiPickupClientConfig.getInstance().getBlockedBlocks();
        // Every frame the old row buttons are taken off the screen and rebuilt from the current
        // config lists. A click that edits a list therefore shows up on the next frame, and each
        // button's handler holds the id it was built for.
        for (class_4185 b : new ArrayList<>(removeButtonMap.keySet())) {
            this.method_37066(b);
        }
        removeButtonMap.clear();
        for (class_4185 b : enabledListButtons) {
            this.method_37066(b);
        }
        enabledListButtons.clear();
        int i = 0;
        // Title for disabled list
        drawContext.method_51439(this.field_22793,
                class_2561.method_43471("config.anti-pickup.disabled_list"),
                snapToPhysical(mid - 100), snapToPhysical(listY - 14), 0xFFAAAA, true);
        if (blocked.isEmpty()) {
            drawContext.method_51439(this.field_22793,
                    class_2561.method_43470("(none)"),
                    snapToPhysical(mid - 100), snapToPhysical(listY),
                    0x888888, true);
            // The "(none)" line counts as one row, so the enabled-list title is spaced as if one
            // entry were shown.
            i++;
        } else {
            for (String idStr : blocked) {
                int itemY = listY + i * 14;
                // Use deterministic integer coordinates that match the mouse event space to avoid rounding jump
                int textX = snapToPhysical(mid - 100);
                int textY = snapToPhysical(itemY);
                drawContext.method_51439(this.field_22793,
                        class_2561.method_43470(idStr),
                        textX, textY,
                        0xFFFFFF, true);
                // Remove button with tooltip
                int bx = mid + 20, by = itemY, bw = 18, bh = 12;
                int bxSnapped = snapToPhysical(bx);
                int bySnapped = snapToPhysical(by);
                class_4185 removeBtn = class_4185.method_46430(
                        class_2561.method_43470("\u2716"),
                        clicked -> {
                            AntiPickupClientNetworking.sendRemoveBlock(idStr);
                            AntiPickupClientConfig.getInstance().removeBlockedBlock(idStr);
                        })
                        .method_46434(bxSnapped, bySnapped, bw, bh)
                        .method_46431();
                // The id is kept alongside the button so the tooltip pass after rendering can name
                // it.
                removeButtonMap.put(removeBtn, idStr);
                this.method_37063(removeBtn);
                i++;
            }
        }
        // Title for enabled tracked list
        int enabledTitleY = listY + i * 14 + 8;
        drawContext.method_51439(this.field_22793,
                class_2561.method_43471("config.anti-pickup.enabled_list"),
                snapToPhysical(mid - 100), snapToPhysical(enabledTitleY), 0xAAAAFF, true);
        List<String> enabled = AntiPickupClientConfig.getInstance().getEnabledBlocks();
        int j = 0;
        for (String idStr : enabled) {
            // Entries start 12 below the title and step 14, matching the disabled list's spacing.
            int itemY = enabledTitleY + 12 + j * 14;
            int textX = snapToPhysical(mid - 100);
            int textY = snapToPhysical(itemY);
            drawContext.method_51439(this.field_22793,
                    class_2561.method_43470(idStr),
                    textX, textY,
                    0xFFFFFF, true);
            // Remove from the enabled list
            int ebx = mid + 20, eby = itemY, ebw = 18, ebh = 12;
            int ebxSnapped = snapToPhysical(ebx);
            int ebySnapped = snapToPhysical(eby);
            class_4185 removeEnabledBtn = class_4185.method_46430(
                    class_2561.method_43470("-"),
                    clicked -> {
                        AntiPickupClientConfig.getInstance().removeEnabledBlock(idStr);
                    })
                    .method_46434(ebxSnapped, ebySnapped, ebw, ebh)
                    .method_46431();
            enabledListButtons.add(removeEnabledBtn);
            this.method_37063(removeEnabledBtn);
            // Also offer quick toggle to disable (move to blocked list)
            int dbx = mid + 42, dbxSnapped = snapToPhysical(dbx);
            class_4185 disableBtn = class_4185.method_46430(
                    class_2561.method_43470("\u21e9"),
                    clicked -> {
                        // Move: add to server-blocked (master switch on) and store in blocked list
                        if (AntiPickupClientConfig.getInstance().enabled) AntiPickupClientNetworking.sendAddBlock(idStr);
                        AntiPickupClientConfig.getInstance().addBlockedBlock(idStr);
                        AntiPickupClientConfig.getInstance().removeEnabledBlock(idStr);
                    })
                    .method_46434(dbxSnapped, ebySnapped, ebw, ebh)
                    .method_46431();
            enabledListButtons.add(disableBtn);
            this.method_37063(disableBtn);
            j++;
        }

        // Now render the actual screen (buttons/text) on top of the background
        super.method_25394(drawContext, mouseX, mouseY, delta);

        // Draw tooltips for removal buttons directly so they don't jump around when jittered
        for (Map.Entry<class_4185, String> e : removeButtonMap.entrySet()) {
            class_4185 btn = e.getKey();
            if (btn.method_49606()) {
                String id = e.getValue();
                drawContext.method_51438(this.field_22793, class_2561.method_43469("tooltip.anti-pickup.remove", class_2561.method_43470(id)), mouseX, mouseY);
            }
        }
    }

    // Suggestion click selection
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only the primary button selects a suggestion; other buttons fall through to the default
        // handling.
        if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            int mid = this.field_22789 / 2;
            // This must match the drawing geometry in the render method: rows 22 apart, 20 tall, x
            // from mid-100 to mid+100. With height 240, baseY is 184 and row 2 spans y 228..248.
            int baseY = this.field_22790 / 4 + 124; // keep aligned with suggestions draw offset
            for (int s = 0; s < suggestions.size(); s++) {
                int sy = baseY + s * 22;
                if (mouseX >= mid - 100 && mouseX <= mid + 100 && mouseY >= sy && mouseY <= sy + 20) {
                    // select this suggestion
                    class_2960 id = suggestions.get(s);
                    // The full namespace:path is inserted so the apply step receives a complete
                    // id.
                    String blockId = id.method_12836() + ":" + id.method_12832();
                    searchField.method_1852(blockId);
                    // Move cursor to the end of inserted text so the user can edit
                    searchField.method_1875(blockId.length());
                    searchField.method_1884(blockId.length());
                    // focus the text field so user can continue typing
                    searchField.method_25365(true);
                    suggestions.clear();
                    // Returning true consumes the click so the widgets underneath don't also
                    // receive it.
                    return true;
                }
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    // Snap a logical GUI coordinate to the nearest physical screen pixel (handles fractional GUI scales)
    private int snapToPhysical(int logical) {
        if (this.field_22787 == null || this.field_22787.method_22683() == null) return logical;
        double scale = this.field_22787.method_22683().method_4495();
        double physical = Math.round(logical * scale);
        double logicalRounded = physical / scale;
        // At scale 1.5, logical 7 gives 10.5, which rounds to 11; 11/1.5 is 7.33, which rounds
        // back to 7. Without a window it returns the input unchanged.
        return (int) Math.round(logicalRounded);
    }
}
