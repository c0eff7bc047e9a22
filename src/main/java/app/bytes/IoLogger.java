/*
 * Holds one shared java.util.logging Logger named okio.Okio.
 */
package app.bytes;

import java.util.logging.Logger;

public abstract class IoLogger {

    public static final Logger LOGGER = Logger.getLogger("okio.Okio");
}
