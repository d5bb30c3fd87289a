/* Stand-in for Brigadier's ArgumentType: turns the rest of the command line into the argument's value. */
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    T parse(String rest) throws CommandSyntaxException;
}
