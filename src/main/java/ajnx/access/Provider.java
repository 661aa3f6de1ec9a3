/*
 * Gateway that can also wrap any value in a typed Builder; DefaultProvider implements it.
 */
package ajnx.access;

import ajnx.builder.Builder;
import ajnx.gateway.GatewayBase;

public interface Provider extends GatewayBase {
	<ValueType> Builder<ValueType> wrap(ValueType value);
}
