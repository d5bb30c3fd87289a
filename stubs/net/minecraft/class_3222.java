/* Stand-in for Minecraft's ServerPlayerEntity (class_3222): the server's player; chat sent to it is printed, colour codes left out. */
package net.minecraft;

import java.util.UUID;

import net.minecraft.client.main.Main;

public class class_3222 extends class_1657 {
    public class_3222(UUID uuid) {
        super(uuid);
    }

    public void method_7353(class_2561 message, boolean overlay) { // sendMessage
        Main.print("[Chat] " + message.getString().replaceAll("§.", ""));
    }
}
