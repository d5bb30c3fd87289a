/* Stand-in for Minecraft's InputUtil (class_3675): the kinds of input keys. */
package net.minecraft;

public final class class_3675 {
    /** Type: field_1668 is a keyboard key (KEYSYM). */
    public enum class_307 { field_1668 }
}
