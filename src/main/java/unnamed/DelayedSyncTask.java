/*
 * Deferred unit of work handed to StorageGuard. It holds an owner whose store and clock it uses
 * only when executed, and it returns null as its result.
 */
package unnamed;

// Marks the items as processed and sets the request's next time, delayMillis from now
public final class DelayedSyncTask implements StorageGuard.Work {

  public final SyncController owner;
  public final Iterable items;
  public final SyncRequest request;
  public final long delayMillis;

  public DelayedSyncTask(
          final SyncController owner,
          final Iterable items,
          final SyncRequest request,
          final long delayMillis) {
    this.owner = owner;
    this.items = items;
    this.request = request;
    this.delayMillis = delayMillis;
  }

  @Override
  public final Object execute() {
    this.owner.store.markProcessed(this.items);
    // The time is read from the clock at execution, not at construction, e.g. now 1000 and delay
    // 500 gives 1500.
    this.owner.store.setNextRequestTime(this.request, this.owner.clock.now() + this.delayMillis);
    return null;
  }
}
