/*
 * Exercises the app's Glide helpers under Robolectric with native graphics, so bitmaps, JPEG
 * compression and pixel reads behave as they would on a device. Each test builds its own inputs: a
 * URL string, a small JPEG written to a temporary file with an EXIF orientation, a one-frame GIF
 * held as hex, and the Glide singleton's registry. The only shared state is the Glide singleton.
 * The loader test tears it down in a finally block so that its prepended loader does not reach
 * other tests.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.*;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.*;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.*;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.*;
import com.bumptech.glide.load.model.*;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;

import java.io.*;
import java.math.BigInteger;
import java.net.*;
import java.security.MessageDigest;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The Glide helpers: cache key, image readers, GIF frame decoder, URI loader. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlideHelpersTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void urlCacheKey() throws Exception {
        // The raw text holds a space and an already escaped %20, so the two forms checked below
        // differ: the cache key hashes the text as given, while toURL escapes the space and leaves
        // %20 alone.
        String s = "http://h/a b%20c";
        UrlCacheKey key = new UrlCacheKey(s);
        // A key built from the string equals one built from a URL with the same text, hash
        // included; adding any header makes it a different key.
        assertEquals(key, new UrlCacheKey(new URL(s)));
        assertEquals(key.hashCode(), new UrlCacheKey(new URL(s)).hashCode());
        assertNotEquals(key, new UrlCacheKey(s, new LazyHeaders.Builder().addHeader("a", "b").build()));
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        // The digest must equal a SHA-256 of the UTF-8 bytes of the raw string, so the disk key
        // comes from the unescaped text and not from the URL form.
        key.updateDiskCacheKey(md);
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(s.getBytes("UTF-8")), md.digest());
        assertEquals("http://h/a%20b%20c", key.toURL().toString());
        // Text with no scheme makes toURL throw MalformedURLException.
        assertThrows(MalformedURLException.class, new UrlCacheKey("no url")::toURL);
    }

    @Test
    public void imageReadersReadJpegFromStreamAndDescriptor() throws Exception {
        File f = tmp.newFile("a.jpg");
        try (OutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Orientation 6 is written into the saved file, so both readers must find it through the
        // header parser. Decoding with plain options does not rotate the image, so the width stays
        // 4.
        ExifInterface exif = new ExifInterface(f.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        ImageHeaderParserRegistry parsers = new ImageHeaderParserRegistry();
        parsers.add(new DefaultImageHeaderParser());
        // The same stream reader answers decode, getOrientation and getImageType in turn and is
        // closed only at the end, so the test expects it to reread its input each time.
        ImageReader stream = new ImageReader.StreamImageReader(
                new FileInputStream(f), parsers.getParsers(), new LruArrayPool());
        for (ImageReader reader : new ImageReader[] {stream, descriptorReader(f, parsers)}) {
            assertEquals(4, reader.decode(new BitmapFactory.Options()).getWidth());
            assertEquals(6, reader.getOrientation());
        }
        assertEquals(ImageHeaderParser.ImageType.JPEG, stream.getImageType());
        stream.close();
        // A fresh descriptor reader is needed here because the one used in the loop has already
        // closed its descriptor.
        assertEquals(ImageHeaderParser.ImageType.JPEG, descriptorReader(f, parsers).getImageType());
    }

    /** On the JVM a header read closes the descriptor (Android's FileInputStream would not): one per reader. */
    static ImageReader descriptorReader(File f, ImageHeaderParserRegistry parsers) throws IOException {
        return new ImageReader.FileDescriptorImageReader(ParcelFileDescriptor.open(f,
                ParcelFileDescriptor.MODE_READ_ONLY), parsers.getParsers(), new LruArrayPool());
    }

    @Test
    public void gifFrameDecodedAndKeptByEmptyTransformation() {
        // BitmapPoolAdapter keeps no bitmaps, so every frame is allocated anew and nothing is
        // reused between calls.
        BitmapPool pool = new BitmapPoolAdapter();
        StandardGifDecoder gif = new StandardGifDecoder(new GifBitmapProvider(pool));
        // The hex is one GIF split over two literals, and the test relies on toByteArray giving
        // exactly those bytes.
        gif.read(new BigInteger("4749463839610100010080000" + "0ff00000000002c00000000010001000002024401003b", 16)
                .toByteArray());
        // advance moves the decoder onto its first frame; before that call no frame is current to
        // decode.
        gif.advance();
        Resource<Bitmap> frame = new BitmapResourceDecoder(pool).decode(gif, 9, 9, new Options());
        assertEquals(Color.RED, frame.get().getPixel(0, 0));
        // EmptyTransformation hands back the very same resource even when asked for another size,
        // here 1 by 1.
        assertSame(frame, EmptyTransformation.<Bitmap>getInstance().transform(ctx, frame, 1, 1));
    }

    @Test
    public void uriLoaderFromGlideRegistryTakesHttpOnly() {
        Registry registry = Glide.get(ctx).getRegistry();
        try {
            // prepend puts this factory ahead of Glide's own Uri loaders, which is why get(0) is
            // the app's loader for an http Uri.
            registry.prepend(Uri.class, InputStream.class, new UriModelLoader.UriLoaderFactory());
            Uri http = Uri.parse("http://h/a.png");
            UriModelLoader loader = (UriModelLoader) registry.getModelLoaders(http).get(0);
            // handles goes by scheme: http and https are taken, file is not.
            assertTrue(loader.handles(Uri.parse("https://h/a")));
            assertFalse(loader.handles(Uri.parse("file:///a")));
            // The source key is a GlideUrl of the Uri's text, so it equals any other GlideUrl
            // built from the same address.
            assertEquals(new GlideUrl("http://h/a.png"), loader.buildLoadData(http, 1, 1, new Options()).sourceKey);
        } finally {
            // Tearing Glide down drops the singleton and its changed registry, so the next test
            // starts from a fresh Glide.
            Glide.tearDown();
        }
    }

    @Test
    public void contextInitializerSwitchesManifestParsingAndPassesBuilder() {
        // A one-element array lets the anonymous initializer record the builder it was given.
        GlideBuilder[] given = new GlideBuilder[1];
        ContextInitializer off = new ContextInitializer() {
            @Override
            public boolean isEnabled() {
                return false;
            }

            @Override
            public void applyOptions(Context context, GlideBuilder config) {
                given[0] = config;
            }
        };
        // Manifest parsing follows isEnabled: the instance that returns false turns it off, while
        // an initializer with nothing overridden keeps it on.
        assertFalse(off.isManifestParsingEnabled());
        assertTrue(new ContextInitializer() {}.isManifestParsingEnabled());
        GlideBuilder builder = new GlideBuilder();
        off.applyOptions(ctx, builder);
        assertSame(builder, given[0]);
    }
}
