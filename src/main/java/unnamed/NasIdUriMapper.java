/*
 * Maps a NAS ID string to a new list of the held URIs, in the same order. Each URI the helper
 * calls eligible gets a "nas" query parameter set to that ID.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Adds the "nas" query parameter to each eligible URI of a list.
 */
public final class NasIdUriMapper implements Mapper {

	public final List list;
	public final UriHelper parser;

	public NasIdUriMapper(UriHelper uriHelper, List list) {
		this.parser = uriHelper;
		this.list = list;
	}

	@Override
	public final Object apply(Object obj) {
		UriHelper helper = parser;
		List<Uri> uris = list;
		String nasId = (String) obj;
		Objects.requireNonNull(helper);
		// A new list is built, so the held list is never modified.
		ArrayList arrayList = new ArrayList();
		for (Uri uri : uris) {
			// A null or empty ID leaves every URI unchanged.
			if (helper.isEligible(uri) && !TextUtils.isEmpty(nasId)) {
				String nas = "nas";
				arrayList.add(UriHelper.appendQueryParameter(uri, nas, nasId));
			} else {
				arrayList.add(uri);
			}
		}
		return arrayList;
	}
}
