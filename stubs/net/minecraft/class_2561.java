/* Stand-in for Minecraft's Text (class_2561): literal or translatable, resolved from the loaded language file, falling back to the key. */
package net.minecraft;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class class_2561 {
    /** The loaded en_us translations. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String literal;
    private final String key;
    private final Object[] args;

    private class_2561(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public static class_2561 method_43470(String text) { // literal
        return new class_2561(text, null, null);
    }

    public static class_2561 method_43471(String key) { // translatable
        return new class_2561(null, key, new Object[0]);
    }

    public static class_2561 method_43469(String key, Object... args) { // translatable with arguments
        return new class_2561(null, key, args);
    }

    public String getString() {
        if (key == null) return literal;
        Object[] resolved = Arrays.stream(args).map(a -> a instanceof class_2561 t ? t.getString() : a).toArray();
        return String.format(LANGUAGE.getOrDefault(key, key), resolved);
    }
}
