/*
 * Each call builds a new StubSynchronizer over the matching connection from the context and the
 * shared cache, resolves the request with the two stored strategies, and unwraps the answer.
 * Queries yield the value of their QueryResult; commands yield the success result or throw on
 * refusal. The loader keeps no state between calls; only the cache carries anything over.
 */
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
 * Loads through a StubSynchronizer with the strategy the request goes out with and the one the
 * server ships the response with.
 */
public class StrategyPair implements ResourceLoader {
	/**
	 * How the request graph is sent; passed unchanged to every resolve call.
	 */
	private final LoadStrategy requestStrategy;

	/**
	 * How the server's response is taken in; passed unchanged to every resolve call.
	 */
	private final LoadStrategy responseStrategy;


	public StrategyPair(LoadStrategy requestStrategy, LoadStrategy responseStrategy) {
		this.requestStrategy = requestStrategy;
		this.responseStrategy = responseStrategy;
	}


	@Override
	public Node load(Query<?> query, ResourceContext context) {
		// The cast assumes a query always resolves to a QueryResult; any other node throws
		// ClassCastException here.
		QueryResult result = (QueryResult) new StubSynchronizer(context.getQueryConnection(), context.getCache())
				.resolve(query, requestStrategy, responseStrategy);
		return result.getValue();
	}


	/**
	 * A refused command escapes undeclared as ErrorResponseException.
	 */
	@SneakyThrows
	@Override
	public SuccessfulCommandResult loadMetadata(Command source, ResourceContext context) {
		Node result = new StubSynchronizer(context.getCommandConnection(), context.getCache())
				.resolve(source, requestStrategy, responseStrategy);
		// Checked before the cast below, so a refusal shows up as ErrorResponseException rather
		// than ClassCastException.
		if (result instanceof FailedCommandResult) {
			// With @SneakyThrows this checked IOException needs no throws clause, so callers can
			// catch it only as Exception or Throwable; the compiler rejects a catch of IOException
			// when the call does not declare it.
			throw new ErrorResponseException((FailedCommandResult) result);
		}
		return (SuccessfulCommandResult) result;
	}
}
