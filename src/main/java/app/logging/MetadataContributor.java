/*
 * Hook through which a contributor adds its entries to an event map before the map is sent.
 */
package app.logging;

import java.util.Map;

public interface MetadataContributor
{
	public void contribute( Map<String, String> eventMap );
}
