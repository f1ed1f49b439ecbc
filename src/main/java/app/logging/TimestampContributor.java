/*
 * Stamps each event with the current time, formatted twice in the long date-time style: once as a
 * zoned DateTime and once as a zone-less LocalDateTime.
 */
package app.logging;

import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;

public class TimestampContributor implements MetadataContributor
{
	@Override
	public void contribute( Map<String, String> eventMap )
	{
		eventMap.put( "systemTimestamp", DateTimeFormat.longDateTime().print( DateTime.now() ));
		eventMap.put( "localTimestamp", DateTimeFormat.longDateTime().print( LocalDateTime.now() ));
	}
}
