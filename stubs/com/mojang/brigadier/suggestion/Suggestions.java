/* Stand-in for Brigadier's Suggestions: the completion texts, sorted. */
package com.mojang.brigadier.suggestion;

import java.util.List;

public class Suggestions {
    private final List<String> list;

    public Suggestions(List<String> list) {
        this.list = list.stream().sorted().toList();
    }

    public List<String> getList() {
        return list;
    }
}
