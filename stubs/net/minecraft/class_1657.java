/* Stand-in for Minecraft's PlayerEntity (class_1657): a player with a UUID. */
package net.minecraft;

import java.util.UUID;

public abstract class class_1657 {
    private final UUID uuid;

    protected class_1657(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID method_5667() { // getUuid
        return uuid;
    }
}
