// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.util.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Hands out loggers that write to {@link java.util.logging} (trace is FINEST, debug FINE, warn
 * WARNING, error SEVERE).
 */
public final class TLcdLoggerFactory {

  private TLcdLoggerFactory() {
  }

  /**
   * Returns a logger for the given name, usually a class name.
   */
  public static ILcdLogger getLogger(String aName) {
    return new JulLogger(Logger.getLogger(aName));
  }

  private static final class JulLogger implements ILcdLogger {

    private final Logger fLogger;

    JulLogger(Logger aLogger) {
      fLogger = aLogger;
    }

    @Override
    public boolean isTraceEnabled() {
      return fLogger.isLoggable(Level.FINEST);
    }

    @Override
    public boolean isWarnEnabled() {
      return fLogger.isLoggable(Level.WARNING);
    }

    @Override
    public void trace(String aMessage) {
      log(Level.FINEST, aMessage, null);
    }

    @Override
    public void trace(String aMessage, Object aObject) {
      log(Level.FINEST, aMessage, aObject);
    }

    @Override
    public void debug(String aMessage) {
      log(Level.FINE, aMessage, null);
    }

    @Override
    public void warn(String aMessage) {
      log(Level.WARNING, aMessage, null);
    }

    @Override
    public void warn(String aMessage, Object aObject) {
      log(Level.WARNING, aMessage, aObject);
    }

    @Override
    public void error(String aMessage) {
      log(Level.SEVERE, aMessage, null);
    }

    @Override
    public void error(String aMessage, Object aObject) {
      log(Level.SEVERE, aMessage, aObject);
    }

    private void log(Level aLevel, String aMessage, Object aObject) {
      if (aObject instanceof Throwable) {
        fLogger.logp(aLevel, fLogger.getName(), "", aMessage, (Throwable) aObject);
      } else {
        fLogger.logp(aLevel, fLogger.getName(), "", aMessage, aObject);
      }
    }
  }
}
