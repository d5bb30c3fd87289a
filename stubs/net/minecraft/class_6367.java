/* Stand-in for Minecraft's SimpleFramebuffer (class_6367): there is no GPU here, so every call does nothing. */
package net.minecraft;

public class class_6367 {
    public class_6367(int width, int height, boolean useDepth) {}

    public void method_1238() {} // delete

    public void method_1235(boolean setViewport) {} // beginWrite

    public void method_1240() {} // endWrite

    public void method_1237(int width, int height) {} // draw
}
