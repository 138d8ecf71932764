/*
 * Handles a message by reading its "asset" entry and asking an asset service to load that asset.
 * The service is created once, at construction, from the descriptor's key. Each load also passes
 * the value the connection provider returns at that moment.
 */
package unnamed;

import android.os.RemoteException;

import java.util.Map;

public final class AssetEventHandler implements MessageHandler {
  public final AssetService assetService;
  public final AssetEventListener events;
  public final ValueProvider connection;

  public AssetEventHandler(AssetServiceFactory factory, AdDescriptor descriptor, AssetEventListener events, ValueProvider connection) {
    this.assetService = factory.create(descriptor.getKey());
    this.events = events;
    this.connection = connection;
  }

  @Override
  public final void handle(Object o, Map map) {
    // The first argument is ignored; a map with no "asset" entry passes a null id.
    onAssetEventReceived((String) map.get("asset"));
  }

  private void onAssetEventReceived(String assetId) {
    try {
      assetService.loadAsset((ObjectWrapper) connection.get(), assetId);
    } catch (RemoteException e) {
      ErrorLogger logger = ErrorLogs.defaultLogger;
    }
  }
}
