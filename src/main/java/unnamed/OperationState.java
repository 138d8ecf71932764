package unnamed;

import android.annotation.SuppressLint;

/**
 * The state of an asynchronous operation: in progress, finished successfully or failed with an
 * error.
 **/
public interface OperationState {

  /**
   * Shared instances: Success and InProgress hold no fields, so one of each serves every caller.
   */
  @SuppressLint("SyntheticAccessor")
  State.Success SUCCESS = new State.Success();

  @SuppressLint("SyntheticAccessor")
  State.InProgress IN_PROGRESS = new State.InProgress();

  /**
   * Represents the state of an operation along with any associated error information.
   */
  abstract class State {

    public static final class Failure extends State {

      public final Throwable exception;

      /**
       * @param exception throwable to add to the failure state
       */
      public Failure(Throwable exception) {
        this.exception = exception;
      }

      @Override
      public final String toString() {
        // Shows only the message, not the throwable type. A null message prints as "FAILURE
        // (null)", and a null exception throws here.
        return String.format("FAILURE (%s)", exception.getMessage());
      }
    }

    public static final class Success extends State {
      @Override
      public final String toString() {
        return "SUCCESS";
      }
    }

    public static final class InProgress extends State {
      @Override
      public final String toString() {
        return "IN_PROGRESS";
      }
    }
  }
}
