package sync.client;

import auth.value.AuthorizationGrantedValue;
import auth.value.AuthorizationRejectedValue;
import auth.value.AuthorizationSelectResourceValue;
import messages.AuthorizationGranted;
import messages.AuthorizationRejected;
import messages.PassportHolder;
import messages.ReasonHolder;
import messages.ResourceIdsHolder;
import messages.AuthorizationSelectResource;

import java.io.IOException;

/**
 * Collects the outcome of an authorization through holder callbacks. A granted message fills
 * result with a PassportSession. A rejection or a resource-selection message fills error instead.
 * The static accessors let the caller check hasResult first and throw the error otherwise.
 */
class ResultCollector implements PassportHolder, ReasonHolder, ResourceIdsHolder {
	/** result value */
	private PassportSession result;

	/** error */
	private IOException error;


	@Override
	public void setResourceIds(AuthorizationSelectResource message) {
		// Casts assume the concrete value classes; any other implementation fails with
		// ClassCastException.
		AuthorizationSelectResourceValue value = (AuthorizationSelectResourceValue) message;
		// Selecting a resource counts as an error that carries the candidate resource ids.
		error = new MessageListException(value.getResourceIds());
	}


	@Override
	public void setReason(AuthorizationRejected message) {
		AuthorizationRejectedValue value = (AuthorizationRejectedValue) message;
		error = new MissingServiceException(value.getReason());
	}


	@Override
	public void setPassport(AuthorizationGranted message) {
		AuthorizationGrantedValue value = (AuthorizationGrantedValue) message;
		result = new PassportSession(value.getPassport());
	}


	/**
	 * Success depends only on result, so a passport wins even when an error was also recorded.
	 */
	static boolean hasResult(ResultCollector collector) {
		return collector.result != null;
	}


	static IOException getError(ResultCollector collector) {
		return collector.error;
	}


	static PassportSession getResult(ResultCollector collector) {
		return collector.result;
	}
}
