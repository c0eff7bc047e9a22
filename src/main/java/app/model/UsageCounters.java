/*
 * Serializable holder of four independent int counters, each starting at zero.
 */
package app.model;

import java.io.Serializable;

public final class UsageCounters implements Serializable {
    public int firstValue;
    public int secondValue;
    public int thirdValue;
    public int fourthValue;
}
