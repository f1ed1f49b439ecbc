/*
 * Holds the parts produced by SessionBuilder and hands them out. Only getSessionStore does work:
 * it asks the stored OperationBuilder to build a ResourceContext on every call.
 */
package app.session;

import app.cache2.Cache;
import app.hash.ContentHash;
import app.logging.EventSink;
import resource.ResourceContext;

import data.node.Node;
import data.node.TypeInfo;

import json.codec.Serializer;

import sync.client.OperationBuilder;
import sync.client.SessionProvider;

public class SessionContext
{
	private final SessionProvider client;
	private final OperationBuilder sessionStore;
	private final TypeInfo modelInfo;
	private final EventSink eventSink;
	private final Cache<ContentHash, Node> cache;
	private final Serializer transport;

	public SessionContext( SessionProvider client, OperationBuilder sessionStore, TypeInfo modelInfo, EventSink eventSink, Cache<ContentHash, Node> cache, Serializer transport )
	{
		this.client = client;
		this.sessionStore = sessionStore;
		this.modelInfo = modelInfo;
		this.eventSink = eventSink;
		this.cache = cache;
		this.transport = transport;
	}
	
	public SessionProvider getClient()
	{
		return client;
	}

	public ResourceContext getSessionStore()
	{
		// sessionStore is null when the builder had no modelInfo, and in that case this call
		// throws NullPointerException.
		return sessionStore.build();
	}

	public EventSink getEventSink()
	{
		return eventSink;
	}
	
	public Serializer getTransport()
	{
		return transport;
	}
	
	public TypeInfo getModelInfo()
	{
		return modelInfo;
	}

	public Cache<ContentHash, Node> getCache()
	{
		return cache;
	}
}
