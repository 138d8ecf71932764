/*
 * Factory that serves several provider roles. createExtractors and resolveExtractors each return a
 * new array of three extractors in fixed order, createCache returns a new CacheStore, and
 * resolveInstance builds a value from Host.instance. The two markers and the two provider
 * instances are static constants, created once when the class loads.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class ExtractorFactory implements LazyProvider, CacheProvider, ExtractorsFactory {

    public static final Marker REMOVED_TASK_MARKER = new Marker("REMOVED_TASK");
    public static final Marker CLOSED_EMPTY_MARKER = new Marker("CLOSED_EMPTY");

    public static final ExtractorFactory FIRST_PROVIDER = new ExtractorFactory();
    public static final ExtractorFactory SECOND_PROVIDER = new ExtractorFactory();


    public ExtractorFactory() {
    }

    public Extractor[] createExtractors() {
        int version = Versions.LATEST;
        return new Extractor[]{
                new FirstExtractor(),
                new SecondExtractor(),
                new ThirdExtractor()
        };
    }

    @Override
    public Extractor[] resolveExtractors(Uri uri, Map map) {
        int flags = Flags.DEFAULT_FLAGS;
        return createExtractors();
    }

    @Override
    public Object createCache() {
        return new CacheStore<>();
    }

    @Override
    public Object resolveInstance() {
        Config config = ConfigHolder.config;
        return Host.instance.resolveInstance()
                .build();
    }

}
