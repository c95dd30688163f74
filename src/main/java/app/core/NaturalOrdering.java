/*
 * Orders Comparable values by their own compareTo and rejects null on either side. One shared
 * INSTANCE serves every caller, and reverse returns the shared ReverseNaturalOrdering instance.
 */
package app.core;

import java.io.Serializable;

public final class NaturalOrdering extends Ordering<Comparable<?>> implements Serializable {
    public static final NaturalOrdering INSTANCE = new NaturalOrdering();

    @Override
    public int compare(Comparable<?> left, Comparable<?> right) {
        Assertions.checkNotNull(left);
        Assertions.checkNotNull(right);
        return ((Comparable) left).compareTo(right);
    }

    @Override
    public <S extends Comparable<?>> Ordering<S> reverse() {
        return (Ordering) ReverseNaturalOrdering.INSTANCE;
    }

    @Override
    public String toString() {
        return "Ordering.natural()";
    }
}
