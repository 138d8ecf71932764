package unnamed;

/**
 * 持有 {@link CallbackTarget} 的 {@link CallbackHolder.Callback} 实现。
 */
public final class CallbackAdapter implements CallbackHolder.Callback {
    public final CallbackTarget target;

    public CallbackAdapter(CallbackTarget target) {
        this.target = target;
    }

}
