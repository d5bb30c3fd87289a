/* Stand-in for Minecraft's TextRenderer (class_327): every character is 6 pixels wide. */
package net.minecraft;

public class class_327 {
    public int method_27525(class_2561 text) { // getWidth
        return text.getString().length() * 6;
    }
}
