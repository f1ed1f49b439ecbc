/*
 * BaseConfig subclass holding one constant, INITIAL_VALUE, set to 0 in a static block.
 */
package app.lifecycle;

import app.base.BaseConfig;

public class LifecycleConfig extends BaseConfig {
	public static final int INITIAL_VALUE;

	static {
		INITIAL_VALUE = 0;
	}
}
