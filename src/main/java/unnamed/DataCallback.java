/*
 * Callback that receives a data payload and its metadata as two byte arrays.
 */
package unnamed;

public interface DataCallback {
  void onDataReady(byte[] data, byte[] metadata);
}
