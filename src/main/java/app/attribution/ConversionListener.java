/*
 * Receives attribution callbacks from the AppsFlyer SDK, logs the key/value pairs it gets and, on
 * the first successful conversion, copies selected attribution fields into the shared preferences
 * held by Preferences. Which fields are stored depends on substrings found in the status and
 * network values. Preferences.prefs must be assigned before any callback that touches it arrives.
 * holder.callback must be set before a failure or a first success is reported, otherwise an
 * uninitialized-property exception is thrown. Completion is signalled through
 * holder.callback.onFinished, and on success it is guarded by the static Gapp.counter.
 */
package app.attribution;

import android.content.SharedPreferences;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;

import dro.comander.billionairedom.core.Gapp;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import static app.strings.StringDecoder.decodeString;

public final class ConversionListener implements AppsFlyerConversionListener {
    /**
     * Shared holder whose callback field is read at call time, so the callback can be set after
     * this listener is built.
     */
    public final ListenerHolder holder;

    public ConversionListener(ListenerHolder holder) {
        this.holder = holder;
    }

    /**
     * Only logs each attribution pair; nothing is stored and no completion is signalled.
     */
    @Override
    public void onAppOpenAttribution(Map<String, String> map) {
        // Sized to the map so that adding one entry per pair never grows the list.
        ArrayList<Integer> results = new ArrayList<>(map.size());
        for (Map.Entry<String, String> entry : map.entrySet()) {
            results.add(Log.d(decodeString(-5696984223046L),
                    decodeString(-5765703699782L) + entry.getKey() + decodeString(-5860192980294L)
                    + entry.getValue()));
        }
    }

    @Override
    public void onAttributionFailure(String errorMessage) {
        // Logs the failure and then finishes the flow anyway, so whoever waits on onFinished is
        // released even without attribution data.
        Log.e(decodeString(-5877372849478L), Intrinsics.stringPlus(decodeString(-5946092326214L), errorMessage));
        AttributionCallback callback = holder.callback;
        if (callback != null) {
            callback.onFinished();
        } else  {
            // This call always throws, so the following throw is never reached and only ends the
            // branch.
            Intrinsics.throwUninitializedPropertyAccessException(decodeString(-6070646377798L));
            throw null;
        }
    }

    @Override
    public void onConversionDataFail(String errorMessage) {
        // Handled the same way as onAttributionFailure: log, then finish through the holder's
        // callback without touching stored data.
        Log.e(decodeString(-5370566708550L), Intrinsics.stringPlus(decodeString(-5439286185286L), errorMessage));
        AttributionCallback callback = holder.callback;
        if (callback != null) {
            callback.onFinished();
        } else  {
            Intrinsics.throwUninitializedPropertyAccessException(decodeString(-5563840236870L));
            throw null;
        }
    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> data) {
        // The storing pass runs only while the conversion-done flag is unset and then sets it. A
        // second success for the same install skips straight to the counter check at the end.
        SharedPreferences prefs = Preferences.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException(decodeString(-10623311711558L));
            throw null;
        }
        // The pair holds the preference key and its default, which is false.
        Pair<String, Boolean> conversionDone = Preferences.conversionDone;
        if (!prefs.getBoolean(conversionDone.getFirst(), conversionDone.getSecond())) {
            ArrayList<Integer> results = new ArrayList<>(data.size());
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                results.add(Log.d(decodeString(-4618947431750L),
                        decodeString(-4687666908486L) + entry.getKey() + decodeString(-4786451156294L)
                        + entry.getValue()));
            }

            // String.valueOf turns a missing key into the text "null", which is non-empty, so the
            // check below passes even when the status field is absent.
            String afStatusValue = String.valueOf(data.get(decodeString(-4803631025478L)));
            Log.d(decodeString(-4859465600326L), Intrinsics.stringPlus(decodeString(-4941069978950L), afStatusValue));
            if (afStatusValue.length() > 0) {
                SharedPreferences statusPrefs = Preferences.prefs;
                if (statusPrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(decodeString(-10275419360582L));
                    throw null;
                }
                SharedPreferences.Editor statusEditor = statusPrefs.edit();
                Intrinsics.checkNotNullExpressionValue(statusEditor, decodeString(-10326958968134L));
                // The status is stored before any branching, so it is kept even if the network
                // value yields nothing else.
                statusEditor.putString(Preferences.afStatus.getFirst(), afStatusValue);
                statusEditor.apply();

                // Also read through String.valueOf, so an absent value becomes "null" and still
                // reaches the substring test.
                String networkValue = String.valueOf(data.get(decodeString(-5014084422982L)));
                if (networkValue.length() > 0) {
                    // Only network values containing the decoded marker are split and stored.
                    // Otherwise nothing further is written, not even the sub-status.
                    if (StringsKt.contains(networkValue, decodeString(-6452898467142L), false)) {
                        // Split with case-sensitive matching and limit 0, so every occurrence of
                        // the separator starts a new part.
                        List parts = StringsKt.split(networkValue, new String[]{decodeString(-6517322976582L)}, false, 0);
                        if (!parts.isEmpty()) {
                            // The element at index 1, not index 0, is kept as the deep-link value;
                            // for parts [p0, p1, p2, p3] that is p1.
                            String first = (String) parts.get(1);
                            if (first.length() > 0) {
                                SharedPreferences deepLinkPrefs = Preferences.prefs;
                                if (deepLinkPrefs == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException(decodeString(-10408563346758L));
                                    throw null;
                                }
                                SharedPreferences.Editor deepLinkEditor = deepLinkPrefs.edit();
                                Intrinsics.checkNotNullExpressionValue(deepLinkEditor, decodeString(-10460102954310L));
                                deepLinkEditor.putString(Preferences.deepLinkKey.getFirst(), first);
                                deepLinkEditor.apply();
                            }

                            // Parts from index 2 to the end are joined into the path value.
                            int lastIndex = parts.size() - 1;
                            // IntRange(2, lastIndex) is empty when there are fewer than three
                            // parts. For example, size 2 gives the range 2..1, so the tail becomes
                            // an empty list and no path is written.
                            IntRange indices = new IntRange(2, lastIndex);
                            // For four parts the range is 2..3, so subList(2, 4) copies [p2, p3]
                            // and these two parts become the path.
                            Collection tail = indices.isEmpty() ? EmptyList.INSTANCE
                                    : CollectionsKt.toList(parts.subList(indices.getStart().intValue(), indices.getEndInclusive().intValue() + 1));
                            if (!tail.isEmpty()) {
                                // Joined with the decoded separator, with no prefix or postfix;
                                // limit -1 means no truncation, so "..." is never appended.
                                String path = CollectionsKt.joinToString(tail, decodeString(-6525912911174L), "", "", -1, "...", null);
                                SharedPreferences pathPrefs = Preferences.prefs;
                                if (pathPrefs == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException(decodeString(-10541707332934L));
                                    throw null;
                                }
                                SharedPreferences.Editor pathEditor = pathPrefs.edit();
                                Intrinsics.checkNotNullExpressionValue(pathEditor, decodeString(-10593246940486L));
                                pathEditor.putString(Preferences.deepLinkPathKey.getFirst(), path);
                                pathEditor.apply();
                            }
                        }

                        // The status selects one of two groups of fields, and the first test wins
                        // when both substrings match. If neither matches, only the sub-status
                        // below is written.
                        if (StringsKt.contains(afStatusValue, decodeString(-6534502845766L), false)) {
                            Object savedValue = data.get(decodeString(-6573157551430L));
                            if (savedValue != null) {
                                // Goes through Preferences.saveSavedValue, which writes
                                // savedValueKey; the second group uses the same helper and key.
                                Preferences.saveSavedValue(savedValue.toString());
                            }

                            // Each optional field is written only when it is present, so a missing
                            // key leaves any value stored earlier untouched.
                            Object targetValue = data.get(decodeString(-6598927355206L));
                            if (targetValue != null) {
                                String value = targetValue.toString();
                                SharedPreferences targetPrefs = Preferences.prefs;
                                if (targetPrefs == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException(decodeString(-11606859222342L));
                                    throw null;
                                }
                                SharedPreferences.Editor targetEditor = targetPrefs.edit();
                                Intrinsics.checkNotNullExpressionValue(targetEditor, decodeString(-11658398829894L));
                                targetEditor.putString(Preferences.targetKey.getFirst(), value);
                                targetEditor.apply();
                            }

                            Object adValue = data.get(decodeString(-6637582060870L));
                            if (adValue != null) {
                                String value = adValue.toString();
                                SharedPreferences adPrefs = Preferences.prefs;
                                if (adPrefs == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException(decodeString(-9742843415878L));
                                    throw null;
                                }
                                SharedPreferences.Editor adEditor = adPrefs.edit();
                                Intrinsics.checkNotNullExpressionValue(adEditor, decodeString(-9794383023430L));
                                adEditor.putString(Preferences.adKey.getFirst(), value);
                                adEditor.apply();
                            }

                            Object adsetValue = data.get(decodeString(-6671941799238L));
                            if (adsetValue != null) {
                                String value = adsetValue.toString();
                                SharedPreferences adsetPrefs = Preferences.prefs;
                                if (adsetPrefs == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException(decodeString(-9875987402054L));
                                    throw null;
                                }
                                SharedPreferences.Editor adsetEditor = adsetPrefs.edit();
                                Intrinsics.checkNotNullExpressionValue(adsetEditor, decodeString(-9927527009606L));
                                adsetEditor.putString(Preferences.adsetKey.getFirst(), value);
                                adsetEditor.apply();
                            }
                        } else if (StringsKt.contains(afStatusValue, decodeString(-6719186439494L), false)) {
                            Object channelValue = data.get(decodeString(-6779315981638L));
                            if (channelValue != null) {
                                String value = channelValue.toString();
                                SharedPreferences channelPrefs = Preferences.prefs;
                                if (channelPrefs == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException(decodeString(-10941139291462L));
                                    throw null;
                                }
                                SharedPreferences.Editor channelEditor = channelPrefs.edit();
                                Intrinsics.checkNotNullExpressionValue(channelEditor, decodeString(-10992678899014L));
                                channelEditor.putString(Preferences.channelKey.getFirst(), value);
                                channelEditor.apply();
                            }

                            Object siteValue = data.get(decodeString(-6813675720006L));
                            if (siteValue != null) {
                                String value = siteValue.toString();
                                SharedPreferences sitePrefs = Preferences.prefs;
                                if (sitePrefs == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException(decodeString(-11074283277638L));
                                    throw null;
                                }
                                SharedPreferences.Editor siteEditor = sitePrefs.edit();
                                Intrinsics.checkNotNullExpressionValue(siteEditor, decodeString(-11125822885190L));
                                siteEditor.putString(Preferences.siteKey.getFirst(), value);
                                siteEditor.apply();
                            }

                            Object savedValue = data.get(decodeString(-6860920360262L));
                            if (savedValue != null) {
                                Preferences.saveSavedValue(savedValue.toString());
                            }

                            // Unlike the other fields, media is written without a presence check,
                            // so an absent key stores the text "null".
                            String mediaValue = String.valueOf(data.get(decodeString(-6886690164038L)));
                            SharedPreferences mediaPrefs = Preferences.prefs;
                            if (mediaPrefs == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(decodeString(-11740003208518L));
                                throw null;
                            }
                            SharedPreferences.Editor mediaEditor = mediaPrefs.edit();
                            Intrinsics.checkNotNullExpressionValue(mediaEditor, decodeString(-11791542816070L));
                            mediaEditor.putString(Preferences.mediaKey.getFirst(), mediaValue);
                            mediaEditor.apply();
                        }

                        // Stores the whole network value, not its split parts, whenever it
                        // contained the marker.
                        SharedPreferences subStatusPrefs = Preferences.prefs;
                        if (subStatusPrefs == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(decodeString(-11873147194694L));
                            throw null;
                        }
                        SharedPreferences.Editor subStatusEditor = subStatusPrefs.edit();
                        Intrinsics.checkNotNullExpressionValue(subStatusEditor, decodeString(-11924686802246L));
                        subStatusEditor.putString(Preferences.afSubStatus.getFirst(), networkValue);
                        subStatusEditor.apply();
                    }
                }
            }

            // Reached whether or not any field matched, so the done flag below is set after every
            // first success.
            Log.d(decodeString(-5052739128646L), decodeString(-5134343507270L));

            SharedPreferences donePrefs = Preferences.prefs;
            if (donePrefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException(decodeString(-10674851319110L));
                throw null;
            }
            SharedPreferences.Editor doneEditor = donePrefs.edit();
            Intrinsics.checkNotNullExpressionValue(doneEditor, decodeString(-10726390926662L));
            // apply queues the disk write but updates the in-memory value at once, so a later
            // callback in this process already sees the flag as set.
            doneEditor.putBoolean(Preferences.conversionDone.getFirst(), true);
            doneEditor.apply();
        }

        // Gapp.counter is static and shared with other code. onFinished runs only while it is 0
        // and is raised to 1 first, so repeated successes in one process report completion once.
        int counter = Gapp.counter;
        if (counter == 0) {
            Gapp.counter = counter + 1;
            AttributionCallback callback = this.holder.callback;
            if (callback == null) {
                Intrinsics.throwUninitializedPropertyAccessException(decodeString(-5237422722374L));
                throw null;
            }
            callback.onFinished();
        }
    }
}
