/*
 * Static helpers that back List equality, index searches and ArrayList creation. The equality and
 * index helpers use direct indexed access when a list implements RandomAccess, and walk an
 * iterator otherwise. The varargs factory sizes its ArrayList through computeArrayListCapacity
 * before copying the elements in.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import app.core.dt1;
import app.core.oy0;
import app.core.q12;

/**
 * Utility functions for collection operations.
 */
public final class ListUtils {
  /**
   * Unchecked view of the argument as a List with no copy: the caller must pass an Iterable that
   * already is a List, or the cast throws ClassCastException.
   */
  public static <T> List<T> asList(Iterable<T> iterable) {
    return (List<T>) iterable;
  }

  /**
   * The sum is computed in long because of 5L, so a large size cannot overflow int before oy0.k
   * gets it; for 20 elements the value passed on is 5 + 20 + 2 = 27.
   */
  public static int computeArrayListCapacity(int arraySize) {
    Checks.checkNonnegative(arraySize, "arraySize");

    // headroom of 5 plus a tenth of the size
    return oy0.k(5L + arraySize + (arraySize / 10));
  }

  public static boolean equalsImpl(List<?> list, Object object) {
    if (object == q12.j(list)) {
      return true;
    }
    if (!(object instanceof List)) {
      return false;
    }

    List<?> o = (List<?>) object;

    // Lists of different sizes are rejected before any element is compared.
    int size = list.size();
    if (size != o.size()) {
      return false;
    }

    // Index access is used only when both lists are RandomAccess; a linked list paired with an
    // array list falls back to IteratorUtils.elementsEqual so get(i) never walks nodes.
    if (list instanceof RandomAccess && o instanceof RandomAccess) {
      // index-based comparison for random-access lists
      for (int i = 0; i < size; i++) {
        if (!dt1.a(list.get(i), o.get(i))) {
          return false;
        }
      }
      return true;
    } else {
      return IteratorUtils.elementsEqual(list.iterator(), o.iterator());
    }
  }

  public static int indexOfImpl(List<?> list, Object e) {
    if (list instanceof RandomAccess) {
      return indexOfRandomAccess(list, e);
    }
    // After next() returns a match, previousIndex() is that element's position; a match on the
    // first call gives 0.
    ListIterator<?> it = list.listIterator();
    while (it.hasNext()) {
      if (dt1.a(e, it.next())) {
        return it.previousIndex();
      }
    }
    return -1;
  }

  public static int indexOfRandomAccess(List<?> list, Object element) {
    int size = list.size();
    // Null is checked with == in its own loop, because element.equals would throw on null; an
    // empty list or no match returns -1.
    if (element == null) {
      for (int i = 0; i < size; i++) {
        if (list.get(i) == null) {
          return i;
        }
      }
    } else {
      for (int i = 0; i < size; i++) {
        if (element.equals(list.get(i))) {
          return i;
        }
      }
    }
    return -1;
  }

  public static int lastIndexOfImpl(List<?> list, Object e) {
    if (list instanceof RandomAccess) {
      return lastIndexOfRandomAccess(list, e);
    }
    // The iterator starts past the last element; after previous() returns a match, nextIndex() is
    // its position, so in a three-element list a match on the first step gives 2.
    ListIterator<?> it = list.listIterator(list.size());
    while (it.hasPrevious()) {
      if (dt1.a(e, it.previous())) {
        return it.nextIndex();
      }
    }
    return -1;
  }

  public static int lastIndexOfRandomAccess(List<?> list, Object element) {
    if (element == null) {
      for (int i = list.size() - 1; i >= 0; i--) {
        if (list.get(i) == null) {
          return i;
        }
      }
    } else {
      for (int i = list.size() - 1; i >= 0; i--) {
        if (element.equals(list.get(i))) {
          return i;
        }
      }
    }
    return -1;
  }

  public static <E> ArrayList<E> newArrayList() {
    return new ArrayList<>();
  }

  public static <E> ArrayList<E> newArrayList(Iterator<? extends E> elements) {
    ArrayList<E> list = ListUtils.newArrayList();
    IteratorUtils.addAll(list, elements);
    return list;
  }

  @SafeVarargs
  public static <E> ArrayList<E> newArrayList(E... elements) {
    // For three elements the capacity is 5 + 3 + 0 = 8, passed through oy0.k.
    q12.j(elements);
    int capacity = computeArrayListCapacity(elements.length);
    ArrayList<E> list = new ArrayList<>(capacity);
    Collections.addAll(list, elements);
    return list;
  }
}
