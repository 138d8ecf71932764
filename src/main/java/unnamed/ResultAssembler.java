/*
 * Callable that waits on three futures and combines their metadata, JSON context and boot config
 * into one ResultBundle.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public final class ResultAssembler implements Callable {

        public final ObservableFuture<Metadata> metadataFuture;
        public final ObservableFuture<JSONObject> jsonFuture;
        public final ObservableFuture<BootConfig> settingsFuture;

        public ResultAssembler(
                ObservableFuture<Metadata> metadataSource,
                ObservableFuture<JSONObject> connCtx,
                ObservableFuture<BootConfig> bootCfg) {
            this.metadataFuture = metadataSource;
            this.jsonFuture = connCtx;
            this.settingsFuture = bootCfg;
        }

        @Override
        public final Object call() throws InterruptedException, ExecutionException {
            // Each get blocks until its future completes, in the order written. An exception from
            // any get ends call before the bundle is built.
            Metadata metadata = metadataFuture.get();
            JSONObject ctx = jsonFuture.get();
            BootConfig cfg = settingsFuture.get();

            return new ResultBundle(metadata, ctx, cfg);
        }

    }
