/*
 * Checks the JsonStreams read and write helpers against a compact document, empty input, and
 * inputs that are cut off, not strict JSON, or fail while being read.
 */
package unnamed;

import static org.junit.Assert.*;

import com.google.gson.*;
import com.google.gson.stream.*;

import java.io.*;

import org.junit.Test;

/** JsonStreams with good, empty, truncated, malformed and unreadable input. */
public class JsonStreamsTest {

    static JsonElement read(Reader in) {
        return JsonStreams.read(new JsonReader(in));
    }

    @Test
    public void goodDocumentReadAndWrittenBack() throws Exception {
        String doc = "{\"a\":[1,\"b c\",null],\"d\":{}}";
        StringBuilder out = new StringBuilder();
        // asWriter lets the JsonWriter append into the StringBuilder. An exact match shows that
        // key order, nulls and empty objects survive the round trip.
        JsonStreams.write(read(new StringReader(doc)), new JsonWriter(JsonStreams.asWriter(out)));
        assertEquals(doc, out.toString());
    }

    @Test
    public void emptyInputIsJsonNull() {
        assertSame(JsonNull.INSTANCE, read(new StringReader("")));
    }

    @Test
    public void badInputFails() {
        // A document cut off after a name and one with an unquoted name both give
        // JsonSyntaxException, while an IOException from the reader comes out as JsonIOException.
        assertThrows(JsonSyntaxException.class, () -> read(new StringReader("{\"a\":")));
        assertThrows(JsonSyntaxException.class, () -> read(new StringReader("{a:1}")));
        assertThrows(JsonIOException.class, () -> read(new Reader() {
            public int read(char[] b, int o, int n) throws IOException {
                throw new IOException();
            }

            public void close() {
            }
        }));
    }
}
