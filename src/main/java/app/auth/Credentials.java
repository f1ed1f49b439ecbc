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
	private final String optionalUrl;


	public Credentials(String username, String password, String optionalUrl) {
		this.username = username;
		this.password = password;
		this.optionalUrl = optionalUrl;
	}


	public String getUsername() {
		return username;
	}


	public String getPassword() {
		return password;
	}


	public String getOptionalUrl() {
		return optionalUrl;
	}


	/**
	 * @return the same user name and password with another resource id
	 */
	public Credentials withResource(String resource) {
		return new Credentials(username, password, resource);
	}
}
