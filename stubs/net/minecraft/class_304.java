/* Stand-in for Minecraft's KeyBinding (class_304): counts presses of its key until they are taken with wasPressed. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    /** Key bindings registered through KeyBindingHelper; only these get key presses. */
    public static final List<class_304> REGISTERED = new ArrayList<>();

    private final int code;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.code = code;
    }

    /** A key with this code was pressed once. */
    public static void onKeyPressed(int code) {
        for (class_304 binding : REGISTERED) {
            if (binding.code == code) binding.timesPressed++;
        }
    }

    /** wasPressed: takes one queued press. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }
}
