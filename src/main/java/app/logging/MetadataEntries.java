/*
 * Decides at call time how to fill an event map from an untyped payload, according to the mode
 * field. The payload can be a list of contributors called in order, a fixed map copied in, or a
 * session whose current login is added.
 */
package app.logging;

import sync.client.PassportSession;
import sync.client.SessionProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Adds metadata to an event: from a list of contributors, from a fixed map, or from the session's login.
 */
public class MetadataEntries implements MetadataContributor
{
	public static final int MODE_LIST = 0;
	public static final int MODE_MAP = 1;
	public static final int MODE_CLIENT_INFO = 2;
	public int mode;
	private Object payload;

	public MetadataEntries()
	{
		this(Collections.emptyList());
	}
	
	public MetadataEntries( List<MetadataContributor> contributors )
	{
		mode = MODE_LIST;
		// Copying into an ArrayList keeps the list mutable even when it is built from
		// Collections.emptyList, which addContributor needs.
		payload = new ArrayList<MetadataContributor>( contributors );
	}
	
	@Override
	public void contribute( Map<String, String> eventMap )
	{
		switch( mode )
		{
		case MODE_LIST:
		{
			for( MetadataContributor candidate: (List<MetadataContributor>) payload )
			{
				candidate.contribute( eventMap );
			}
			break;
		}
		case MODE_MAP:
		{
			// The map given to the constructor is used as is, so later changes to it show up in
			// later events.
			eventMap.putAll( (Map<String, String>) payload );
			break;
		}
		// Any mode other than 0 and 1 lands here and casts the payload to SessionProvider, so a
		// wrong payload fails with ClassCastException only when contribute runs.
		default:
		{
			SessionProvider client = (SessionProvider) payload;
			PassportSession handle = client.peek();
			if( handle != null )
			{
				eventMap.put( "resourceId", handle.getResource() );
				eventMap.put( "loginUid", handle.getLogin() );
			}
		}
		}
	}
	
	public MetadataEntries( Object payload, int mode )
	{
		this.mode = mode;
		this.payload = payload;
	}

	@SuppressWarnings("unchecked")
	public void addContributor( MetadataContributor contributor )
	{
		( (List<MetadataContributor> ) payload ).add( contributor );
	}
}
