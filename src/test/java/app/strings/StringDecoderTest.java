package app.strings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class StringDecoderTest {
    // keys that the code decodes: preference keys, the init broadcast's action, a header name
    private static final long[] KEYS = {-12487327518022L, -12521687256390L, -12663421177158L, -12775090326854L,
            -13071443070278L, -13153047448902L, -8252489764166L, -15815927172422L, -6517322976582L, -1393426992454L};

    @Test
    public void eachKeyGivesItsOwnLettersEveryTime() {
        Set<String> strings = new HashSet<>();
        for (long key : KEYS) {
            String decoded = StringDecoder.decodeString(key);
            assertEquals(decoded, StringDecoder.decodeString(key));
            assertTrue(decoded, decoded.matches("[a-z]+"));
            strings.add(decoded);
        }
        assertEquals(KEYS.length, strings.size());
    }
}
