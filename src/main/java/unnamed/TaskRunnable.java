/*
 * Combines BaseTask and Runnable so one object serves as both.
 */
package unnamed;

public interface TaskRunnable extends BaseTask, Runnable {
}
