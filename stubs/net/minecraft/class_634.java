/* Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): sends the player's commands to the integrated server. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_634 {
    private final MinecraftServer server;

    public class_634(MinecraftServer server) {
        this.server = server;
    }

    /** sendChatCommand: the command without its slash. */
    public void method_45731(String command) {
        server.runAsPlayer(command);
    }
}
