/* Stand-in for Minecraft's ClickableWidget (class_339): bounds, label, hovered and focused state. */
package net.minecraft;

public abstract class class_339 {
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    protected class_2561 message;
    private boolean hovered;
    private boolean focused;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { // render
        hovered = isMouseOver(mouseX, mouseY);
        context.record(kind() + " [" + x + "," + y + " " + width + "x" + height + "] \"" + label() + "\"");
    }

    protected abstract String kind();

    protected String label() {
        return message.getString();
    }

    /**
     * Only the bounds are tested in this stub, while Minecraft also requires the widget to be
     * active and visible before the mouse counts as over it.
     */
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /** A left click inside the widget; true when it was used. */
    public boolean onClick() {
        return true;
    }

    public void charTyped(char c) {}

    public void method_25355(class_2561 message) { // setMessage
        this.message = message;
    }

    public boolean method_49606() { // isHovered
        return hovered;
    }

    public void method_25365(boolean focused) { // setFocused
        this.focused = focused;
    }

    public boolean isFocused() {
        return focused;
    }
}
