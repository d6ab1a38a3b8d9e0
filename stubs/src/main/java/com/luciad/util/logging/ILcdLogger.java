// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.util.logging;

/**
 * A logger with the levels trace, debug, warn and error. The second argument of the two-argument
 * methods is a throwable to report, or the object the message is about.
 */
public interface ILcdLogger {

  /**
   * Tells whether trace messages are logged.
   */
  boolean isTraceEnabled();

  /**
   * Tells whether warnings are logged.
   */
  boolean isWarnEnabled();

  /**
   * Logs a trace message.
   */
  void trace(String aMessage);

  /**
   * Logs a trace message with a throwable or source object.
   */
  void trace(String aMessage, Object aObject);

  /**
   * Logs a debug message.
   */
  void debug(String aMessage);

  /**
   * Logs a warning.
   */
  void warn(String aMessage);

  /**
   * Logs a warning with a throwable or source object.
   */
  void warn(String aMessage, Object aObject);

  /**
   * Logs an error.
   */
  void error(String aMessage);

  /**
   * Logs an error with a throwable or source object.
   */
  void error(String aMessage, Object aObject);
}
