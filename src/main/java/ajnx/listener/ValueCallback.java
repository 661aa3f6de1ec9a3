/*
 * Receiver for property results: subclasses get the typed reference and context on success, and
 * the two error helpers wrap only the message in an Exception, dropping value and context.
 */
package ajnx.listener;

import ajnx.base.BaseCallback;
import ajnx.core.ValueInfo;

import one.core.nodes.OneTypedReference;
import one.core.nodes.OneValue;

public abstract class ValueCallback<ValueType> extends BaseCallback {
	public abstract void onValue(OneTypedReference<OneValue<ValueType>> reference, ValueInfo context);
	
	public void onError(Object value, String message) {
		this.onError(new Exception(message));
	}
	
	public void onErrorWithContext(Object value, String message, ValueInfo context) {
		this.onError(new Exception(message));
	}
}
