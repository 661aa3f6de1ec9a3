package app.cache;

import app.serial.ObjectSerializer;

public class CacheFactory {

	/**
	 * Creates a default cache configuration which stores the data as
	 * serialize objects.
	 */
	public static CacheConfig create() {
		// Every config built here uses version 1.
		return new CacheConfig(new ObjectSerializer(), 1);
	}
}
