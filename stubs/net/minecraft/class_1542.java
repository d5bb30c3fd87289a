/* Stand-in for Minecraft's ItemEntity (class_1542): a dropped stack that a touching player picks up unless it is removed or still delayed. */
package net.minecraft;

public class class_1542 {
    private final class_1799 stack;
    private int pickupDelay;
    private boolean removed;

    public class_1542(class_1799 stack, int pickupDelay) {
        this.stack = stack;
        this.pickupDelay = pickupDelay;
    }

    /** onPlayerCollision: the player picks the stack up, which removes this entity. */
    public void method_5694(class_1657 player) {
        if (!removed && pickupDelay == 0) {
            removed = true;
        }
    }

    public boolean method_31481() { // isRemoved
        return removed;
    }

    public boolean method_6977() { // cannotPickup
        return pickupDelay > 0;
    }

    public class_1799 method_6983() { // getStack
        return stack;
    }
}
