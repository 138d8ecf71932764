/*
 * Decides whether a Throwable looks temporary. An HttpStatusException is judged only by its status
 * code. Any other error counts when it or its direct cause is an instance of one of five exception
 * types. An SSLException not settled that way is judged by whether its lowercased message matches
 * a pattern.
 */
package unnamed;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.concurrent.RejectedExecutionException;
import java.util.regex.Pattern;

import javax.net.ssl.SSLException;

public final class NetworkErrorUtil
{
    public static final Class[] TRANSIENT_EXCEPTIONS =
    {
        EOFException.class, InterruptedIOException.class, SocketException.class, UnknownHostException.class, RejectedExecutionException.class
    };
    public static final Pattern SSL_ERROR_PATTERN;
    public static final Pattern RETRY_PATTERN;
    public static final Pattern TIMEOUT_PATTERN;

    static
    {
        SSL_ERROR_PATTERN = Pattern.compile("");
        RETRY_PATTERN = Pattern.compile("");
        TIMEOUT_PATTERN = Pattern.compile("");
    }

    public static boolean isTransient(Throwable error)
    {
        boolean matched = false;
        if (error instanceof HttpStatusException)
        {
            int status = ((HttpStatusException) error).response.code;
            // Only 5xx, 408 and 429 count, so 503 gives true and 404 gives false.
            return status >= 500 || status == 408 || status == 429;
        }
        int i2 = 0;
        while (true)
        {
            Class[] types = TRANSIENT_EXCEPTIONS;
            // 5 is the length of TRANSIENT_EXCEPTIONS; both loops need this bound raised if a type
            // is added.
            if (i2 >= 5)
            {
                break;
            }
            if (types[i2].isAssignableFrom(error.getClass()))
            {
                matched = true;
                break;
            }
            i2++;
        }
        Throwable cause = error.getCause();
        // Only one level of cause is checked, so a matching type two causes deep is not seen.
        if (!matched && cause != null)
        {
            int i3 = 0;
            while (true)
            {
                Class[] types = TRANSIENT_EXCEPTIONS;
                if (i3 >= 5)
                {
                    break;
                }
                if (types[i3].isAssignableFrom(cause.getClass()))
                {
                    return true;
                }
                i3++;
            }
        }
        if (error instanceof SSLException)
        {
            String message = error.getMessage();
            // Locale.US keeps the lowercasing the same whatever the default locale is; a null
            // message gives false.
            return message != null && SSL_ERROR_PATTERN.matcher(message.toLowerCase(Locale.US)).find();
        }
        return matched;
    }
}
