/*
 * Lists backend environments, each with a numeric code, a display label, an alias for lookup, and
 * URL formats for the auth, CQRS and logging services. Remote entries derive all three formats
 * from one base URL, while local entries give them directly and also set optionalUrl. Lookups
 * return null when nothing matches, and toString gives the label that SessionBuilder records as
 * runMode.
 */
package app.session;

import json.codec.StringUtils;

public enum Environment
{
	PRODUCTION( 100,    ""         , "*#"    , "https://api.backend.example/"             , "https://login.backend-alt.example/api/prod/authentication/public/"),
	CLONE(      200,   "CLONE"     , "*clone#", "https://api.backend-alt.example/clone/"      , "https://login.backend-alt.example/api/clone/authentication/public/"),
	DEMO(       300,   "DEMO"      , "*test#" , "https://api.backend.example/acc/"         , "https://login.backend-alt.example/api/clone/authentication/public/"),
	DEMO_ALIAS_ACC(  301,   "DEMO"      , "*acc#" , "https://api.backend.example/acc/"      , "https://login.backend-alt.example/api/clone/authentication/public/"),
	DEMO_ALIAS_DEMO( 302,   "DEMO"      , "*demo#", "https://api.backend.example/acc/"      , "https://login.backend-alt.example/api/clone/authentication/public/"),
	DEV(        400, "DEVELOPER", "*dev#"  , "https://api.backend.example/dev/"          , "https://login.backend-alt.example/api/clone/authentication/public/" ),

	LOCAL_GENY_MOTION(500, "LOCAL (geny)", "*localg#", "test", "http://10.0.3.2:40530/%3$s", "http://10.0.3.2:40533/%s", "http://10.0.3.2:40534/", ""),
	LOCAL_AVD(         501, "LOCAL (avd)", "*locala#", "test", "http://10.0.2.2:40530/%3$s", "http://10.0.2.2:40533/%s", "http://10.0.2.2:40534/", ""),
	LOCAL_HOST(        502, "LOCAL (host)", "*localh#", null, "http://localhost:40530/%3$s", "http://localhost:40533/%s", "http://localhost:40534/", ""),
	;
	
	private String label;
	private String alias;
	private String cqrsPathFormat;
	private int code;
	private String authPathFormat;
	private String optionalUrl;
	private String loggingPath;

	Environment( int code, String label, String alias, String baseUrl, String publicAuthUrl )
	{
		// Each remote format comes from StringUtils.concat of baseUrl with a suffix, and
		// optionalUrl stays null.
		this( code, label, alias, null, StringUtils.concat( baseUrl, "cqrs/%1$s/%2$s/%3$s" ), StringUtils.concat( baseUrl, "auth/%s" ), StringUtils.concat( baseUrl, "logging"), publicAuthUrl );
	}
	
	/**
	 * publicAuthUrl is not kept.
	 */
	Environment( int code, String label, String alias, String optionalUrl, String cqrsPathFormat, String authPathFormat, String loggingPath, String publicAuthUrl )
	{
		this.code = code;
		this.label = label;
		this.alias = alias;
		this.optionalUrl = optionalUrl;
		this.cqrsPathFormat = cqrsPathFormat;
		this.authPathFormat = authPathFormat;
		this.loggingPath = loggingPath;
	}
	
	public static Environment fromCode( int  code )
	{
		for( Environment candidate: values() )
		{
			if( candidate.code == code )
			{
				return candidate;
			}
		}
		return null;
	}
	
	public static Environment fromAlias( String alias )
	{
		for( Environment candidate: values() )
		{
			// Aliases are compared without case and in declaration order, so the first match wins.
			// A null alias matches nothing.
			if( candidate.alias.equalsIgnoreCase( alias ) )
			{
				return candidate;
			}
		}
		return null;
	}
	
	public String authPath( int resourceId )
	{
		// With a remote entry, resourceId 1 yields the base URL followed by auth/1. Local formats
		// put the id directly after the host and port.
		return String.format( authPathFormat, resourceId );
	}
	
	public String cqrsPath( String serviceId, short tag )
	{
		// A literal %s fills the first slot and is left for a later format call. With serviceId
		// svc and tag 7, a remote path ends in cqrs/%s/svc/7, while local formats use only %3$s
		// and end in /7.
		return String.format( cqrsPathFormat, "%s", serviceId, tag );
	}
	
	public int getCode()
	{
		return code;
	}

	public String getLoggingPath()
	{
		return loggingPath;
	}
	
	public String getOptionalUrl()
	{
		return optionalUrl;
	}
	
	@Override
	public String toString()
	{
		return label;
	}
}
