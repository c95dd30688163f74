/*
 * Ordering that reverses another by calling its compare with the arguments swapped; reversing it
 * again returns the wrapped ordering itself. Equality follows the wrapped ordering, and the hash
 * is the wrapped hash negated.
 */
package app.core;

import java.io.Serializable;

public final class ReverseOrdering<T> extends Ordering<T> implements Serializable {
    public final Ordering<? super T> forward;

    public ReverseOrdering(Ordering<? super T> forwardOrder) {
        this.forward = Assertions.checkNotNull(forwardOrder);
    }

    @Override
    public int compare(T left, T right) {
        return this.forward.compare(right, left);
    }

    @Override
    public <S extends T> Ordering<S> reverse() {
        // Returns the wrapped ordering instead of stacking a second reversal.
        return (Ordering<S>) this.forward;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ReverseOrdering) {
            return this.forward.equals(((ReverseOrdering) object).forward);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return -this.forward.hashCode();
    }

    @Override
    public String toString() {
        // Both branches give the wrapped ordering's text followed by .reverse().
        return String.valueOf(String.valueOf(this.forward)).length() != 0 ? String.valueOf(this.forward).concat(".reverse()") : new String(".reverse()");
    }
}
