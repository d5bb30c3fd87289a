/* Stand-in for Minecraft's Registries (class_7923): a dozen vanilla blocks with their items, a few plain items and air. */
package net.minecraft;

import java.util.Arrays;
import java.util.stream.Collectors;

public final class class_7923 {
    public static final class_7922<class_1792> field_41178 = new class_7922<>("air"); // ITEMS
    public static final class_7922<class_2248> field_41175 = new class_7922<>("air"); // BLOCKS

    static {
        // Only 13 blocks and 17 items exist here, named from the path (oak_log gives Oak Log)
        // rather than translated as in Minecraft.
        for (String path : ("air stone granite polished_granite diorite andesite grass_block dirt cobblestone"
                + " oak_planks oak_log sand gravel").split(" ")) {
            class_1792 item = field_41178.register(path, new class_1792(englishName(path)));
            field_41175.register(path, new class_2248(englishName(path), item));
        }
        for (String path : "diamond stick apple iron_ingot".split(" ")) {
            field_41178.register(path, new class_1792(englishName(path)));
        }
    }

    private static String englishName(String path) {
        return Arrays.stream(path.split("_"))
                .map(word -> Character.toUpperCase(word.charAt(0)) + word.substring(1))
                .collect(Collectors.joining(" "));
    }
}
