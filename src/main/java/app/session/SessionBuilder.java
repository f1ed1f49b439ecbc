/*
 * Wires one session context from its settings. build registers the model's descriptors when a
 * model is given, then creates the session through SessionFactory against the auth path, with
 * storage under dataDir/passport. It asks the subclass for a cache and creates an OperationBuilder
 * only when modelInfo is present. It then wraps an HTTP event sink so that each event carries
 * service, run mode, client and model metadata, subclass metadata, timestamps and the current
 * login.
 */
package app.session;

import app.auth.codec.CredentialsModule;
import app.cache2.Cache;
import app.hash.ContentHash;
import app.hash.DescriptorRegistry;
import app.logging.DecoratingEventSink;
import app.logging.EventSink;
import app.logging.HttpEventSink;
import app.logging.MetadataContributor;
import app.logging.MetadataEntries;
import app.logging.TimestampContributor;

import data.node.Node;
import data.node.TypeInfo;

import json.codec.Serializer;

import sync.client.OperationBuilder;
import sync.client.SessionProvider;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class SessionBuilder
{
	private final int timeoutMillis;
	private final String serviceId;
	private final File dataDir;
	private final String clientId;
	private final Environment environment;
	private final TypeInfo modelInfo;
	private SessionProvider client;
	protected final Serializer transport;
	
	public SessionContext build()
	{
		if( modelInfo != null )
		{
			DescriptorRegistry.registerAll( modelInfo );
		}
		
		CredentialsModule.getInstance();
		SessionFactory sessionFactory = new SessionFactory(
			environment.authPath( 1 ),
			clientId,
			serviceId,
			timeoutMillis,
			transport,
			new File( dataDir,  "passport" )
		);
		client = sessionFactory.createSession();
		Cache<ContentHash, Node> cache = createCache();
		
		// Without modelInfo this stays null, so the returned context's getSessionStore can only be
		// used when a model was given.
		OperationBuilder sessionStore = null;
		if( modelInfo != null )
		{
			sessionStore = new OperationBuilder(
				environment.cqrsPath( serviceId, modelInfo.getTag() ),
				timeoutMillis,
				transport,
				cache,
				serviceId,
				client,
				"anonymous"
			);
		}

		EventSink eventSink = new HttpEventSink( environment.getLoggingPath(), timeoutMillis );

		// Contributors run in the order they are added and all write into one map. A later
		// contributor overwrites an earlier one's key, and the event's own entries overwrite them
		// all.
		MetadataEntries eventSinkContributor = new MetadataEntries();
		Map<String, String> metadata = new LinkedHashMap<>();
		metadata.put( "serviceId", serviceId );
		metadata.put( "runMode", environment.toString() );
		metadata.put( "clientId", clientId );
		if( modelInfo != null )
		{
			metadata.put( "modelVersion", "" + modelInfo.getTag() );
		}
		eventSinkContributor.addContributor( new MetadataEntries( metadata, MetadataEntries.MODE_MAP ) );
		MetadataContributor contributor = createMetadataContributor();
		eventSinkContributor.addContributor( contributor );
		eventSinkContributor.addContributor( new TimestampContributor() );
		// The login is read from the session each time an event is sent, not once here.
		eventSinkContributor.addContributor( new MetadataEntries( client, MetadataEntries.MODE_CLIENT_INFO ) );
		eventSink = new DecoratingEventSink( eventSink, eventSinkContributor );
		
		return new SessionContext( client, sessionStore, modelInfo, eventSink, cache, transport );
	}

	protected MetadataContributor createMetadataContributor()
	{
		// throw null raises NullPointerException, and build calls both this method and
		// createCache, so a subclass must override both.
		throw null;
	}

	protected Cache<ContentHash, Node> createCache()
	{
		throw null;
	}

	public SessionBuilder( Environment environment, String clientId, TypeInfo modelInfo, String serviceId, File dataDir, int timeoutMillis, Serializer transport )
	{
		this.environment = environment;
		this.clientId = clientId;
		this.modelInfo = modelInfo;
		this.serviceId = serviceId;
		this.dataDir = dataDir;
		this.timeoutMillis = timeoutMillis;
		this.transport = transport;
	}
}
