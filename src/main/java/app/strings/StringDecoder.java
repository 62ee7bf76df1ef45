package app.strings;

import app.hashing.KeyMixer;

public class StringDecoder {
    public static final String[] state = new String[1];

    // Derives a seed from the key, then produces the length and each character in turn.
    public static String decodeString(long key) {
        String[] table = state;
        long low = 4294967295L & key;
        long mixed = (low ^ low >>> 33) * 7109453100751455733L;
        long first = KeyMixer.scramble((mixed ^ mixed >>> 28) * -3808689974395783757L >>> 32);
        long second = KeyMixer.scramble(first);
        int seed = (int)(key >>> 32 ^ (first >>> 32 & 65535L) ^ (second >>> 16 & ~65535L));
        long current = KeyMixer.advance(seed, table, second);
        char[] chars = new char[(int)(current >>> 32 & 65535L)];

        for(int index = 0; index < chars.length; ++index) {
            current = KeyMixer.advance(seed + index + 1, table, current);
            chars[index] = (char)((int)(current >>> 32 & 65535L));
        }

        return new String(chars);
    }

    static {
        state[0] = "";
    }
}
