/*
 * Immutable pair of two boolean switches, made only through the static factories, which return
 * FlagImpl instances.
 */
package app.flags;

public abstract class Flag {

	public abstract boolean isFirst();

	public abstract boolean isSecond();

	public static Flag secondOnly() {
		return new FlagImpl(false, true);
	}

	public static Flag firstOnly() {
		return new FlagImpl(true, false);
	}

	public static Flag both() {
		return new FlagImpl(true, true);
	}

	public static Flag neither() {
		return new FlagImpl(false, false);
	}

	/**
	 * Each factory call builds a new instance, so neither() is not the same object as NEITHER;
	 * compare flags through isFirst and isSecond, not by identity.
	 */
	public final static Flag NEITHER = neither();

	public final static Flag BOTH = both();

	public final static Flag FIRST_ONLY = firstOnly();

	public final static Flag SECOND_ONLY = secondOnly();

}
