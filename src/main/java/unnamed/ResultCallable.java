package unnamed;

import java.util.concurrent.Callable;

/**
 * 用 {@link ResultSource} 的值创建 {@link ResultHolder} 的 Callable。
 */
public final class ResultCallable implements Callable {
    public final ResultSource source;

    public ResultCallable(ResultSource source) {
        this.source = source;
    }

    @Override
    public final Object call() {
        return new ResultHolder(source.value);
    }
}
