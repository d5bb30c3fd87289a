/* Stand-in for Minecraft's (integrated) server: the command manager and one player, who can leave and join again. */
package net.minecraft.server;

import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3222;
import net.minecraft.class_3244;

public class MinecraftServer {
    public final class_2170 commandManager = new class_2170();
    public final class_3222 player = new class_3222(UUID.nameUUIDFromBytes("Player".getBytes()));
    private class_3244 connection;

    public void join() {
        // Joining fires no ServerPlayConnectionEvents.JOIN in this stub, unlike Fabric, which
        // fires it when a player joins.
        if (connection == null) connection = new class_3244(player);
    }

    public void leave() {
        if (connection == null) return;
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(connection, this);
        connection = null;
    }

    public boolean isConnected() {
        return connection != null;
    }

    public void runAsPlayer(String command) {
        commandManager.execute(new class_2168(connection == null ? null : player), command);
    }
}
