/*
 * Swaps the operands before calling NaturalOrdering, so compare(1, 2) gives whatever
 * NaturalOrdering gives for (2, 1).
 */
package app.core;

import java.io.Serializable;

/**
 * The reverse of {@link NaturalOrdering}: larger values first.
 */
public final class ReverseNaturalOrdering extends Ordering<Comparable<?>> implements Serializable {
    public static final ReverseNaturalOrdering INSTANCE = new ReverseNaturalOrdering();

    @Override
    public int compare(Comparable<?> left, Comparable<?> right) {
        return NaturalOrdering.INSTANCE.compare(right, left);
    }
}
