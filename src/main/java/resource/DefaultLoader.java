/*
 * Fixes the strategy pair to AtOnce for the request and Incremental for the response; all loading
 * logic is in StrategyPair.
 */
package resource;

import app.sync2.LoadStrategy;

/**
 * Sends the whole request graph at once and takes the response incrementally.
 */
public class DefaultLoader extends StrategyPair {
	public DefaultLoader() {
		super(LoadStrategy.AtOnce, LoadStrategy.Incremental);
	}
}
