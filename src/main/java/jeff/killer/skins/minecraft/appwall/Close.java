/*
 * Lets a caller close a stream in a finally block without its own exception being replaced by one
 * from close. Only IOException is swallowed; a runtime exception from close still propagates.
 */
package jeff.killer.skins.minecraft.appwall;

import java.io.Closeable;
import java.io.IOException;

public class Close {

    /**
     * Closes the stream; a null stream or a failing close is ignored.
     */
    public static void safeClose(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // Nothing left to do with a stream that fails to close
            }
        }
    }
}
