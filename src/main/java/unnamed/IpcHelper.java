/*
 * Two static helpers. One reads a strong binder from a parcel, wraps it as an ObjectWrapper and
 * finishes a second parcel; the other logs a message with a prefix under a tag.
 */
package unnamed;

import android.os.Parcel;

public final class IpcHelper {

	public static ObjectWrapper readInterfaceFromParcel(Parcel parcel, Parcel otherParcel) {
		ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
		ParcelHelper.finish(otherParcel);
		return wrapper;
	}

	public static void logWithPrefix(String message, String prefix, String tag) {
		// String.valueOf turns a null message into "null" before it is joined to the prefix.
		com.anythink.expressad.foundation.h.n.a(tag, prefix.concat(String.valueOf(message)));
	}
}
