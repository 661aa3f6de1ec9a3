package ajnx.access;

import ajnx.builder.Builder;
import ajnx.env.Environment;
import ajnx.provider.DefaultProvider;

public class ProviderHolder {
	static Provider provider;
	
	// Falls back to a fresh default provider when none has been set
	public static Provider getProvider() {
		// The fallback is not kept, so each call made before a provider is set builds a new one.
		if (ProviderHolder.provider != null) return ProviderHolder.provider;
		
		return new DefaultProvider(Environment.getDefault());
	}
	
	public static <ValueType> Builder<ValueType> wrap(ValueType value) {
		return getProvider().wrap(value);
	}
}
