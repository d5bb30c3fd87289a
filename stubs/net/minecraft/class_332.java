/* Stand-in for Minecraft's DrawContext (class_332), the plain renderer: it records what is drawn, one line each, so the game can print a frame. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();
    private final class_4587 matrices = new class_4587();

    public void record(String line) {
        drawn.add(line);
    }

    public void method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) { // drawText
        record("text \"" + text.getString() + "\" at " + x + "," + y);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) { // fill
        record("fill " + x1 + "," + y1 + " to " + x2 + "," + y2);
    }

    public void method_51427(class_1799 stack, int x, int y) { // drawItem
        record("item " + class_7923.field_41178.method_10221(stack.method_7909()) + " at " + x + "," + y);
    }

    public void method_51438(class_327 textRenderer, class_2561 text, int x, int y) { // drawTooltip
        record("tooltip \"" + text.getString() + "\" at " + x + "," + y);
    }

    public class_4587 method_51448() { // getMatrices
        return matrices;
    }
}
