/* Stand-in for Minecraft's TextFieldWidget (class_342): text with a cursor and a selection end; typing replaces the selection while focused. */
package net.minecraft;

public class class_342 extends class_339 {
    private String text = "";
    private int cursor;
    private int selectionEnd;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    @Override
    protected String kind() {
        return "text field";
    }

    @Override
    protected String label() {
        return text;
    }

    public String method_1882() { // getText
        return text;
    }

    /** setText: the cursor goes to the end. */
    public void method_1852(String text) {
        this.text = text;
        cursor = selectionEnd = text.length();
    }

    /** setSelectionStart: moves the cursor. */
    public void method_1875(int position) {
        cursor = Math.max(0, Math.min(position, text.length()));
    }

    public void method_1884(int position) { // setSelectionEnd
        selectionEnd = Math.max(0, Math.min(position, text.length()));
    }

    @Override
    public void charTyped(char c) {
        if (!isFocused()) return;
        int start = Math.min(cursor, selectionEnd);
        text = text.substring(0, start) + c + text.substring(Math.max(cursor, selectionEnd));
        cursor = selectionEnd = start + 1;
    }
}
