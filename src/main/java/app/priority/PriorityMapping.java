package app.priority;

import android.util.SparseArray;

import g3.c_2;

import java.util.HashMap;

import textutil.TextJoiner;

/**
 * Two-way lookup between c_2 values and their stored ints. Only DEFAULT, VERY_LOW and HIGHEST are
 * mapped, to 0, 1 and 2.
 */
public abstract class PriorityMapping {

  public static final SparseArray<c_2> a = new SparseArray<>();
  public static final HashMap<c_2, Integer> b = new HashMap<>();

  static {
    b.put(c_2.DEFAULT, 0);
    b.put(c_2.VERY_LOW, 1);
    b.put(c_2.HIGHEST, 2);
    // a is filled from b's keys, so an entry added to b becomes decodable too.
    for (c_2 priority : b.keySet()) {
        a.append(b.get(priority), priority);
    }
  }

  public static int a(c_2 priority) {
    Integer priorityValue = b.get(priority);
    // An unmapped c_2 is treated as a broken invariant, not as bad input.
    if (priorityValue == null) {
      throw new IllegalStateException(
          "PriorityMapping is missing known Priority value " + priority);
    }
    return priorityValue;
  }

  public static c_2 b(int priorityValue){
    c_2 priority = a.get(priorityValue);
    if (priority == null){
      throw new IllegalArgumentException(TextJoiner.append(priorityValue, "Unknown Priority for value "));
    }
    return priority;
  }

}
