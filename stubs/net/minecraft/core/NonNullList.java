// Stand-in for Minecraft: a list of a fixed size whose empty places hold a default value.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collections;

public class NonNullList<E> extends ArrayList<E> {
    private NonNullList(int size, E defaultValue) {
        super(Collections.nCopies(size, defaultValue));
    }

    public static <E> NonNullList<E> withSize(int size, E defaultValue) {
        return new NonNullList<>(size, defaultValue);
    }
}
