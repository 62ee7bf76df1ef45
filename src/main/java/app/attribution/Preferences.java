/*
 * Central table of SharedPreferences keys, each paired with its default value, plus static helpers
 * that read and write a few of them. Every key name is decoded when the class initializes. The
 * static prefs field is shared by all accessors and by ConversionListener. It must be assigned
 * before any of them runs, otherwise each throws an uninitialized-property exception. Writes go
 * through apply, so they are visible in memory at once and reach disk later.
 */
package app.attribution;

import android.content.SharedPreferences;

import dro.comander.billionairedom.core.AccessState;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import static app.strings.StringDecoder.decodeString;

public final class Preferences {
    /**
     * Default is the integer value of AccessState.UNDEFINED, which getAccessStateValue returns
     * until saveAccessState writes a state.
     */
    public static final Pair<String, Integer> accessState = new Pair<>(decodeString(-12487327518022L), AccessState.UNDEFINED.getValue());
    /**
     * Fields without an initializer here are assigned in the static block below.
     */
    public static final Pair<String, Boolean> conversionDone;
    public static final Pair<String, String> afStatus;
    public static final Pair<String, Boolean> enabledFlag;
    public static final Pair<String, Boolean> secondaryFlag;
    public static final Pair<String, String> adKey;
    public static final Pair<String, String> adsetKey;
    public static final Pair<String, String> channelKey;
    public static final Pair<String, String> siteKey;
    public static final Pair<String, String> mediaKey;
    public static final Pair<String, String> afSubStatus;
    public static final Pair<String, String> organicKey;
    public static final Pair<String, String> installKey;
    public static final Pair<String, Boolean> consentFlag;
    public static final Pair<String, Boolean> trackingFlag;
    public static final Pair<String, String> deepLinkKey;
    public static final Pair<String, String> deepLinkPathKey;
    public static final Pair<String, String> savedValueKey;
    public static final Pair<String, String> targetKey;

    /**
     * Always null; every member is static and is used through the class itself.
     */
    public final static Preferences INSTANCE = null;

    /**
     * sourceKey and campaignKey are initialized inline, before the static block runs, because Java
     * runs static initializers in textual order.
     */
    public static final Pair<String, String> sourceKey = new Pair<>(decodeString(-12521687256390L), decodeString(-12598996667718L));
    public static final Pair<String, String> campaignKey = new Pair<>(decodeString(-12603291635014L), decodeString(-12659126209862L));
    /**
     * Not set in this class; it must be assigned elsewhere before any read or write below.
     */
    public static SharedPreferences prefs;
    static {
        Boolean b1;
        // b1 holds Boolean.FALSE, so every boolean flag below defaults to false.
        conversionDone = new Pair<>(decodeString(-12663421177158L), b1 = Boolean.FALSE);
        afStatus = new Pair<>(decodeString(-12775090326854L), decodeString(-12873874574662L));
        enabledFlag = new Pair<>(decodeString(-12878169541958L), b1);
        secondaryFlag = new Pair<>(decodeString(-12942594051398L), b1);
        adKey = new Pair<>(decodeString(-13071443070278L), decodeString(-13148752481606L));
        adsetKey = new Pair<>(decodeString(-13153047448902L), decodeString(-13243241762118L));
        channelKey = new Pair<>(decodeString(-13247536729414L), decodeString(-13324846140742L));
        siteKey = new Pair<>(decodeString(-13329141108038L), decodeString(-13419335421254L));
        mediaKey = new Pair<>(decodeString(-13423630388550L), decodeString(-13518119669062L));
        afSubStatus = new Pair<>(decodeString(-13522414636358L), decodeString(-13586839145798L));
        organicKey = new Pair<>(decodeString(-13591134113094L), decodeString(-13612608949574L));
        installKey = new Pair<>(decodeString(-13616903916870L), decodeString(-13638378753350L));
        consentFlag = new Pair<>(decodeString(-13642673720646L), b1);
        trackingFlag = new Pair<>(decodeString(-13775817706822L), b1);
        deepLinkKey = new Pair<>(decodeString(-13887486856518L), decodeString(-13960501300550L));
        deepLinkPathKey = new Pair<>(decodeString(-13964796267846L), decodeString(-14029220777286L));
        savedValueKey = new Pair<>(decodeString(-14033515744582L), decodeString(-14102235221318L));
        targetKey = new Pair<>(decodeString(-14106530188614L), decodeString(-14188134567238L));

    }

    /**
     * Returns the stored enabled flag, or false if it was never written.
     */
    public final static boolean isEnabled() {
        SharedPreferences prefs = Preferences.prefs;
        if (prefs != null) {
            return prefs.getBoolean(enabledFlag.getFirst(), enabledFlag.getSecond());
        } else  {
            Intrinsics.throwUninitializedPropertyAccessException(decodeString(-11155887656262L));
            throw null;
        }
    }

    /**
     * Returns the stored organic value, or the decoded default when the key is absent.
     */
    public final static String getOrganicValue() {
        SharedPreferences prefs = Preferences.prefs;
        if (prefs != null) {
            return prefs.getString(organicKey.getFirst(), organicKey.getSecond());
        } else  {
            Intrinsics.throwUninitializedPropertyAccessException(decodeString(-12087895559494L));
            throw null;
        }
    }

    /**
     * Falls back to the UNDEFINED value when no state has been saved.
     */
    public final static int getAccessStateValue() {
        SharedPreferences prefs = Preferences.prefs;
        if (prefs != null) {
            return prefs.getInt(accessState.getFirst(), accessState.getSecond());
        } else  {
            Intrinsics.throwUninitializedPropertyAccessException(decodeString(-9957591780678L));
            throw null;
        }
    }

    /**
     * Both status groups in ConversionListener call this, so each writes to the same key and the
     * later write wins.
     */
    public final static void saveSavedValue(String value) {
        SharedPreferences prefs = Preferences.prefs;
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            Intrinsics.checkNotNullExpressionValue(editor, decodeString(-11525254843718L));
            editor.putString(savedValueKey.getFirst(), value);
            editor.apply();
        } else  {
            Intrinsics.throwUninitializedPropertyAccessException(decodeString(-11473715236166L));
            throw null;
        }
    }

    /**
     * Stores the raw integer, which getAccessStateValue returns unchanged.
     */
    public final static void saveAccessState(int state) {
        SharedPreferences prefs = Preferences.prefs;
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            Intrinsics.checkNotNullExpressionValue(editor, decodeString(-10060670995782L));
            editor.putInt(accessState.getFirst(), state);
            editor.apply();
        } else  {
            Intrinsics.throwUninitializedPropertyAccessException(decodeString(-10009131388230L));
            throw null;
        }
    }
}
