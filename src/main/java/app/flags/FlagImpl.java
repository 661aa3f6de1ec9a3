/*
 * Package-private Flag implementation holding both switches in final fields that are set at
 * construction and returned unchanged.
 */
package app.flags;

class FlagImpl extends Flag {

	private final boolean first;
	private final boolean second;

	public FlagImpl(boolean first, boolean second) {
		super();
		this.first = first;
		this.second = second;
	}

	@Override
	public boolean isFirst() {
		return first;
	}

	@Override
	public boolean isSecond() {
		return second;
	}

}
