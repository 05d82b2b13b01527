/*
 * Converts between Gson's streaming JsonReader/JsonWriter and JsonElement trees, and wraps any
 * Appendable as a java.io.Writer. read peeks before parsing so it can tell empty input from
 * truncated input, and it turns stream failures into Gson's unchecked parse exceptions. write
 * hands the tree to the same JSON_ELEMENT adapter. AppendableWriter passes a caller's char array
 * to the Appendable through one reused CharSequence view.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.Writer;

public final class JsonStreams {

    /**
     * Adapts an Appendable such as a StringBuilder to the Writer API, so a JsonWriter can write
     * into it; flush and close do nothing, so closing this wrapper leaves target open.
     */
    public static final class AppendableWriter extends Writer {
        /**
         * One buffer is reused for every write call, and its chars field is repointed each time,
         * so the view is only meaningful during the append inside write.
         */
        public final CharSequenceBuffer buffer = new CharSequenceBuffer();
        public final Appendable target;

        /**
         * Read-only view over a whole char array: length is the full array length, so callers pick
         * a range with explicit start and end indices, as write does.
         */
        public static class CharSequenceBuffer implements CharSequence {
            public char[] chars;

            @Override // java.lang.CharSequence
            public char charAt(int index) {
                return this.chars[index];
            }

            @Override // java.lang.CharSequence
            public int length() {
                return this.chars.length;
            }

            @Override // java.lang.CharSequence
            public CharSequence subSequence(int start, int end) {
                // Copies the range into a new String, so the result stays valid after chars is
                // repointed by a later write.
                return new String(this.chars, start, end - start);
            }
        }

        public AppendableWriter(Appendable target) {
            this.target = target;
        }

        @Override // java.io.Writer
        public void write(char[] chars, int offset, int length) throws IOException {
            this.buffer.chars = chars;
            // Appendable.append takes an end index, not a count, hence length + offset; e.g.
            // offset 4 and length 3 append chars 4, 5 and 6.
            this.target.append(this.buffer, offset, length + offset);
        }

        @Override // java.io.Writer, java.io.Flushable
        public void flush() {
        }

        @Override // java.io.Writer, java.io.Closeable, java.lang.AutoCloseable
        public void close() {
        }

        @Override // java.io.Writer
        public void write(int c) throws IOException {
            // The int is narrowed to its low 16 bits, as Writer.write(int) defines.
            this.target.append((char) c);
        }
    }

    /**
     * Reads the next value as a JsonElement tree and reports failures as unchecked exceptions:
     * EOF, malformed input and bad numbers become JsonSyntaxException, and other I/O errors become
     * JsonIOException.
     */
    public static JsonElement read(JsonReader jsonReader) throws JsonParseException {
        boolean isEmpty = true;
        try {
            jsonReader.peek();
            // Cleared only after the first peek() returns, so an EOFException from the parse below
            // counts as truncated input, not empty input.
            isEmpty = false;
            return TypeAdapters.JSON_ELEMENT.read(jsonReader);
        } catch (EOFException e) {
            // an empty input yields the null element, a truncated one is a syntax error
            if (isEmpty) {
                return JsonNull.INSTANCE;
            }
            throw new JsonSyntaxException(e);
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    public static void write(JsonElement jsonElement, JsonWriter jsonWriter) throws IOException {
        TypeAdapters.JSON_ELEMENT.write(jsonWriter, jsonElement);
    }

    /**
     * A Writer is returned as is, with no wrapping, so closing the result closes the caller's own
     * writer; any other Appendable gets a new AppendableWriter.
     */
    public static Writer asWriter(Appendable appendable) {
        if (appendable instanceof Writer) {
            return (Writer) appendable;
        }
        return new AppendableWriter(appendable);
    }
}
