package resource;

import data.node.Node;
import messages2.Command;
import messages2.Query;
import messages2.SuccessfulCommandResult;

/**
 * Runs queries and commands against a ResourceContext.
 */
public interface ResourceLoader {
	/**
	 * @return the value of the query's result
	 */
	Node load(Query<?> query, ResourceContext context);

	/**
	 * @return the result of a command the server accepted
	 */
	SuccessfulCommandResult loadMetadata(Command source, ResourceContext context);
}
