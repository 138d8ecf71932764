/*
 * Callback that receives a results object and a details object together in one call.
 */
package unnamed;

public interface ResultCallback2 {

  public void onResult(CallbackResults results, CallbackDetails details);

}
