/* Stand-in for Minecraft's MinecraftClient (class_310): the open screen, the window and the connection to the integrated server. */
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    private static class_310 instance;
    public class_437 field_1755; // currentScreen
    private final class_1041 window = new class_1041();
    final class_327 textRenderer = new class_327();
    private class_634 networkHandler;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() { // getInstance
        return instance;
    }

    /** setScreen: tells the old screen it was removed, opens the new one at the window's GUI size, or closes with null. */
    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        field_1755 = screen;
        if (screen != null) screen.init(this, window.getScaledWidth(), window.getScaledHeight());
    }

    /** getNetworkHandler: null while not connected. */
    public class_634 method_1562() {
        return networkHandler;
    }

    public void setNetworkHandler(class_634 networkHandler) {
        this.networkHandler = networkHandler;
    }

    public class_1041 method_22683() { // getWindow
        return window;
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
