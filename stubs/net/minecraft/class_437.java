/* Stand-in for Minecraft's Screen (class_437): title, size, widgets, background, close, clicks to the widget under the mouse and typing to the focused one. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785; // title
    public int field_22789; // width
    public int field_22790; // height
    protected class_310 field_22787; // client
    protected class_327 field_22793; // textRenderer
    private final List<class_339> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public final void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.textRenderer;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        method_25426();
    }

    protected void method_25426() {} // init

    public boolean method_25422() { // shouldCloseOnEsc
        return true;
    }

    protected <T extends class_339> T method_37063(T widget) { // addDrawableChild
        children.add(widget);
        return widget;
    }

    protected void method_37066(class_339 widget) { // remove
        children.remove(widget);
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) { // renderBackground
        context.record("background");
    }

    public void method_25419() { // close
        field_22787.method_1507(null);
    }

    public void method_25432() {} // removed

    /** render: draws the background, then the widgets. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_339 widget : new ArrayList<>(children)) widget.method_25394(context, mouseX, mouseY, delta);
    }

    /** mouseClicked: the first widget under the mouse takes the click and the focus. */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button != 0) return false;
        for (class_339 widget : new ArrayList<>(children)) {
            if (widget.isMouseOver(mouseX, mouseY)) {
                children.forEach(child -> child.method_25365(child == widget));
                return widget.onClick();
            }
        }
        return false;
    }

    public void charTyped(char c) {
        for (class_339 widget : children) {
            if (widget.isFocused()) widget.charTyped(c);
        }
    }
}
