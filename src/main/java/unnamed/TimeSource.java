/*
 * Supplies a time value in milliseconds through a single method.
 */
package unnamed;

public interface TimeSource
{

    long getTimeMillis();
}
