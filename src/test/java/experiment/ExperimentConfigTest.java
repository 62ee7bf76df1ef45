/*
 * Builds a one-field protobuf message by hand, with field 1 set to "exp-42". It parses that
 * message, checks the field, checks that it encodes back to the same bytes, and checks that the
 * default instance keeps an empty id.
 */
package experiment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class ExperimentConfigTest {

    @Test
    public void bytesRoundTripThroughTheParser() throws Exception {
        byte[] id = "exp-42".getBytes(StandardCharsets.UTF_8);
        byte[] bytes = new byte[id.length + 2];
        bytes[0] = 0x0a; // field 1, length-delimited
        // This length fits in one varint byte because it is under 128.
        bytes[1] = (byte) id.length;
        System.arraycopy(id, 0, bytes, 2, id.length);

        ExperimentConfig config = ExperimentConfig.DEFAULT_INSTANCE.getParserForType().parseFrom(bytes);

        assertEquals("exp-42", config.experimentId_);
        assertArrayEquals(bytes, config.toByteArray());
        assertEquals("", ExperimentConfig.DEFAULT_INSTANCE.experimentId_);
    }
}
