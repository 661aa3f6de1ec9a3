/*
 * Provider over one gateway: each wrap call builds a new Builder with a new ReferenceFactory, so
 * statements from it run as PropertyResolver; getSession reads the gateway's session.
 */
package ajnx.provider;

import ajnx.access.Provider;
import ajnx.builder.Builder;
import ajnx.gateway.Gateway;
import ajnx.session.Session;

public class DefaultProvider implements Provider {
	protected Gateway environment;
	
	@Override
	public <ValueType> Builder<ValueType> wrap(ValueType value) {
		return new Builder<ValueType>(value, environment, new ReferenceFactory(this));
	}
	
	@Override
	public Session getSession() {
		return environment.getSession();
	}
	
	public DefaultProvider(Gateway environment_) {
		this.environment = environment_;
	}
}
