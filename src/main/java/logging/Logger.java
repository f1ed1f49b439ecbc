package logging;

/**
 * Logging interface; each level has only the overloads declared here, with up to two message
 * arguments.
 */
public interface Logger {
    /**
     * Name reserved for the top-level logger.
     */
    public static final String ROOT_LOGGER_NAME = "ROOT";

    void trace(String message, Object arg1);

    void debug(String message, Object arg1);

    void info(String format, Object newTime);

    void warn(String format, Object arg2, Object arg3);

    void error(String message, Throwable t);

    void trace(String message);

    void debug(String message, Object arg1, Object arg2);

    String getName();

    void warn(String format, Throwable e);

    void info(String format);

    void debug(String format);

    void error(String format, Object arg1);

}
