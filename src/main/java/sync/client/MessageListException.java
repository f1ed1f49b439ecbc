package sync.client;

import java.io.IOException;
import java.util.List;

/**
 * Resource select exception
 */
public class MessageListException extends IOException {
	/** messages */
	private List<String> messages;


	/**
	 * Creates exception
	 *
	 * @param messages error messages
	 */
	public MessageListException(List<String> messages) {
		// No message goes to super, so getMessage() returns null; toString() lists the entries.
		this.messages = messages;
	}


	/**
	 * @return messages
	 */
	public List<String> getMessages() {
		return messages;
	}


	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Every entry gets a trailing ", ", so ["a", "b"] gives "a, b, ".
		for (String msg : messages) {
			sb.append(msg).append(", ");
		}

		return sb.toString();
	}
}
