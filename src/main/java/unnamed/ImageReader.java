/*
 * Gives image decoding and header parsing one API over two kinds of source, an InputStream and a
 * ParcelFileDescriptor. Each implementation wraps its source in a rewinder and rewinds to the
 * start before every decode, orientation or type call, so the three can run in any order and more
 * than once on one reader. Header queries go through ImageHeaderParserUtils with the reader's
 * parser list and byte-array pool, while decoding goes straight to BitmapFactory. close frees what
 * the stream reader holds and does nothing for the descriptor reader.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.data.InputStreamRewinder;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public interface ImageReader {

    /**
     * The options reach BitmapFactory unchanged, so with inJustDecodeBounds set only the size
     * fields are filled and the result is null.
     */
    Bitmap decode(BitmapFactory.Options options) throws IOException;

    int getOrientation() throws IOException;

    ImageHeaderParser.ImageType getImageType() throws IOException;

    void close();

    /**
     * Reads the image and its header information from an InputStream.
     */
    final class StreamImageReader implements ImageReader {
        /**
         * Keeps what has been read so that rewindAndGet can return the stream to its start; it
         * gets byteArrayPool at construction for its buffering.
         */
        public final InputStreamRewinder streamReader;
        public final ArrayPool arrayPool;
        public final List<ImageHeaderParser> parsers;

        public StreamImageReader(
                InputStream is, List<ImageHeaderParser> parsers, ArrayPool byteArrayPool) {
            // The pool and the parsers pass through checkNotNull, while the stream reader receives
            // byteArrayPool as given.
            this.arrayPool = Preconditions.checkNotNull(byteArrayPool);
            this.parsers = Preconditions.checkNotNull(parsers);
            streamReader = new InputStreamRewinder(is, byteArrayPool);
        }

        @Override
        public Bitmap decode(BitmapFactory.Options options) throws IOException {
            return BitmapFactory.decodeStream(streamReader.rewindAndGet(), null, options);
        }

        @Override
        public void close() {
            // Releases the rewinder's buffered state, so call it only after the last decode or
            // header query.
            streamReader.cleanup();
        }

        @Override
        public int getOrientation() throws IOException {
            return ImageHeaderParserUtils.getOrientation(
                    parsers, streamReader.rewindAndGet(), arrayPool);
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            return ImageHeaderParserUtils.getType(parsers, streamReader.rewindAndGet(), arrayPool);
        }
    }

    /**
     * Reads the image and its header information from a file descriptor.
     */
    final class FileDescriptorImageReader implements ImageReader {
        public final ParcelFileDescriptorRewinder descriptorReader;
        public final ArrayPool arrayPool;
        public final List<ImageHeaderParser> parsers;

        public FileDescriptorImageReader(
                ParcelFileDescriptor parcelFileDescriptor,
                List<ImageHeaderParser> parsers,
                ArrayPool byteArrayPool) {
            this.arrayPool = Preconditions.checkNotNull(byteArrayPool);
            this.parsers = Preconditions.checkNotNull(parsers);
            descriptorReader = new ParcelFileDescriptorRewinder((parcelFileDescriptor));
        }

        @Override
        public Bitmap decode(BitmapFactory.Options options) throws IOException {
            // rewindAndGet seeks the descriptor back to its start before BitmapFactory reads from
            // it.
            return BitmapFactory.decodeFileDescriptor(
                    descriptorReader.rewindAndGet().getFileDescriptor(), null, options);
        }

        @Override
        public int getOrientation() throws IOException {
            // The rewinder itself is passed rather than a raw descriptor, so the parsing helper
            // can rewind it as it reads.
            return ImageHeaderParserUtils.getOrientation(
                    parsers, descriptorReader, arrayPool);
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            return ImageHeaderParserUtils.getType(parsers, descriptorReader, arrayPool);
        }

        /**
         * The ParcelFileDescriptor stays open here, so closing it is left to whoever supplied it.
         */
        @Override
        public void close() {
            // Do nothing.
        }
    }
}
