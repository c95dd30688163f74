package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 数组类型json基类，包装了ArrayList，同时又继承JsonElement
 */
public final class CompositeValue extends JsonElement implements Iterable<JsonElement> {

    /**
     * add() stores JsonNull.INSTANCE in place of null, so elements added through it are never
     * null.
     */
    public final List<JsonElement> values = new ArrayList<>();

    @Override
    public boolean asBoolean() {
        // Scalar accessors only work on a one-element array and delegate to that element. Empty or
        // longer arrays throw IllegalStateException, and every as* method below follows the same
        // rule.
        if (values.size() == 1) {
            return values.get(0).asBoolean();
        }
        throw new IllegalStateException();
    }

    @Override
    public float asFloat() {
        if (values.size() == 1) {
            return values.get(0).asFloat();
        }
        throw new IllegalStateException();
    }

    @Override
    public int asInt() {
        if (values.size() == 1) {
            return values.get(0).asInt();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality is element-wise list equality, which matches hashCode below.
        return obj instanceof CompositeValue && ((CompositeValue) obj).values.equals(values);
    }

    @Override
    public long asLong() {
        if (values.size() == 1) {
            return values.get(0).asLong();
        }
        throw new IllegalStateException();
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String asString() {
        if (values.size() == 1) {
            return values.get(0).asString();
        }
        throw new IllegalStateException();
    }

    // array methods

    /**
     * Returns an iterator to navigate the elements of the json.
     */
    @Override
    public Iterator<JsonElement> iterator() {
        return values.iterator();
    }

    /**
     * Adds the specified element to self.
     * @param element the element that needs to be added to the json.
     */
    public void add(JsonElement element) {
        if (element == null) {
            element = JsonNull.INSTANCE;
        }
        values.add(element);
    }

    /**
     * Returns The number of elements in the json.
     */
    public int size() {
        return values.size();
    }
}
