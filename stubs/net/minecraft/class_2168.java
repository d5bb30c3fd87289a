/* Stand-in for Minecraft's ServerCommandSource (class_2168): who runs a command, a player or the console (player null). */
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.main.Main;

public class class_2168 {
    private final class_3222 player;

    public class_2168(class_3222 player) {
        this.player = player;
    }

    public boolean method_43737() { // isExecutedByPlayer
        return player != null;
    }

    public class_3222 method_9207() throws CommandSyntaxException { // getPlayerOrThrow
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public void sendError(String message) {
        if (player != null) player.method_7353(class_2561.method_43470(message), false);
        else Main.print("[Server] " + message);
    }
}
