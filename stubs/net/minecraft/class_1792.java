/* Stand-in for Minecraft's Item (class_1792): a name. */
package net.minecraft;

public class class_1792 {
    private final String name;

    public class_1792(String name) {
        this.name = name;
    }

    public class_2561 method_63680() { // getName
        return class_2561.method_43470(name);
    }

    public class_1799 method_7854() { // getDefaultStack
        return new class_1799(this);
    }
}
