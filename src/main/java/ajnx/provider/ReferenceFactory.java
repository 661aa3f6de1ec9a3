/*
 * Turns a finished statement into a PropertyResolver; the statement must be a PropertyBuilder, or
 * the cast throws ClassCastException.
 */
package ajnx.provider;

import ajnx.builder.PropertyBuilder;
import ajnx.operation.BaseStatement;
import ajnx.operation.Executable;
import ajnx.operation.OperationFactory;
import ajnx.property.PropertyResolver;

class ReferenceFactory implements OperationFactory {
	final DefaultProvider dsl;
	
	ReferenceFactory(DefaultProvider dsl_) {
		this.dsl = dsl_;
	}
	
	@Override
	public Executable create(BaseStatement statement) {
		return new PropertyResolver(
			(PropertyBuilder) statement
		);
	}
}
