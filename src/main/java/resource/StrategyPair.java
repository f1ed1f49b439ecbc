package resource;

import app.sync2.LoadStrategy;
import app.sync2.StubSynchronizer;
import data.node.Node;
import lombok.SneakyThrows;
import messages2.Command;
import messages2.FailedCommandResult;
import messages2.Query;
import messages2.QueryResult;
import messages2.SuccessfulCommandResult;
import remote.ErrorResponseException;

/**
 * Loads through a StubSynchronizer: preferred is the strategy the request goes out with, fallback
 * the one the server ships the response with.
 */
public class StrategyPair implements ResourceLoader {
	private final LoadStrategy preferred;

	private final LoadStrategy fallback;


	public StrategyPair(LoadStrategy preferred, LoadStrategy fallback) {
		this.preferred = preferred;
		this.fallback = fallback;
	}


	@Override
	public Node load(Query<?> query, ResourceContext context) {
		QueryResult result = (QueryResult) new StubSynchronizer(context.getQueryConnection(), context.getCache())
				.resolve(query, preferred, fallback);
		return result.getValue();
	}


	/**
	 * A refused command escapes undeclared as ErrorResponseException.
	 */
	@SneakyThrows
	@Override
	public SuccessfulCommandResult loadMetadata(Command source, ResourceContext context) {
		Node result = new StubSynchronizer(context.getCommandConnection(), context.getCache())
				.resolve(source, preferred, fallback);
		if (result instanceof FailedCommandResult) {
			throw new ErrorResponseException((FailedCommandResult) result);
		}
		return (SuccessfulCommandResult) result;
	}
}
