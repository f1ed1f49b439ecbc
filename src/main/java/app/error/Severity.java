package app.error;

/**
 * Chooses both the toast length and whether reportError forwards to LoggingService.
 */
public enum Severity {
  /**
   * Short toast; when reported, only written to the local log.
   */
  Minor,

  /**
   * Long toast; when reported, also sent to the logging service.
   */
  Major
}
