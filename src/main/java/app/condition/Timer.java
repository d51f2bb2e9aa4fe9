/*
 * Start and stop operations of a timer.
 */
package app.condition;

public interface Timer {
    public void start();
    public void stop();
}
