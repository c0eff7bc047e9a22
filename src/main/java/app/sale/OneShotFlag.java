/*
 * Flag whose tryAcquire returns true on the first call only.
 */
package app.sale;

public final class OneShotFlag {
    public boolean fired;

    public final boolean tryAcquire() {
        if (this.fired) {
            return false;
        }
        this.fired = true;
        return true;
    }
}
