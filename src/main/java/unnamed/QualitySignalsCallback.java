/*
 * Fills a request bundle with quality signals and a sequence number, plus a session id unless the
 * settings are sessionless.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

public final class QualitySignalsCallback implements ResultConsumer {
    public final SignalsCollector collector;
    public final Bundle qualitySignals;

    public QualitySignalsCallback(SignalsCollector collector, Bundle qualitySignals) {
        this.collector = collector;
        this.qualitySignals = qualitySignals;
    }

    @Override
    public final void accept(Object obj) {
        SignalsCollector collector = this.collector;
        Bundle bundle = this.qualitySignals;
        Bundle bundle2 = (Bundle) obj;
        Objects.requireNonNull(collector);
        Flag requestSignalsFlag = Flags.useRequestQualitySignals;
        FlagRegistry registry = FlagRegistry.instance;
        // With the request-signals flag on, the bundle captured at construction is used as is.
        // Otherwise the collector's store is refreshed from the request data and its bundle is
        // added, holding SignalsCollector.lock when the locking flag is on.
        if (((Boolean) registry.reader.read(requestSignalsFlag)).booleanValue()) {
            bundle2.putBundle("quality_signals", bundle);
        } else if (((Boolean) registry.reader.read(Flags.lockQualitySignals)).booleanValue()) {
            synchronized (SignalsCollector.lock) {
                collector.signalsUpdater.update(collector.requestInfo.data);
                bundle2.putBundle("quality_signals", collector.signalsStore.toBundle());
            }
        } else {
            collector.signalsUpdater.update(collector.requestInfo.data);
            bundle2.putBundle("quality_signals", collector.signalsStore.toBundle());
        }
        // The sequence number is written on every path; session_id is left out for sessionless
        // settings.
        bundle2.putString("seq_num", collector.sequenceNumber);
        if (!collector.settings.isSessionless()) {
            bundle2.putString("session_id", collector.sessionId);
        }
    }
}
