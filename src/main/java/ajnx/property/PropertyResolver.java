/*
 * Runs a finished property statement: after checking that the member node is loaded, it looks that
 * node up and either resolves the property reference through a query or loads a value child node.
 * Results never come back as return values; they reach the builder's callback through the callback
 * classes in this package, which end in onValue or onError. A cached entry skips the store step
 * and reports at once. The builder state must be complete first, since value, reference, member
 * and callback are asserted non-null.
 */
package ajnx.property;

import ajnx.builder.PropertyBuilder;
import ajnx.env.Environment;
import ajnx.core.ValueInfo;
import ajnx.loader.Loader;
import ajnx.loader.PathHelper;
import ajnx.operation.Executable;
import ajnx.util.Validation;

import java.util.List;

import one.core.nodes.OneTypedReference;
import one.core.nodes.OneValue;

public class PropertyResolver<ValueType> extends PropertyBuilder<ValueType> implements Executable {
	@Override
	public Object execute(ValueInfo context) {
		return this.defineProperty(context);
	}
	
	/**
	 * Always returns null, and execute passes that null on, so callers must read the result from
	 * the callback.
	 */
	public OneTypedReference<OneValue<ValueType>> defineProperty(ValueInfo context) {
		Validation.checkState(
			this.dsl.isLoaded(this.nodeValue).test(context),
			"Cannot assert property for unloaded node.\n" +
			"  Undloaded node: [" + this.nodeValue + "]."
		);
		
		assert this.nodeValue != null;
		assert this.value != null;
		assert this.reference != null : "Type must not be null when defining a property.";
		assert context != null;
		assert this.callback != null;
		
		OneTypedReference<Object> nodeReference =
			context.getQuery().node(this.nodeValue).execute(context);
		
		// With no property name the reference is resolved by query; with one, the value is loaded
		// from a child node.
		if (this.propertyName == null) {
			this.resolveReference(nodeReference, context);
			
			return null;
		}
		
		loadValue(nodeReference, context);
		
		return null;
	}
	
	protected void loadValue(OneTypedReference<Object> nodeReference, ValueInfo context) {
		assert this.propertyName != null;
		
		// The property value lives in a child node named after the property
		OneValue valueNode =
			Environment.of(this.value).child(nodeReference.getId() + "/" + this.propertyName);
		
		// For example a node id of n1 and property size give the child path n1/size;
		// ValueLoadCallback then stores the type reference into that child.
		Loader.load(valueNode, nodeReference, context, new ValueLoadCallback(this, valueNode, context));
	}
	
	protected void resolveReference(OneTypedReference<Object> nodeReference, ValueInfo context) {
		assert nodeReference != null;
		assert context != null;
		
		if (this.propertyName != null) {
			if (this.tryResolveByName(nodeReference, context)) return;
		}
		
		// For property size this gives ./size; with no name the relative path is passed as null
		// through nullable.
		String relPath = this.propertyName != null ? "./" + this.propertyName : null;
		
		context.getQuery()
			.ofValue(this.value)
			.reference(nodeReference)
			.relativePath(one.core.utils.Checks.nullable(relPath))
			.name(one.core.utils.Checks.nullable(this.name))
			.execute(context)
			.run(new ReferenceCallback(this, context, nodeReference));
	}
	
	protected void saveValue(OneTypedReference<OneValue<ValueType>> propertyReference, ValueInfo context) {
		// On a cache hit hasCachedValue has already reported the value, so no store happens.
		if (this.hasCachedValue(propertyReference, context)) return;
		
		Loader.store(
			this.reference,
			propertyReference,
			context,
			new ReferenceSaveCallback(this, propertyReference, context)
		);
	}
	
	protected boolean hasCachedValue(OneTypedReference<OneValue<ValueType>> propertyReference, ValueInfo context) {
		List<String> cachedValues =
			context.getQuery()
			.cached(propertyReference)
			.values()
			.execute(context);
		
		// Matches by the type reference's id; on a hit the callback fires here, so the caller must
		// not report again.
		if (!cachedValues.contains(this.reference.getId())) return false;
		
		this.callback.onValue(propertyReference, context);
		
		return true;
	}
	
	protected boolean tryResolveByName(OneTypedReference<Object> nodeReference, ValueInfo context) {
		assert context != null;
		assert nodeReference != null;
		
		// The cached entry looked for is the property path resolved against the node, such as
		// ./size under the node reference.
		String expectedPath = PathHelper.resolve(nodeReference, "./" + this.propertyName);
		
		List<String> searchResult =	
			context.getQuery()
			.cached(nodeReference)
			.values()
			.filter(one.core.utils.Checks.nullable(this.name))
			.execute(context);
		
		assert searchResult != null;
		
		// Returns true only after handing off to saveValue; false lets the caller fall back to the
		// query route.
		if (!searchResult.contains(expectedPath)) return false;
		
		OneTypedReference<OneValue<ValueType>> propertyReference =
			Environment.of(expectedPath).reference();
		
		this.saveValue(propertyReference, context);
		
		return true;
	}
	
	public PropertyResolver(PropertyBuilder<ValueType> origin) {
		super(origin);
	}
}
