/*
 * Loads in-memory byte arrays. buildLoadData pairs a key built from the bytes with a fetcher; when
 * asked, the fetcher turns the array into the decoder's data type and hands it straight to the
 * callback. The decoder fixes the output type, and the nested factories create loaders whose
 * decoders yield ByteBuffer or InputStream.
 */
package unnamed;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ByteArrayLoaderFactory<Data> implements DataLoader<byte[], Data> {
    public final DataDecoder<Data> decoder;

    /**
     * Names the produced class and converts the raw array into it.
     */
    public interface DataDecoder<Data> {
        Class<Data> getDataClass();
        Data convert(byte[] bytes);
    }

    public ByteArrayLoaderFactory(DataDecoder<Data> decoder) {
        this.decoder = decoder;
    }

    @Override
    public boolean isHandled(Object model) {
        // Every byte array is accepted; a model that is not a byte array fails here with
        // ClassCastException.
        byte[] bytes = (byte[]) model;
        return true;
    }

    @Override
    public DataLoader.LoadData buildLoadData(Object model, int width, int height, LoadOptions options) {
        byte[] bytes = (byte[]) model;
        return new DataLoader.LoadData<>(new ValueKey(bytes), new ByteArrayFetcher<>(bytes, decoder));
    }

    public static final class ByteArrayFetcher<Data> implements DataFetcher<Data> {
        public final byte[] data;
        public final DataDecoder<Data> decoder;

        public ByteArrayFetcher(byte[] data, DataDecoder<Data> decoder) {
            this.data = data;
            this.decoder = decoder;
        }

        @Override
        public Class<Data> getDataClass() {
            return decoder.getDataClass();
        }

        /**
         * There is nothing to release or cancel: the fetcher holds only the array and converts it
         * in one step.
         */
        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @Override
        public DataSourceKind getDataSource() {
            return DataSourceKind.LOCAL;
        }

        @Override
        public void loadData(LoadPriority priority, DataFetcher.Callback<? super Data> callback) {
            // Conversion runs synchronously on the calling thread, so the callback fires before
            // loadData returns.
            callback.onDataReady(decoder.convert(data));
        }
    }

    public static final class ByteBufferFactory implements DataLoaderFactory<byte[], ByteBuffer> {
        @Override
        public DataLoader<byte[], ByteBuffer> build(LoaderRegistry multiFactory) {
            return new ByteArrayLoaderFactory<>(new ByteBufferDecoder());
        }
    }

    public static final class InputStreamFactory implements DataLoaderFactory<byte[], InputStream> {
        @Override
        public DataLoader<byte[], InputStream> build(LoaderRegistry multiFactory) {
            return new ByteArrayLoaderFactory<>(new InputStreamDecoder());
        }
    }
}
