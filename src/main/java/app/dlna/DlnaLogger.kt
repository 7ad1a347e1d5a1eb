/*
 * Level-filtered logger in which each instance holds only its tag, while the companion holds
 * settings shared by every instance: prefix, minimum level, on/off switch, thread suffix and
 * output sink. Each logging method checks enabled and minLevel, builds the full tag, then passes
 * level, tag, message and throwable to sink. Assigning a new LogWriter to sink redirects output
 * from all loggers at once.
 */
package app.dlna

class DlnaLogger(@JvmField val tag: String) {

  fun interface LogWriter {
    fun write(level: Int, tag: String, message: CharSequence, throwable: Throwable?)
  }

  companion object {
    /**
     * A message passes when its level is at least minLevel. With the default 30, info, warn and
     * error pass, and with 40 only warn and error do.
     */
    private const val LEVEL_VERBOSE = 10
    private const val LEVEL_DEBUG = 20
    private const val LEVEL_INFO = 30
    private const val LEVEL_WARN = 40
    private const val LEVEL_ERROR = 50

    @JvmField var tagPrefix = "DLNA_"
    @JvmField var minLevel: Int = LEVEL_INFO
    @JvmField var enabled = true
    @JvmField var includeThread = false
    /**
     * The field is read on every call, so replacing it also affects loggers created earlier.
     */
    @JvmField var sink: LogWriter = LogWriter { level, tag, message, throwable -> dispatch(level, tag, message, throwable) }

    // The default sink only renders the message; it writes it nowhere.
    @JvmStatic
    fun dispatch(level: Int, tag: String, message: CharSequence, throwable: Throwable?) {
      when(throwable) {
        null -> when (level) {
          LEVEL_VERBOSE -> message.toString()
          LEVEL_DEBUG -> message.toString()
          LEVEL_INFO -> message.toString()
          LEVEL_WARN -> message.toString()
          LEVEL_ERROR -> message.toString()
        }
        else -> when(level) {
          LEVEL_VERBOSE -> message.toString()
          LEVEL_DEBUG -> message.toString()
          LEVEL_INFO -> message.toString()
          LEVEL_WARN -> message.toString()
          LEVEL_ERROR -> message.toString()
        }
      }
    }


    fun newLogger(tag: String): DlnaLogger = DlnaLogger(tag)
  }

  /**
   * Example: tag "Player" with includeThread on, called on the main thread, gives
   * DLNA_Player[main].
   */
  fun buildTag(): String = "${tagPrefix}$tag${if (includeThread) "[${Thread.currentThread().name}]" else ""}"

  fun info(msg: CharSequence, tr: Throwable? = null) {
    if (enabled && LEVEL_INFO >= minLevel) {
      sink.write(LEVEL_INFO, buildTag(), msg, tr)
    }
  }

  fun warn(msg: CharSequence, tr: Throwable? = null) {
    if (enabled && LEVEL_WARN >= minLevel) {
      sink.write(LEVEL_WARN, buildTag(), msg, tr)
    }
  }

  fun error(msg: CharSequence, tr: Throwable? = null) {
    if (enabled && LEVEL_ERROR >= minLevel) {
      sink.write(LEVEL_ERROR, buildTag(), msg, tr)
    }
  }
}
