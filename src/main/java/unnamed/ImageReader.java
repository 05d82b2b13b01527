package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Gives stream and file-descriptor sources a common way to decode and to read header data.
 */
public interface ImageReader {

    Bitmap decode(BitmapFactory.Options options) throws IOException;

    int getOrientation() throws IOException;

    ImageHeaderParser.ImageType getImageType() throws IOException;

    void close();

    /**
     * Reads the image and its header information from an InputStream.
     */
    final class StreamImageReader implements ImageReader {
        /**
         * Decoding, orientation and type reads all go through this one reader; close() releases
         * it.
         */
        public final dj streamReader;
        public final ok arrayPool;
        public final List<ImageHeaderParser> parsers;

        public StreamImageReader(
                InputStream is, List<ImageHeaderParser> parsers, ok byteArrayPool) {
            // The pool and the parsers pass through er.d, while the stream reader receives
            // byteArrayPool as given.
            this.arrayPool = er.d(byteArrayPool);
            this.parsers = er.d(parsers);
            streamReader = new dj(is, byteArrayPool);
        }

        @Override
        public Bitmap decode(BitmapFactory.Options options) throws IOException {
            // A null padding rectangle means no nine-patch padding is reported back.
            return BitmapFactory.decodeStream(streamReader.a(), null, options);
        }

        @Override
        public void close() {
            streamReader.c();
        }

        @Override
        public int getOrientation() throws IOException {
            return li.b(
                    parsers, streamReader.a(), arrayPool);
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            return li.e(parsers, streamReader.a(), arrayPool);
        }
    }

    /**
     * Reads the image and its header information from a file descriptor.
     */
    final class FileDescriptorImageReader implements ImageReader {
        /**
         * The descriptor is not closed by this reader; close() is empty, so the caller owns the
         * descriptor's lifetime.
         */
        public final fj descriptorReader;
        public final ok arrayPool;
        public final List<ImageHeaderParser> parsers;

        public FileDescriptorImageReader(
                ParcelFileDescriptor parcelFileDescriptor,
                List<ImageHeaderParser> parsers,
                ok byteArrayPool) {
            this.arrayPool = er.d(byteArrayPool);
            this.parsers = er.d(parsers);
            descriptorReader = new fj((parcelFileDescriptor));
        }

        @Override
        public Bitmap decode(BitmapFactory.Options options) throws IOException {
            // Decodes straight from the underlying descriptor rather than through a stream.
            return BitmapFactory.decodeFileDescriptor(
                    descriptorReader.a().getFileDescriptor(), null, options);
        }

        @Override
        public int getOrientation() throws IOException {
            return li.a(
                    parsers, descriptorReader, arrayPool);
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            return li.d(parsers, descriptorReader, arrayPool);
        }

        @Override
        public void close() {
            // Do nothing.
        }
    }
}
