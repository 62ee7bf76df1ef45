/*
 * Stand-in for OneSignal's launcher badge helper for Sony's home screen, not served here and not
 * rebuilt: only its type is used.
 */
package com.onesignal.shortcutbadger.impl;

public class SonyHomeBadger {
}
