/* Stand-in for Minecraft's MatrixStack (class_4587): the plain renderer draws untransformed, so these do nothing. */
package net.minecraft;

public class class_4587 {
    public void method_22903() {} // push

    public void method_22909() {} // pop

    public void method_46416(float x, float y, float z) {} // translate
}
