/*
 * Receives pages of audio media from a loader and merges them into the selector activity's
 * adapter. It records whether more pages exist, and when a page is empty but more are available it
 * asks for the next page straight away. Otherwise it either replaces the adapter's items or
 * appends the page to them. Replacement happens when the sizes or a running counter call for it,
 * or when the first new item matches the first shown item. A match is by full path or, for content
 * URIs, by the final path segment.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import java.util.List;

import video.mp3.converter.selector.audio.AudioSelectorActivity;

public final class AudioListLoadCallback implements MediaLoader.LoadCallback<AudioMedia> {

    public final AudioSelectorActivity selector;

    public AudioListLoadCallback(AudioSelectorActivity audioSelectorActivity) {
        selector = audioSelectorActivity ;
    }

    @Override
    public void onComplete(List<AudioMedia> list, int i, boolean z) {
        // Results that arrive once the activity is finishing, or before its adapter exists, are
        // dropped.
        if (!selector.isFinishing() && this.selector.adapter != null) {
            AudioSelectorActivity activity = selector;
            activity.hasMore = z;
            // An empty page that still reports more triggers the next load without touching the
            // adapter.
            if (z && list.isEmpty()) {
                selector.onLoadMore();
                return;
            }
            AudioAdapter audioAdapter = selector.adapter;
            Intrinsics.checkNotNull(audioAdapter);
            int v = audioAdapter.getSize();
            int size = list.size();
            AudioSelectorActivity selectorActivity = selector;
            // unusedCount grows by the current adapter size on every callback that reaches this
            // point.
            selectorActivity.unusedCount = selectorActivity.unusedCount + v;
            // A page smaller than what is shown changes nothing; for example, an adapter holding 5
            // items and a page of 3 returns here.
            if (size < v) {
                return;
            }
            // Because size >= v here, the negated range means v is 0 or v equals size. For
            // example, an empty adapter, or 5 shown with a page of 5, replaces the items. The list
            // is also replaced when the counter equals the page size. Past this check, 1 <= v <
            // size holds.
            if (!(1 <= v && v < size) || selectorActivity.unusedCount == size) {
                AudioAdapter audioAdapter2 = selector.adapter;
                Intrinsics.checkNotNull(audioAdapter2);
                audioAdapter2.setItems(list);
                return;
            }
            AudioMedia audioMedia = list.get(0);
            AudioAdapter audioAdapter3 = selector.adapter;
            Intrinsics.checkNotNull(audioAdapter3);
            int v2 = audioAdapter3.getSize();
            AudioMedia audioMedia2 = null;
            if (v2 > 0) {
                audioMedia2 = audioAdapter3.items.get(0);
            }
            // true when the first loaded item matches the first item already shown
            boolean z2 = true;
            if (audioMedia2 == null || audioMedia == null) {
                z2 = false;
            } else if (!Intrinsics.areEqual(audioMedia2.path, audioMedia.path)) {
                String str = audioMedia.path;
                Intrinsics.checkNotNullExpressionValue(str, "newMedia.path");
                boolean z4 = TextUtils.isEmpty(str) ^ true ? str.startsWith("content://") : false;
                if (z4) {
                    String str2 = audioMedia2.path;
                    Intrinsics.checkNotNullExpressionValue(str2, "oldMedia.path");
                    boolean z3 = TextUtils.isEmpty(str2) ^ true ? str2.startsWith("content://") : false;
                    if (z3 && !TextUtils.isEmpty(audioMedia.path) && !TextUtils.isEmpty(audioMedia2.path)) {
                        String str3 = audioMedia.path;
                        Intrinsics.checkNotNullExpressionValue(str3, "newMedia.path");
                        String str4 = audioMedia.path;
                        Intrinsics.checkNotNullExpressionValue(str4, "newMedia.path");
                        String substring = str3.substring(str4.lastIndexOf("/") + 1);
                        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                        String str5 = audioMedia2.path;
                        Intrinsics.checkNotNullExpressionValue(str5, "oldMedia.path");
                        String str6 = audioMedia2.path;
                        Intrinsics.checkNotNullExpressionValue(str6, "oldMedia.path");
                        String substring2 = str5.substring(str6.lastIndexOf("/") + 1);
                        Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String).substring(startIndex)");
                        if (!Intrinsics.areEqual(substring, substring2)) {
                            z2 = false;
                        }
                    } else {
                        z2 = false;
                    }
                } else {
                    z2 = false;
                }
            }
            // A matching first item replaces the adapter's items with the page; otherwise the page
            // is appended to the list returned by getItems().
            if (z2) {
                AudioAdapter audioAdapter4 = selector.adapter;
                Intrinsics.checkNotNull(audioAdapter4);
                audioAdapter4.setItems(list);
            } else {
                AudioAdapter audioAdapter5 = selector.adapter;
                Intrinsics.checkNotNull(audioAdapter5);
                audioAdapter5.getItems().addAll(list);
            }
        }
    }
}
