/*
 * Single-method interface that hands one callback object to whatever implements it.
 */
package ajnx.callback;

public interface CallbackConsumer<CallbackType> {
    void accept(CallbackType callback);
}
