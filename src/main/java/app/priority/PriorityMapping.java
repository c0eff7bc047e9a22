package app.priority;

import android.util.SparseArray;

import com.google.android.datatransport.Priority;

import java.util.HashMap;

/**
 * Two-way lookup between Priority values and their stored ints. Only DEFAULT, VERY_LOW and HIGHEST are
 * mapped, to 0, 1 and 2.
 */
public abstract class PriorityMapping {

  public static final SparseArray<Priority> a = new SparseArray<>();
  public static final HashMap<Priority, Integer> b = new HashMap<>();

  static {
    b.put(Priority.DEFAULT, 0);
    b.put(Priority.VERY_LOW, 1);
    b.put(Priority.HIGHEST, 2);
    // a is filled from b's keys, so an entry added to b becomes decodable too.
    for (Priority priority : b.keySet()) {
        a.append(b.get(priority), priority);
    }
  }

  public static int a(Priority priority) {
    Integer priorityValue = b.get(priority);
    // An unmapped Priority is treated as a broken invariant, not as bad input.
    if (priorityValue == null) {
      throw new IllegalStateException(
          "PriorityMapping is missing known Priority value " + priority);
    }
    return priorityValue;
  }

  public static Priority b(int priorityValue){
    Priority priority = a.get(priorityValue);
    if (priority == null){
      throw new IllegalArgumentException("Unknown Priority for value " + priorityValue);
    }
    return priority;
  }

}
