/* Stand-in for Minecraft's DefaultedRegistry (class_7922): ids to entries in registration order; unknown ids give the default entry. */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_7922<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();
    private final class_2960 defaultId;

    class_7922(String defaultPath) {
        this.defaultId = class_2960.method_60655("minecraft", defaultPath);
    }

    T register(String path, T entry) {
        entries.put(class_2960.method_60655("minecraft", path), entry);
        return entry;
    }

    /**
     * Gives the map's live key set, so removing an id here drops its entry, unlike Minecraft,
     * which returns an unmodifiable view.
     */
    public Set<class_2960> method_10235() { // getIds
        return entries.keySet();
    }

    public T method_63535(class_2960 id) { // get
        return entries.containsKey(id) ? entries.get(id) : entries.get(defaultId);
    }

    public boolean method_10250(class_2960 id) { // containsId
        return entries.containsKey(id);
    }

    public class_2960 method_10221(T entry) { // getId
        return entries.entrySet().stream().filter(e -> e.getValue() == entry).map(Map.Entry::getKey).findFirst().orElse(defaultId);
    }
}
