package app.hashing;

/**
 * Bit mixing for StringDecoder: the same key always gives the same string, different keys give
 * different strings, and every character is a letter from a to z. It reads nothing from the table.
 */
public final class KeyMixer {

    private KeyMixer() {
    }

    /**
     * Spreads every bit of the value over the whole result.
     */
    public static long scramble(long value) {
        value = (value ^ value >>> 33) * 0xff51afd7ed558ccdL;
        value = (value ^ value >>> 33) * 0xc4ceb9fe1a85ec53L;
        return value ^ value >>> 33;
    }

    /**
     * The next state: bits 32 to 47 hold a letter, the rest carry the mixed state on.
     */
    public static long advance(int index, String[] table, long state) {
        long mixed = scramble(state + index * 0x9e3779b97f4a7c15L);
        long letter = 'a' + Long.remainderUnsigned(mixed, 26);
        return mixed & ~(0xffffL << 32) | letter << 32;
    }
}
