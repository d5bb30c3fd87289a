/* Stand-in for Minecraft's Window (class_1041): 1920x1080 at GUI scale 2, so screens are 960x540. */
package net.minecraft;

public class class_1041 {
    private final int width = 1920;
    private final int height = 1080;
    private final double scaleFactor = 2;

    public double method_4495() { // getScaleFactor
        return scaleFactor;
    }

    public int getScaledWidth() {
        return (int) (width / scaleFactor);
    }

    public int getScaledHeight() {
        return (int) (height / scaleFactor);
    }
}
