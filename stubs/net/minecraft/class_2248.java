/* Stand-in for Minecraft's Block (class_2248): a name and its item. */
package net.minecraft;

public class class_2248 {
    private final String name;
    private final class_1792 item;

    public class_2248(String name, class_1792 item) {
        this.name = name;
        this.item = item;
    }

    /** getName */
    public class_2561 method_9518() {
        return class_2561.method_43470(name);
    }

    /** asItem */
    public class_1792 method_8389() {
        return item;
    }
}
