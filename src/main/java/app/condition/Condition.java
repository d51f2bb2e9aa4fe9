/*
 * A single yes/no check for whether something may fire now.
 */
package app.condition;

public interface Condition {
    public boolean canFire();
}
