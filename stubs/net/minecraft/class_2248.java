/* Stand-in for Minecraft's Block (class_2248): a name and its item. */
package net.minecraft;

public class class_2248 {
    private final String name;
    private final class_1792 item;

    public class_2248(String name, class_1792 item) {
        this.name = name;
        this.item = item;
    }

    public class_2561 method_9518() { // getName
        return class_2561.method_43470(name);
    }

    public class_1792 method_8389() { // asItem
        return item;
    }
}
