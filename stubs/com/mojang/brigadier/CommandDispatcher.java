/*
 * Stand-in for Brigadier's CommandDispatcher: a small working replacement. It matches literals word
 * by word, gives the rest of the line to an argument, honours each node's requirement, runs the
 * command of the last node and collects completions from literals and suggestion providers.
 */
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        List<ArgumentBuilder<S, ?>> children = roots;
        ArgumentBuilder<S, ?> node = null;
        String rest = input;
        while (!rest.isEmpty()) {
            ArgumentBuilder<S, ?> next = null;
            // The first fitting child in list order wins; Brigadier prefers a matching literal and
            // otherwise keeps the best argument parse.
            for (ArgumentBuilder<S, ?> child : children) {
                if (!child.getRequirement().test(source)) continue;
                if (child instanceof LiteralArgumentBuilder<?> literal) {
                    String word = rest.split(" ", 2)[0];
                    if (word.equals(literal.getLiteral())) {
                        next = child;
                        rest = rest.length() > word.length() ? rest.substring(word.length() + 1) : "";
                        break;
                    }
                } else if (child instanceof RequiredArgumentBuilder<?, ?> argument) {
                    // Any argument takes the whole rest of the line; in Brigadier only greedy
                    // strings do this, while other types read one token.
                    context.putArgument(argument.getName(), argument.getType().parse(rest));
                    next = child;
                    rest = "";
                    break;
                }
            }
            if (next == null) break;
            node = next;
            children = node.getArguments();
        }
        if (!rest.isEmpty() || node == null || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(context);
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        CommandContext<S> context = new CommandContext<>(source);
        List<ArgumentBuilder<S, ?>> children = roots;
        int start = 0;
        while (true) {
            String rest = input.substring(start);
            int space = rest.indexOf(' ');
            SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
            ArgumentBuilder<S, ?> next = null;
            for (ArgumentBuilder<S, ?> child : children) {
                if (!child.getRequirement().test(source)) continue;
                if (child instanceof LiteralArgumentBuilder<?> literal) {
                    if (space < 0 && literal.getLiteral().startsWith(rest)) builder.suggest(literal.getLiteral());
                    if (space >= 0 && rest.substring(0, space).equals(literal.getLiteral())) next = child;
                } else if (child instanceof RequiredArgumentBuilder<?, ?> argument && argument.getSuggestionsProvider() != null) {
                    @SuppressWarnings("unchecked")
                    SuggestionProvider<S> provider = (SuggestionProvider<S>) argument.getSuggestionsProvider();
                    try {
                        // An argument with a provider ends the search here, so later children are
                        // never asked; Brigadier collects suggestions from every child.
                        return provider.getSuggestions(context, builder);
                    } catch (CommandSyntaxException e) {
                        return builder.buildFuture();
                    }
                }
            }
            if (space < 0 || next == null) return builder.buildFuture();
            start += space + 1;
            children = next.getArguments();
        }
    }
}
