package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.Writer;

public final class JsonStreams {

    public static final class AppendableWriter extends Writer {
        public final CharSequenceBuffer buffer = new CharSequenceBuffer();
        public final Appendable target;

        public static class CharSequenceBuffer implements CharSequence {
            public char[] chars;

            @Override // java.lang.CharSequence
            public char charAt(int index) {
                return this.chars[index];
            }

            @Override // java.lang.CharSequence
            public int length() {
                // This is the whole backing array, not the written slice; callers index into it.
                return this.chars.length;
            }

            @Override // java.lang.CharSequence
            public CharSequence subSequence(int start, int end) {
                return new String(this.chars, start, end - start);
            }
        }

        public AppendableWriter(Appendable target) {
            this.target = target;
        }

        @Override // java.io.Writer
        public void write(char[] chars, int offset, int length) throws IOException {
            // The shared buffer only points at the caller's array and is repointed on every write,
            // so it is valid only for the duration of this call.
            this.buffer.chars = chars;
            // Appendable.append takes an end index, not a length, so the offset is added back:
            // offset 4 and length 3 append chars 4 to 6 with end 7.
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
            this.target.append((char) c);
        }
    }

    public static ab0 read(xc0 jsonReader) throws eb0 {
        boolean isEmpty = true;
        try {
            jsonReader.x();
            // Cleared only after the first x() returns, so an EOFException from the parse below
            // counts as truncated input, not empty input.
            isEmpty = false;
            return rc0.X.b(jsonReader);
        } catch (EOFException e) {
            // an empty input yields the null element, a truncated one is a syntax error
            if (isEmpty) {
                return cb0.a;
            }
            throw new ib0(e);
        } catch (ad0 e) {
            throw new ib0(e);
        } catch (IOException e) {
            // Other I/O failures get their own wrapper, kept apart from syntax errors.
            throw new bb0(e);
        } catch (NumberFormatException e) {
            throw new ib0(e);
        }
    }

    public static void write(ab0 jsonElement, zc0 jsonWriter) throws IOException {
        rc0.X.d(jsonWriter, jsonElement);
    }

    public static Writer asWriter(Appendable appendable) {
        // An existing Writer is returned as is, with no extra layer.
        if (appendable instanceof Writer) {
            return (Writer) appendable;
        }
        return new AppendableWriter(appendable);
    }
}
