/*
 * Immutable login details: the three values are fixed at construction, and withResource yields a
 * changed copy instead of altering this one.
 */
package app.auth;

/**
 * User name, password and the resource id to log in to (null lets the server decide).
 */
public class Credentials {
	/** user name */
	private final String username;

	/** password */
	private final String password;

	/** resource id */
	private final String resource;


	/**
	 * No checks are made, so any argument, including null, is stored as given.
	 */
	public Credentials(String username, String password, String resource) {
		this.username = username;
		this.password = password;
		this.resource = resource;
	}


	public String getUsername() {
		return username;
	}


	public String getPassword() {
		return password;
	}


	public String getResource() {
		return resource;
	}


	/**
	 * @return the same user name and password with another resource id
	 */
	public Credentials withResource(String resource) {
		return new Credentials(username, password, resource);
	}
}
