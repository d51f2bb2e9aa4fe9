/*
 * Integer counter readable and changeable by adding or subtracting an amount.
 */
package app.counter;

public interface Counter {

    int getCount();

    void subtract(int count);

    void add(int count);

}
