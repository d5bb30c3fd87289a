/*
 * Cancels onPlayerCollision on the mixed-in class at its start whenever ANTIPICKUP.canPickup
 * rejects the player's method_5667 value paired with the item's registry id string.
 */
package com.example.mixin;

import com.example.ANTIPICKUP;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1542.class)
public class ItemEntityMixin {

    /**
     * cancellable = true lets ci.cancel() stop the original method; Mixin rejects cancel
     * otherwise.
     */
    @Inject(method = "onPlayerCollision", at = @At("HEAD"), cancellable = true)
    private void preventPickup(class_1657 player, CallbackInfo ci) {
        // Other player types always fall through to the original.
        if (player instanceof class_3222) {
            // The cast through Object compiles because the mixin is merged into class_1542.
            class_1542 itemEntity = (class_1542) (Object) this;
            // Removed or still pickup-delayed items are left to vanilla handling
            if (itemEntity.method_31481() || itemEntity.method_6977()) {
                return;
            }
            class_2960 itemId = class_7923.field_41178.method_10221(itemEntity.method_6983().method_7909());
            if (!ANTIPICKUP.canPickup(player.method_5667(), itemId.toString())) {
                // Cancelling at HEAD skips the whole original body.
                ci.cancel();
            }
        }
    }
}
